/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the constructor
 * fixes an integer kind, and onClick casts the two stored objects, target and data, to the types
 * that kind expects and runs that kind's action. Each instance keeps only its three constructor
 * values and shares no state with others. The casts are checked only when a click arrives, so a
 * wrong pairing of kind and objects shows up as a ClassCastException at click time. Several kinds
 * read the row position from a view holder during the click, so the action follows the row's
 * current place in its adapter.
 */
package app.ui.clicks

import android.view.View
import app.listeners.MessageHandlerCallback
import com.app.foodmandu.feature.bottomNav.home.NoticeActionClick
import com.app.foodmandu.feature.bottomNav.home.NoticeLinkClick
import com.app.foodmandu.feature.custom.LargeVerticalAndSliderAdapter
import com.app.foodmandu.feature.custom.LargeVerticalAndSliderImagesAdapter
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.model.deliveryDateTime.AvailableDate
import com.app.foodmandu.model.deliveryDateTime.TimeSlot
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryDateAdapter
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryDateViewHolder
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryTimeAdapter
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryTimeViewHolder
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter.OrderHistoryFilterAdapterNew
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter.OrderHistoryFilterViewHolder
import com.app.foodmandu.mvpArch.feature.shared.adapter.NotificationAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemAdapterNew
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutOVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutOutOfOrderVH
import com.app.foodmandu.util.DialogClass
import com.app.foodmandu.util.Util
import com.gapps.library.ui.bottom_menu.BottomVideoController
import com.google.android.material.snackbar.Snackbar
import com.synevik.library.databinding.FragmentHcChatsBinding
import com.synevik.library.ui.models.knowledge_base.CategoryDetailBlock
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.ui.models.knowledge_base.KbSearchItem
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import com.synevik.library.ui.screens.chats_list.ScrollChatsToTop
import com.synevik.library.ui.screens.file_picker.adapters.MediaAdapter
import com.synevik.library.ui.screens.file_picker.models.MediaFile
import com.synevik.library.ui.screens.knowledge_base.categories.details.adapters.CategoriesDetailsAdapter
import com.synevik.library.ui.screens.knowledge_base.categories.list.adapters.CategoriesAdapter
import com.synevik.library.ui.screens.knowledge_base.categories.list.adapters.SearchAdapter
import com.synevik.library.utils.bottom_menu.BottomMenuAdapter
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.extensions.fadeOut
import com.synevik.library.utils.views.chat_bot_views.AnswerSelectionView
import com.synevik.library.utils.views.messages.HcArticlePartView
import com.synevik.library.utils.views.messages.HcLocationPartView
import com.synevik.library.utils.views.messages.HcMessageView
import com.synevik.library.utils.views.messages.HcStoryPartView
import com.synevik.library.utils.views.messages.HcVideoPartView
import com.synevik.library.utils.views.navigation.HcBottomNavigation
import com.synevik.library.utils.views.toolbar.simple.HcToolbarMenuItem
import com.synevik.library.utils.views.toolbar.simple.HcToolbarSimple
import com.khalti.checkout.banking.helper.`a$d`

/**
 * Shared click listener; [kind] selects the action, [target] and [data]
 * are the two objects the action works on.
 */
