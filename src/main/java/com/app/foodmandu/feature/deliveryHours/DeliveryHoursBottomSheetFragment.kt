/*
 * Bottom sheet that fetches a store's weekly timings when its view is created and fills in one
 * inflated row per day. The result is switched to the main thread, kept in a CompositeDisposable
 * and cleared when the view is destroyed. A failure writes the error message into the sheet.
 */
package com.app.foodmandu.feature.deliveryHours

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.MultiClickListener
import com.app.foodmandu.R
import com.app.foodmandu.feature.shared.repository.StoreRepository
import com.app.foodmandu.model.TimeTable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

/** The store's delivery hours of the week, today marked. Argument: "storeId". */
class DeliveryHoursBottomSheetFragment : BottomSheetDialogFragment() {
    private val repository = StoreRepository()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_delivery_hours, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btnCloseDeliveryHours)!!.setOnClickListener(MultiClickListener(this, 1))
        // The id is read as an Int (0 if missing, though newInstance always sets it) and sent as a
        // string along with the repository's authorization.
        disposables.add(repository.getVendorTiming(repository.authorization(), requireArguments().getInt("storeId").toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showHours(it) }, { view.findViewById<TextView>(R.id.tvDeliveryHoursError)!!.text = it.message }))
    }

    override fun onDestroyView() {
        // Clearing here stops a late answer from calling showHours, where requireView would throw
        // once the view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    /** The close button: the sheet goes away. */
    fun handleClick() {
        dismiss()
    }

    private fun showHours(timeTables: List<TimeTable>) {
        val rows = requireView().findViewById<LinearLayout>(R.id.llDeliveryHours)!!
        // Old rows are removed first, so a repeated result replaces the list instead of adding to
        // it.
        rows.removeAllViews()
        for (timeTable in timeTables) {
            val row = layoutInflater.inflate(R.layout.item_timetable, rows, false)
            row.findViewById<TextView>(R.id.tv_day_timetable_item)!!.text = timeTable.day?.uppercase(Locale.getDefault())
            row.findViewById<TextView>(R.id.tv_timetable_item)!!.text =
                if (timeTable.isVendorClosed) getString(R.string.closed) else "${timeTable.openingTime} - ${timeTable.closingTime}"
            if (timeTable.isToday) row.setBackgroundColor(requireContext().getColor(R.color.colorAccent))
            rows.addView(row)
        }
    }

    companion object {
        fun newInstance(storeId: Int) = DeliveryHoursBottomSheetFragment().apply { arguments = Bundle().apply { putInt("storeId", storeId) } }
    }
}
