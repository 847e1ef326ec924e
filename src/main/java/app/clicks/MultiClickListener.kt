/*
 * Routes clicks from many unrelated screens, view holders and views through one
 * View.OnClickListener: the constructor's mode picks a branch, and that branch casts any to the
 * one type it expects and calls into it. Most branches hand the click straight to the owner,
 * through a dismiss, a back press, handleClick or a callback that takes the adapter position. A
 * few do more work inline: the home-page request in mode 5, the toggle updates in modes 20 and 21,
 * and starting the rating screen in mode 28. No state is kept between clicks beyond the two
 * constructor values.
 */
package app.clicks

import android.content.Intent
import android.os.Handler
import android.view.View

import app.listeners.MessageHandlerCallback

import callbacks.ErrorCallback

import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.deliveryHours.DeliveryHoursBottomSheetFragment
import com.app.foodmandu.feature.deliverySchedule.DeliveryScheduleDialogFragment
import com.app.foodmandu.feature.http.HomeCategoriesCallback
import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipVH
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.favourites.FavoritesFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterActivity
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.preferredLocation.CallApiAndNavigateToHomeCallback
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch.ParentAdapterUniversalSearchViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating.VendorRatingImagesViewHolder
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogFragment
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreAddToCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileFragment
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingActivity
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.PermissionUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.PrefUtils
import com.gapps.library.api.models.video.VideoPreviewModel
import com.gapps.library.ui.bottom_dialog.BottomSheetDialogFixed
import com.google.android.material.datepicker.MaterialDatePicker
import com.synevik.library.ui.screens.chat.chat.adapters.holders.base.BaseHolder
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import com.synevik.library.ui.screens.file_picker.adapters.MediaAdapter
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.utils.cancel_popup.HcBottomPopupView
import com.synevik.library.utils.extensions.ContextExt
import com.synevik.library.utils.extensions.ViewKt
import com.synevik.library.utils.locale_picker.KbLocalePickerDialog
import com.synevik.library.utils.views.HCBrandingView
import com.synevik.library.utils.views.messages.HcArticlePartView
import com.synevik.library.utils.views.messages.HcStoryPartView
import com.synevik.library.utils.views.navigation.HcBottomNavigation

import request.RestRequest

/**
 * The pairing of any and mode is fixed at construction, and nothing checks it then. If the
 * object's type does not match the branch for that mode, the cast in onClick throws
 * ClassCastException only when the view is clicked.
 */
