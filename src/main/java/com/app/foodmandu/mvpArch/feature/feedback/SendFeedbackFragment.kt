package com.app.foodmandu.mvpArch.feature.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.listeners.FeedbackOnClickListener
import com.app.foodmandu.databinding.FragmentSendFeedbackBinding
import com.app.foodmandu.model.UserInfo

/** The customer's feedback to the company; the user may hide their name from it. */
class SendFeedbackFragment : Fragment() {
    var binding: FragmentSendFeedbackBinding? = null

    /** The addresses of the pictures attached to the feedback; a tap on one shows it full screen. */
    val imageList = ArrayList<String>()

    /** The signed-in user's name, of which only the first letter shows when it is hidden. */
    val userName: String?
        get() = UserInfo.getAll()?.firstOrNull()?.fullName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSendFeedbackBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.hideNameCheckBox?.setOnClickListener(FeedbackOnClickListener(this, 0))
        binding?.ivBack?.setOnClickListener(FeedbackOnClickListener(this, 1))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
