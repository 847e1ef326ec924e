/*
 * Builds a small vertical view in code: a text saying whether a stored delivery schedule exists
 * for the target id, and a Close button handled through MultiClickListener.
 */
package com.app.foodmandu.feature.deliverySchedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.clicks.MultiClickListener
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager

/** Whether a product is delivered on a schedule (app info's delivery schedules); Close dismisses it. */
class DeliveryScheduleDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Only the schedule's existence matters here. If no id was stored, Bundle.getInt returns 0
        // and 0 is looked up.
        val scheduled = DeliveryScheduleDbManager.findDeliverySchedule(arguments?.getInt(ARG_TARGET_ID)) != null
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(if (scheduled) R.string.delivery_scheduled else R.string.delivery_no_schedule) })
            addView(Button(context).apply {
                setText(R.string.store_close)
                setOnClickListener(MultiClickListener(this@DeliveryScheduleDialogFragment, 13))
            })
        }
    }

    companion object {
        /**
         * Argument key shared by newInstance and onCreateView.
         */
        private const val ARG_TARGET_ID = "productDeliveryTargetId"

        fun newInstance(productDeliveryTargetId: Int?) = DeliveryScheduleDialogFragment().apply {
            // A null id stores no argument at all.
            arguments = Bundle().apply { productDeliveryTargetId?.let { putInt(ARG_TARGET_ID, it) } }
        }
    }
}
