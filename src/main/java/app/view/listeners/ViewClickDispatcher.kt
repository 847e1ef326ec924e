/*
 * Routes a view click to one branch chosen by type and casts target to the class that branch
 * needs. A target of the wrong class fails with ClassCastException only when the view is clicked.
 * The check-box branch starts two ValueAnimators, each driven by a CheckBoxAnimationListener whose
 * type number selects its fields. The other branches hand the click to a fragment, activity,
 * adapter, view holder or listener held in target.
 */
package app.view.listeners

import android.animation.ValueAnimator
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter
import com.app.foodmandu.mvpArch.feature.cart.riderTipBottomSheet.RiderTipBottomSheetFragment
import com.app.foodmandu.mvpArch.feature.cart.unavailableItems.UnavailableItemsDialogFragment
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.restaurantDetail.layout.specialMenu.RestaurantLayoutAViewHolder
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartCheckoutDeliverToAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartDeliverToAdapter
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreAutoSuggestViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterSubCategoryViewHolder
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteFragment
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.PreChatFormAdapter
import com.synevik.library.utils.views.HCSmoothCheckBox
import com.synevik.library.utils.views.chat_bot_views.NumericKeyboard
import com.synevik.library.utils.views.input.HcInputView

class ViewClickDispatcher(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            CHECK_BOX -> {
                val box = target as HCSmoothCheckBox
                // box.s is read after toggle() and the resets, so the branch taken reflects
                // whatever toggle() changed.
                box.toggle()
                box.t = false
                box.i = 0.0f
                if (box.s) {
                    val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
                    // This animator runs for two thirds of box.m. For example, m = 300 gives 200
                    // ms, so it ends before the second animator.
                    animator.duration = (box.m / 3 * 2).toLong()
                    animator.interpolator = LinearInterpolator()
                    animator.addUpdateListener(CheckBoxAnimationListener(box, 2))
                    animator.start()
                    // With three values and a LinearInterpolator, the value dips to 0.8 at half of
                    // box.m and returns to 1.0 at the end.
                    val animator2 = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f)
                    animator2.duration = box.m.toLong()
                    animator2.interpolator = LinearInterpolator()
                    animator2.addUpdateListener(CheckBoxAnimationListener(box, 3))
                    animator2.start()
                    // The runnable is posted after box.m ms, once both animators have finished.
                    box.postDelayed(CheckBoxRunnable(box, 1), box.m.toLong())
                } else {
                    // This path animates from 0 to 1 over the full box.m and posts no runnable.
                    val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                    animator.duration = box.m.toLong()
                    animator.interpolator = LinearInterpolator()
                    animator.addUpdateListener(CheckBoxAnimationListener(box, 0))
                    animator.start()
                    val animator2 = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f)
                    animator2.duration = box.m.toLong()
                    animator2.interpolator = LinearInterpolator()
                    animator2.addUpdateListener(CheckBoxAnimationListener(box, 1))
                    animator2.start()
                }
            }
            RESTAURANT -> {
                val holder = target as RestaurantLayoutAViewHolder
                // adapterPosition is passed as is; RecyclerView reports NO_POSITION (-1) when the
                // holder is not bound. Nothing happens if no listener is set.
                holder.onViewClickListener?.onClick(holder.adapterPosition)
            }
            // When the fragment is detached, fragmentManager is null and the click does nothing.
            DELETE_ACCOUNT_FRAGMENT -> (target as DeleteAccountFragment).fragmentManager?.popBackStack()
            IMPORTANT_NOTE -> (target as DeleteAccountImportantNoteFragment).fragmentManager?.popBackStack()
            NUMERIC_KEYBOARD -> {
                val keyboard = target as NumericKeyboard
                // A null view throws NullPointerException here; after this line v is treated as
                // non-null.
                v!!
                if (v is TextView) {
                    // Any TextView subclass lands here. Null text becomes an empty string.
                    keyboard.q?.b(v.text?.toString() ?: "")
                } else if (v is ImageView) {
                    keyboard.q?.a()
                }
                // Haptic feedback fires on every click in this branch, even for a view that is
                // neither a TextView nor an ImageView.
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
            // DELIVER_TO and CART_DELIVER_TO differ only in the adapter class that target is cast to.
            DELIVER_TO -> {
                (target as CartCheckoutDeliverToAdapter).fragment.onDeliverToClick(null, 1)
            }
            CART_DELIVER_TO -> {
                (target as CartDeliverToAdapter).fragment.onDeliverToClick(null, 1)
            }
            APP_UPDATE -> {
                (target as MainActivity).appUpdateManager.completeUpdate()
            }
            TIP_FRAGMENT -> {
                (target as RiderTipBottomSheetFragment).apply {
                    // Selects the second option and clears the other four, then writes "150" to
                    // both the input field and tipAmount so the two stay the same.
                    RiderTipBottomSheetFragment.selectTipOption(mBinding?.cbCartTipTwo)
                    RiderTipBottomSheetFragment.deselectTipOption(mBinding?.cbCartTipThree)
                    RiderTipBottomSheetFragment.deselectTipOption(mBinding?.cbCartTipOne)
                    RiderTipBottomSheetFragment.deselectTipOption(mBinding?.cbCartTipFour)
                    RiderTipBottomSheetFragment.deselectTipOption(mBinding?.cbCartTipFive)
                    mBinding?.etEnterTips?.setText("150")
                    tipAmount = "150"
                }
            }
            VOUCHER_VAULT -> {
                (target as VoucherVaultActivity).apply {
                    onBackPressed()
                }
            }
            // If the adapter has no listener, the click is ignored.
            CART_SUB_TOTAL_ADAPTER -> (target as CartSubTotalAdapter).listener?.onCancelTipClicked()
            UNAVAILABLE_ITEMS -> {
                (target as UnavailableItemsDialogFragment).dismiss()
            }
            CHANGE_PASSWORD -> (target as ChangePasswordFragment).apply {
                // requireActivity() throws IllegalStateException when the fragment is not
                // attached, and this check avoids that.
                if (activity != null) {
                    requireActivity().onBackPressed()
                }
            }
            PRE_CHAT_FORM -> {
                (target as PreChatFormAdapter.Listener).a()
            }
            STORE_AUTO_SUGGEST -> {
                (target as StoreAutoSuggestViewHolder).apply {
                    // A null item passes null to the callback.
                    callback(item?.productName)
                }
            }
            STORE_FILTER -> {
                (target as StoreFilterSubCategoryViewHolder).apply {
                    // A null item passes null as the sub-category id.
                    callback(item?.subCategoryId)
                }
            }
            else -> (target as HcInputView).editText.requestFocus()
        }
    }

    /**
     * These values must match the type passed in by whoever creates the dispatcher. Any value
     * outside 0 to 15 falls to the else branch, which casts target to HcInputView.
     */
    companion object {
        const val CHECK_BOX = 0
        const val RESTAURANT = 1
        const val DELETE_ACCOUNT_FRAGMENT = 2
        const val IMPORTANT_NOTE = 3
        const val NUMERIC_KEYBOARD = 4
        const val DELIVER_TO = 5
        const val CART_DELIVER_TO = 6
        const val APP_UPDATE = 7
        const val TIP_FRAGMENT = 8
        const val VOUCHER_VAULT = 9
        const val CART_SUB_TOTAL_ADAPTER = 10
        const val UNAVAILABLE_ITEMS = 11
        const val CHANGE_PASSWORD = 12
        const val PRE_CHAT_FORM = 13
        const val STORE_AUTO_SUGGEST = 14
        const val STORE_FILTER = 15
    }

}
