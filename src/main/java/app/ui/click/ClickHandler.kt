/*
 * One View.OnClickListener class serves many screens, with index choosing the behaviour of each
 * click. The three constructor slots target, listener and model have no fixed types: every case
 * casts them differently, and some cases swap which slot holds the adapter and which holds the
 * holder. Most cases read the holder's adapter position at click time and forward it with the
 * bound model to a callback. Two cases change adapter selection state and rebind the list. One of
 * them also resets the checkout and reloads it for the new address. Slot contents that do not
 * match the index cause a ClassCastException on click.
 */
package app.ui.click

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.presenter.actions.CartCheckoutLoadAction
import com.app.foodmandu.R
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryAdapterNew
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartCheckoutDeliverToAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartDeliverToAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH.CartDeliverToViewHolder
import com.gapps.library.ui.bottom_dialog.BottomSheetDialogFixed
import com.gapps.library.ui.bottom_menu.BottomVideoController
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.knowledge_base.CategoryDetailBlock
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.PreChatFormAdapter
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders.GdprCheckBoxHolder
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.PreChatItem
import com.synevik.library.ui.screens.chats_list.adapters.ChatsAdapter
import com.synevik.library.ui.screens.knowledge_base.categories.details.adapters.CategoriesDetailsAdapter
import com.synevik.library.utils.uri.Link
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.messages.HcImagePartView
import com.synevik.library.utils.views.messages.HcMessageView

/** Shared click listener whose behaviour is chosen by [index]. */
class ClickHandler : View.OnClickListener {
    /**
     * Meaning depends on index. For example, case 5 expects the adapter in listener and the holder
     * in target, while case 6 takes the holder from target and the adapter from listener.
     */
    val target: Any?
    val index: Int
    val listener: Any?
    val model: Any?

    constructor(target: Any?, index: Int, listener: Any?, model: Any?) {
        this.target = target
        this.index = index
        this.listener = listener
        this.model = model
    }

    /**
     * Any index above 8, or a negative one, reaches the GDPR checkbox branch.
     */
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                val chatsAdapter = target as ChatsAdapter
                val adapterListener = listener as ChatsAdapter.Listener
                val chatData = model as ChatData

                with(chatsAdapter) {
                    // The listener is called before the delayed post is queued, so it runs first.
                    // The post follows 300 ms later.
                    adapterListener.a(chatData)
                    g.postDelayed(h, 300)
                }
            }

            1 -> {
                val orderHistoryAdapter = target as OrderHistoryAdapterNew
                val viewHolder = listener as OrderHistoryAdapterNew.OrderHistoryHolder
                val orderHistory = model as OrderHistory

                // The position is read when the click happens, not when the row was bound, so it
                // tracks moves since binding. It is -1 (NO_POSITION) if the holder is no longer in
                // the adapter.
                orderHistoryAdapter.onOrderClick.invoke(
                    viewHolder.absoluteAdapterPosition,
                    orderHistoryAdapter.listType,
                    orderHistory.orderId
                )
            }

            2 -> {
                val view = target as HcMessageView
                val holder = listener as HcImagePartView
                val uri = model as SUri

                // If the property is null, the safe call skips the whole block and the click has
                // no effect.
                view.b?.run { b(holder.realUrl, uri) }
            }

            3 -> {
                val categoriesDetailsAdapter = target as CategoriesDetailsAdapter.InnerListener
                val viewHolder = listener as CategoriesDetailsAdapter.FooterHolder
                val block = model as CategoryDetailBlock

                // This uses adapterPosition rather than absoluteAdapterPosition, so the value is
                // relative to this holder's own adapter.
                categoriesDetailsAdapter.a(viewHolder.adapterPosition, block)
            }

            4 -> {
                val bottomVideoController = target as BottomVideoController
                val url = listener as String
                val dialog = model as BottomSheetDialogFixed

                bottomVideoController.b?.run { a.R3(Link.Web(url), null, null) }
                // The dialog is dismissed even when the safe call above skipped opening the link.
                dialog.dismiss()
            }

            5 -> {
                val cartCheckoutDeliverToAdapter = listener as CartCheckoutDeliverToAdapter
                val model2 = model as UserAddressDetail?
                val cartDeliverToViewHolder = target as CartDeliverToViewHolder?

                with(cartCheckoutDeliverToAdapter) {
                    // A new selection happens only when none exists or a different row is tapped.
                    // For example, with selectedPosition 2, tapping row 2 changes nothing and
                    // keeps the checkout state, while tapping row 3 sets 3 and resets the state.
                    if ((selectedPosition == null || cartDeliverToViewHolder!!.absoluteAdapterPosition != selectedPosition!!.toInt())) {
                        selectedPosition = cartDeliverToViewHolder!!.absoluteAdapterPosition
                        // Rebinds every row so the old and new rows can both reflect the updated
                        // selectedPosition.
                        notifyDataSetChanged()
                        val fragment = this.fragment
                        val addressId = model2!!.addressId
                        // Reset the checkout state that depends on the delivery address
                        fragment.deliveryCharge = 0
                        fragment.deliveryTime = null
                        fragment.deliveryDate = null
                        fragment.discountAmount = 0
                        fragment.selectedPaymentPosition = -1
                        fragment.promoCode = null
                        fragment.promoCodeResponse = null
                        // The new address id is stored only after the dependent values are
                        // cleared, so the load below starts from the reset state.
                        fragment.selectedAddressId = addressId
                        val checkoutPresenter = fragment.presenter as CartCheckoutPresenter
                        // The presenter reloads checkout data for the current vendor and the new
                        // address before the fragment is told the address changed.
                        checkoutPresenter.onView(CartCheckoutLoadAction(checkoutPresenter, fragment.vendorId, addressId))
                        fragment.onDeliveryAddressChanged(addressId)
                    }
                }
            }

            6 -> run {
                val holder: RecyclerView.ViewHolder = target as CartDeliverToViewHolder
                val deliverToAdapter = listener as CartDeliverToAdapter

                with(deliverToAdapter) {
                    // The same rule applies to the default address. Re-tapping the current default
                    // row skips the full rebind, and a different row becomes the new default.
                    if (defaultPosition == null || holder.absoluteAdapterPosition != defaultPosition!!.toInt()) {
                        defaultPosition = holder.absoluteAdapterPosition
                        notifyDataSetChanged()
                    }
                }
            }

            7 -> {
                val food = target as Food?
                val onItemClickListener = listener as OnItemClickListener
                val cartItemViewHolder = model as CartItemViewHolder

                // The click is forwarded only when food is non-null and available is true. A null
                // food or an unavailable item is ignored silently.
                if (food?.available == true) {
                    onItemClickListener.onClick(cartItemViewHolder.absoluteAdapterPosition)
                }
            }

            8 -> {
                val cartItemViewHolder = target as CartItemViewHolder
                val food = listener as Food
                val ctx = model as Context
                // The comment comes from the Food bound to this row. The Context passed in is
                // forwarded to showComment.
                cartItemViewHolder.showComment(ctx, food.comment)
            }

            else -> {
                val gdprCheckBoxHolder = target as GdprCheckBoxHolder
                val listener2 = listener as PreChatFormAdapter.Listener
                val model2 = model as PreChatItem

                with(gdprCheckBoxHolder) {
                    // The flag is flipped first, so the icon and the listener call both use the
                    // new value and stay in agreement. A second tap flips it back.
                    b = !b
                    c.b.setImageResource(if (b) R.drawable.hc_ic_gdpr_checked else R.drawable.hc_ic_gdpr_unchecked)
                    listener2.f(model2, b)
                }
            }
        }
    }
}
