/*
 * Handles two kinds of click on the send-feedback fragment, chosen by mode. Mode 0 shows a
 * masked-name hint while the hide-name checkbox is checked and hides it otherwise. Any other mode
 * sets the internal-navigation flag and goes back.
 */
package app.listeners

import android.view.View

import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment

class FeedbackOnClickListener(val fragment: SendFeedbackFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val binding = fragment.binding
                // If the binding or its checkbox is null, neither branch runs and the hint is left
                // as it was.
                if (binding?.hideNameCheckBox != null && binding.hideNameCheckBox.isChecked) {
                    fragment.binding?.nameHintText?.visibility = View.VISIBLE
                    val firstChar = fragment.userName?.get(0)
                    // For a user name of Sam, the hint reads ( Your name will be shown as S**** ).
                    fragment.binding?.nameHintText?.text = String.format("( Your name will be shown as " + firstChar + "**** )")
                } else if (fragment.binding?.hideNameCheckBox != null && !fragment.binding!!.hideNameCheckBox.isChecked) {
                    fragment.binding?.nameHintText?.visibility = View.GONE
                }
            }
            else -> {
                BaseMvpActivity.isInternalNavigation = true
                fragment.activity?.onBackPressed()
            }
        }
    }
}