class ClickDispatcher(
    private val target: Any,
    private val data: Any,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Any kind without its own branch, including negative values and values above 28, falls
     * through to the cart-item branch at the end.
     */
    override fun onClick(view: View) {
        var link: Link? = null
        when (kind) {
            0 -> {
                (target as com.synevik.library.ui.screens.knowledge_base.article.ArticleLanguagePick).invoke(data as KbConfigData.Language)
            }
            1 -> {
                // Both arguments come from the item at the holder's current position; an item that
                // is not a ReferenceItem gives layout id 0 and link id 0L instead of failing.
                val adapter = target as LargeVerticalAndSliderAdapter
                val holder = data as LargeVerticalAndSliderAdapter.LargeVerticalViewHolder
                adapter.clickListener.onElementClick(
                    (adapter.items[holder.absoluteAdapterPosition]
                            as? ReferenceItem)?.layoutItemId ?: 0,
                    (adapter.items[holder.absoluteAdapterPosition]
                            as? ReferenceItem)?.linkId ?: 0L
                )
            }
            2 -> {
                val adapter = target as LargeVerticalAndSliderImagesAdapter
                val holder =
                    data as LargeVerticalAndSliderImagesAdapter.LargeVerticalAndSliderImageViewHolder
                // Unlike kind 1, the item is cast with as, so it must be a ReferenceItem for the
                // click to go through.
                adapter.clickListener.onElementClick(
                    (adapter.items[holder.absoluteAdapterPosition] as ReferenceItem).layoutItemId,
                    (adapter.items[holder.absoluteAdapterPosition] as ReferenceItem).linkId
                )
            }
            3 -> {
                val list = target as ArrayList<*>
                val ovh = data as LayoutOVH
                // Only the first list element is used, and the literal 0 is passed as the third
                // argument; when getLinkInfo returns null no callback runs.
                ReferenceItem.getLinkInfo((list[0] as ReferenceItem).linkId)?.let {
                    ovh.onLinkClick.invoke(it, it.layoutName, 0)
                }
            }
            4 -> {
                val list = target as List<*>
                val vh = data as LayoutOutOfOrderVH
                // firstOrNull makes an empty list or a null first element end with link null, so
                // the callback below is skipped; any non-null first element must still be a
                // ReferenceItem.
                link = (list.firstOrNull() as ReferenceItem?)?.let { ReferenceItem.getLinkInfo(it.linkId) }
                link?.let { vh.onLinkClick.invoke(it, it.layoutName, 0) }
            }
            5 -> {
                val adapter = target as NotificationAdapter
                val dto = data as UserNotificationDTO
                adapter.onNotificationClick.invoke(dto)
            }
            6 -> {
                val dc = target as DialogClass
                val o = data as NoticeActionClick
                // The dialog is dismissed before the notice action runs, so it closes even if
                // onClick throws.
                dc.dismiss()
                o.onClick()
            }
            7 -> {
                val o = target as NoticeLinkClick
                val dc = data as DialogClass
                // The order is the reverse of kind 6: the link action runs first, and the dialog
                // is dismissed only when it returns normally.
                o.onClick()
                dc.dismiss()
            }
            8 -> {
                val bar = target as Snackbar
                val listener = data as View.OnClickListener
                // The listener receives the clicked view itself, and the bar is dismissed only if
                // the listener returns normally.
                listener.onClick(view)
                bar.dismiss()
            }
            9 -> {
                val fragment = target as HcChatsListFragment
                val binding = data as FragmentHcChatsBinding
                // The safe calls skip the post when d or a is null, while the fadeOut call below
                // still runs with argument 100L.
                fragment.d?.a?.post(ScrollChatsToTop(fragment, 1))
                binding.h.fadeOut(100L)
            }
            // Kinds 10, 11 and 14 share one shape: target is called with the part view as its
            // argument, and the result is ignored.
            10 -> {
                (target as Function1<Any, Any>).invoke(data as HcArticlePartView)
            }
            11 -> {
                (target as Function1<Any, Any>).invoke(data as HcLocationPartView)
            }
            12 -> {
                val messageView = target as HcMessageView
                val file = data as MessagePart.File
                // Nothing is called when b is null; kind 13 follows the same rule.
                messageView.b?.Q(file)
            }
            13 -> {
                val messageView = target as HcMessageView
                val videoView = data as HcVideoPartView
                messageView.b?.a(videoView.videoPreviewModel)
            }
            14 -> {
                (target as Function1<Any, Any>).invoke(data as HcStoryPartView)
            }
            15 -> {
                val navigation = target as HcBottomNavigation
                val function = data as Function1<Int, Any>
                // The tag goes to setSelected uncast, then is cast to Int for the callback, so the
                // selection updates before a non-Int tag could fail the cast.
                navigation.setSelected(view.tag)
                function.invoke(view.tag as Int)
            }
            16 -> {
                val helper = target as com.khalti.checkout.banking.helper.a_2
                val holder = data as com.khalti.checkout.banking.helper.a_2.a_3
                // A new `a$d` wrapping the holder is built on every click.
                helper.c.a(`a$d`(holder))
            }
            // Kinds 17, 18, 20, 21 and 23 only forward the data object to one method of the given
            // listener.
            17 -> {
                val listener = target as MediaAdapter.Listener
                listener.b(data as MediaFile)
            }
            18 -> {
                val listener = target as CategoriesDetailsAdapter.Listener
                listener.a(data as CategoryDetailBlock)
            }
            19 -> {
                val simple = target as HcToolbarSimple
                val item = data as HcToolbarMenuItem
                // The callback receives the item's a field, not the item itself.
                simple.l.invoke(item.a)
            }
            20 -> {
                val listener = target as CategoriesAdapter.Listener
                listener.v0(data as KbCategory)
            }
            21 -> {
                val listener = target as SearchAdapter.Listener
                listener.a(data as KbSearchItem)
            }
            22 -> {
                val holder = target as OrderHistoryFilterViewHolder
                val adapter = data as OrderHistoryFilterAdapterNew
                // The selection changes only when a different row is clicked. For example, with
                // selectedPosition 2, tapping row 5 sets it to 5 and refreshes every row, so the
                // old and new rows both redraw. Tapping row 5 again does nothing.
                if (holder.absoluteAdapterPosition != adapter.selectedPosition) {
                    adapter.selectedPosition = holder.absoluteAdapterPosition
                    adapter.notifyDataSetChanged()
                }
            }
            23 -> {
                val listener = target as BottomMenuAdapter.Listener
                listener.a(data as BottomMenuDataItem)
            }
            // Same behaviour as kind 22, for the same pair of types.
            24 -> {
                val holder = target as OrderHistoryFilterViewHolder
                val adapter = data as OrderHistoryFilterAdapterNew
                if (holder.absoluteAdapterPosition != adapter.selectedPosition) {
                    adapter.selectedPosition = holder.absoluteAdapterPosition
                    adapter.notifyDataSetChanged()
                }
            }
            25 -> {
                val controller = target as BottomVideoController
                val url = data as String
                // The URL is copied only when both b and a are non-null; otherwise the click has
                // no effect.
                controller.b?.a?.copyText(url)
            }
            26 -> {
                val view = target as AnswerSelectionView
                val variant = data as MessageModel.AnswerVariant
                // Nothing happens when b is null.
                view.b?.a(variant)
            }
            27 -> {
                val adapter = target as DeliveryDateAdapter
                val holder = data as DeliveryDateViewHolder
                val dates = adapter.dates
                // A date counts as available only when the list exists, the entry at the row is
                // non-null and its available flag is exactly true; a null flag counts as
                // unavailable.
                var isAvailable = false
                if (dates != null) {
                    val date = dates[holder.absoluteAdapterPosition] as AvailableDate?
                    if (date != null) {
                        isAvailable = date.available == true
                    }
                }
                if (isAvailable) {
                    // The listener gets the new position before selectedPosition changes, so
                    // during the callback the adapter still reports the previous selection;
                    // afterwards every row rebinds.
                    adapter.listener?.onClick(holder.absoluteAdapterPosition)
                    adapter.selectedPosition = holder.absoluteAdapterPosition
                    adapter.notifyDataSetChanged()
                } else {
                    // For an unavailable row the alert shows that date's unavailableMsg, or null
                    // when the list itself is null. For example, if entry 1 has available null and
                    // message Closed, tapping row 1 alerts with Closed and leaves the selection
                    // unchanged.
                    Util.showAlert(
                        holder.itemView.context,
                        if (dates == null) null
                        else (dates[holder.absoluteAdapterPosition] as AvailableDate?)?.unavailableMsg,
                        MessageHandlerCallback(3)
                    )
                }
            }
            // Mirrors kind 27 for time slots: the same availability rule, the listener called
            // before the selection changes, and MessageHandlerCallback(4) for the alert.
            28 -> {
                val adapter = target as DeliveryTimeAdapter
                val holder = data as DeliveryTimeViewHolder
                val timeSlots = adapter.timeSlots
                var isAvailable = false
                if (timeSlots != null) {
                    val timeSlot = timeSlots[holder.absoluteAdapterPosition] as TimeSlot?
                    if (timeSlot != null) {
                        isAvailable = timeSlot.available == true
                    }
                }
                if (isAvailable) {
                    adapter.listener?.onClick(holder.absoluteAdapterPosition)
                    adapter.selectedPosition = holder.absoluteAdapterPosition
                    adapter.notifyDataSetChanged()
                } else {
                    Util.showAlert(
                        holder.itemView.context,
                        if (timeSlots == null) null
                        else (timeSlots[holder.absoluteAdapterPosition] as TimeSlot?)?.unavailableMsg,
                        MessageHandlerCallback(4)
                    )
                }
            }
            else -> {
                val adapter = target as CartItemAdapterNew
                val holder = data as CartItemViewHolder
                // Only the holder's current position is passed on, not the cart item.
                adapter.itemClickListener.onClick(holder.absoluteAdapterPosition)
            }
        }
    }
}