class MultiClickListener (val any: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Values 0 to 5 and 7 to 28 have their own branches. The value 6, and every other value,
        // falls through to else, which requires any to be an UpdateProfileFragment.
        when (mode) {
            0 -> {
                (any as BaseHolder).c.c()
            }
            1 -> {
                (any as DeliveryHoursBottomSheetFragment).handleClick()
            }
            2 -> {
                (any as CategoryDetailFragmentNew).reload("", false)
            }
            3 -> {
                (any as FavoritesFragment).activity?.onBackPressed()
            }
            4 -> {
                (any as OrderHistoryFragmentNew).activity?.onBackPressed()
            }
            5 -> {
                val activity = any as PreferredLocationActivity
                // Only a launch whose source is exactly "Splash", with location permission
                // granted, goes on to the home-page request. Every other combination just goes
                // back.
                if (activity.launchSource == "Splash") {
                    if (PermissionUtils.isPermissionGranted(activity)) {
                        Util.prepareActivity(activity)
                        // The location-preferred flag is stored before the request is sent, so it
                        // is already set whatever the request returns.
                        PrefUtils.setLocationPreferred(true)
                        val updateListener = CallApiAndNavigateToHomeCallback(activity)
                        var params: RequestParams? = null
                        // Coordinates are sent only when a location has been selected. Otherwise
                        // params stays null and the request is built without them.
                        if (LocationPreference.selectedLocation != null) {
                            params = RequestParams()
                            params.put("LocationLat", LocationPreference.latitude)
                            params.put("LocationLng", LocationPreference.longitude)
                        }
                        // The response callback is given the update listener created just above,
                        // and both are bound to this same activity.
                        val callback = HomeCategoriesCallback(activity, updateListener)
                        FoodManduRestClient.execute(RestRequest(activity, callback, params, "General/HomePageLayoutV2"))
                    } else {
                        activity.onBackPressed()
                    }
                } else {
                    activity.onBackPressed()
                }
            }

            // When e is null nothing happens on click.
            7 -> {
                // Default-argument call: only the sixth argument (true) is passed explicitly
                (any as HcChatsListFragment).e?.let {
                    HcChatsListFragment.Listener.d3(it, null, null, false, false, false, true, false, null, null, false, 0, 2015)
                }
            }
            8 -> {
                val view = any as HCBrandingView
                // An alpha of exactly 1f gates the action, so a faded or partly transparent view
                // ignores taps. A null view also fails the comparison and is ignored.
                if (v?.alpha == 1f)
                    ContextExt.openUrl(view.context, "https://synevik.com/?utm_source=hc-android-sdk&utm_medium=referral&utm_campaign=chat-link")
            }
            9 -> {
                val activity = any as SyneVikMainActivity
                // This uses the same alpha gate as mode 8, but the activity itself supplies the
                // context for opening the URL.
                if (v?.alpha == 1f)
                    ContextExt.openUrl(activity, "https://synevik.com/?utm_source=hc-android-sdk&utm_medium=referral&utm_campaign=chat-link")
            }
            10 -> {
                (any as HcArticlePartView).run {
                    r?.F(u)
                }
            }
            11 -> {

                (any as HcStoryPartView).run {
                    // When r is null no model is built and the click does nothing.
                    val listener = r
                    if (listener != null) {
                        val builder = VideoPreviewModel.Builder()
                        val model = builder.a
                        // When u is null the model gets empty strings and zeros rather than nulls.
                        model.a = u?.b() ?: ""
                        model.g = u?.c() ?: 0
                        model.h = u?.a() ?: 0
                        model.f = u?.b() ?: ""

                        listener.a(model)
                    }
                }
            }
            // The clicked view's tag is passed as the selection. The !! throws
            // NullPointerException if onClick is ever called with a null view.
            12 -> {
                (any as HcBottomNavigation).setSelected(v!!.tag)
            }
            13 -> {
                (any as DeliveryScheduleDialogFragment).dismiss()
            }
            14 -> {
                (any as ParentAdapterUniversalSearchViewHolder).run {
                    // absoluteAdapterPosition is read at click time, so it matches the holder's
                    // current binding. It is RecyclerView.NO_POSITION (-1) if the holder no longer
                    // has an adapter position.
                    parentAdapterUniversalSearchViewHolder.onParentItemClicked(absoluteAdapterPosition)
                }
            }
            15 -> {
                (any as MediaAdapter.Listener).a()
            }
            16 -> {
                (any as VendorRatingImagesViewHolder).run {
                    // The position is read at click time here too, with the same NO_POSITION case
                    // as mode 14.
                    clickListener(absoluteAdapterPosition)
                }
            }
            17 -> {
                val activity = any as OffersOnDeviceShakeActivity
                // The dialog's callback is MessageHandlerCallback in mode 1, whose handleMessage
                // always returns false for any message.
                Util.showDialog(activity, activity.infoMessage, "Game_Info", MessageHandlerCallback(1), true, null)

            }
            18 -> {
                (any as ShoppingCartDialogFragment).handleClick()
            }
            19 -> {
                (any as OrderHistoryDetailNewFragment).handleClick()

            }
            20 -> {
                val bottomSheet = any as StoreAddToCartBottomSheet
                // The flag is flipped first, so updateToggleState and onToggleChanged both receive
                // the new value. The product id passed on is null when foodItem is null.
                bottomSheet.isToggled = !bottomSheet.isToggled
                bottomSheet.updateToggleState(bottomSheet.isToggled)
                bottomSheet.onToggleChanged.invoke(bottomSheet.foodItem?.productId, bottomSheet.isToggled)
            }
            21 -> {
                val bottomSheet = any as StoreEditCartBottomSheet
                // This runs the same flip, update and notify sequence as mode 20, on the edit
                // sheet.
                bottomSheet.isToggled = !bottomSheet.isToggled
                bottomSheet.updateToggleState(bottomSheet.isToggled)
                bottomSheet.onToggleChanged.invoke(bottomSheet.foodItem?.productId, bottomSheet.isToggled)
            }
            22 -> {
                val popup = any as HcBottomPopupView
                // The popup fades out over 100 ms, and the handler's pending callbacks and
                // messages are then cleared, so work queued earlier on it does not run after the
                // popup is dismissed.
                ViewKt.fadeOut(popup, 100L)
                val handler: Handler = popup.a
                handler.removeCallbacksAndMessages(null)
                handler.removeCallbacks(popup.b)
            }
            23 -> {
                (any as OrderHistoryFilterActivity).onBackPressed()
            }
            24 -> {
                (any as StoreSearchActivity).run {
                    // A null presenter skips the call. A presenter of any other non-null type
                    // throws ClassCastException at this cast.
                    val storeSearchPresenter = presenter as StoreSearchPresenter?
                    storeSearchPresenter?.onView(ErrorCallback(storeSearchPresenter, 19))
                }
            }
            25 -> {
                (any as KbLocalePickerDialog).dismiss()
            }
            26 -> {
                (any as BottomSheetDialogFixed).dismiss()
            }
            27 -> {
                (any as CancelTipVH).run {
                    listener.onClick(absoluteAdapterPosition)
                }
            }
            28 -> {
                (any as RestaurantDetailActivityK).run {
                    // The flag is set before startActivity, as in the back action of
                    // FeedbackOnClickListener.
                    BaseMvpActivity.isInternalNavigation=true
                    val intent = Intent(any, VendorRatingActivity::class.java)
                    // The restaurant id travels in the intent under the key
                    // selected_restaurant_id.
                    intent.putExtra("selected_restaurant_id", selectedIdForRatingScreen)
                    startActivity(intent)
                }
            }
            else -> {
                val fragment = any as UpdateProfileFragment
                // Checking activity first avoids the IllegalStateException that requireActivity
                // throws when the fragment is not attached.
                if (fragment.activity != null) {
                    fragment.requireActivity().onBackPressed()
                }
            }
        }
    }
}
