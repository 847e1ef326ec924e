/*
 * Lets the user write feedback, attach pictures picked with the system content picker, and post
 * it. Picked images are kept as URI strings in imageList, which the horizontal image adapter
 * shares, so adding one only needs notifyItemInserted. On send, every picture is read and
 * Base64-encoded and the feedback is posted with the hide-name choice, while a progress dialog
 * stays up until the request ends. Requests are held in a CompositeDisposable that is disposed
 * only in onDestroy, while the binding is dropped in onDestroyView.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.a_2
import app.listeners.FeedbackOnClickListener
import app.listeners.MessageHandlerCallback
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentSendFeedbackBinding
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import com.app.foodmandu.mvpArch.feature.repository.SendFeedbackRepository
import com.app.foodmandu.mvpArch.feature.shared.adapter.feedback.FeedbackSendImagesAdapter
import com.app.foodmandu.util.PendingAction
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import io.reactivex.disposables.CompositeDisposable

/** The customer's feedback to the company; the user may hide their name from it. */
class SendFeedbackFragment : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView; every use here is null-safe, so a late
     * callback after the view is gone changes nothing.
     */
    var binding: FragmentSendFeedbackBinding? = null

    /** The addresses of the pictures attached to the feedback; a tap on one shows it full screen. */
    val imageList = ArrayList<String>()

    /** The signed-in user's name, of which only the first letter shows when it is hidden. */
    val userName: String?
        get() = UserInfo.getAll()?.firstOrNull()?.fullName

    private val repository = SendFeedbackRepository()
    private val disposables = CompositeDisposable()

    /**
     * Registered as a field so it exists before the fragment starts, as the activity-result API
     * requires; a cancelled pick gives a null uri and adds nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        imageList.add(uri.toString())
        // The new picture is last in the shared list, so only its position is announced to the
        // adapter.
        binding?.rvImages?.adapter?.notifyItemInserted(imageList.size - 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSendFeedbackBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.hideNameCheckBox?.setOnClickListener(FeedbackOnClickListener(this, 0))
        binding?.ivBack?.setOnClickListener(FeedbackOnClickListener(this, 1))
        binding?.rvImages?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.rvImages?.adapter = FeedbackSendImagesAdapter(imageList) { a_2(this, 3).invoke(it) }
        // The picker is asked for any image type.
        binding?.btnAddImage?.setOnClickListener { pickImage.launch("image/*") }
        binding?.btnSend?.setOnClickListener { send() }
    }

    /** Posts the feedback with its pictures; on success a dialog says so and its button closes the screen. */
    private fun send() {
        val resolver = requireContext().contentResolver
        // Each URI is read in full and encoded without line breaks, in the order the pictures were
        // added; a stream that cannot be opened throws here, before anything is sent.
        val images = imageList.map { uri -> resolver.openInputStream(Uri.parse(uri))!!.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) } }
        // The text is trimmed, and the hide-name flag is true only when the box exists and is
        // checked.
        val feedback = CustomerFeedBack(binding?.etFeedback?.text.toString().trim(), binding?.hideNameCheckBox?.isChecked == true, images)
        Util.showProgressDialog(requireContext())
        // The progress dialog is dismissed in doFinally, so it closes on success and on error
        // alike; the subscription goes into disposables so that onDestroy can cancel it.
        repository.doCustomerFeedback(repository.authorization(), feedback, disposables).applySchedulers()
            ?.doFinally { Util.dismissProgressDialog() }
            ?.subscribe({ response ->
                val dialog = SweetAlertDialog(requireContext(), 2).setTitleText(getString(R.string.feedback_sent))
                    .setContentText(response.message).showConfirmButton()
                dialog.confirmClickListener = PendingAction(MessageHandlerCallback(0), -1, requireActivity(), 0)
                dialog.show()
            }, { error -> Util.showToast(context, error.message) })
            ?.let(disposables::add)
    }

    override fun onDestroyView() {
        // Dropping the binding lets the view hierarchy be freed while the fragment instance lives
        // on.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Disposing here rather than in onDestroyView lets a send that is still running when the
        // view is torn down go on until the fragment itself ends.
        disposables.dispose()
        super.onDestroy()
    }
}
