/*
 * Implements function objects that carry two captured values and an integer tag, so one class can
 * serve many callbacks in cart, home, voucher, address, password, rating, banner and theme code.
 * invoke picks a branch by tag, casts first and second to the types that branch expects, and
 * treats value as the callback's own argument: a token, location, builder, error, response or
 * position. Token branches either wrap a repository request in an RxJava Single or return the
 * result of a cart repository update, while the other branches act on views, listeners or builders
 * and return Unit. Each tag must be created with the captured types its branch casts to, or invoke
 * throws ClassCastException.
 */
package app.cart

import android.location.Location

import com.app.foodmandu.feature.bottomNav.MainActivityPresenter
import com.app.foodmandu.feature.bottomNav.home.HomePresenter
import com.app.foodmandu.feature.bottomNav.home.HomeRequestListener
import com.app.foodmandu.feature.bottomNav.home.HomeView
import com.app.foodmandu.model.AddAddressDTO
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.changePassword.ChangePasswordRequest
import com.app.foodmandu.model.listener.UserProfileListener
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.StorePromoBanner
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressView
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordPresenter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartCheckoutItemAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.foodmanduStore.StorePromoBannerAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.foodmanduStore.StoreSubCategoryBannerAdapter
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.SubCategoryListViewHolder
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingPresenter
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorDetailsListener
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultPresenter
import com.synevik.library.core.options.design.HCChatAreaTheme
import com.synevik.library.core.options.design.HCNotificationsTheme
import com.synevik.library.core.options.theme.HCAvatarTheme
import com.synevik.library.core.options.theme.LegacyThemeMapper
import com.synevik.library.utils.extensions.ContextExt

import io.reactivex.internal.operators.single.SingleCreate

import androidx.transition.a_2
import apirequests.ApiRequestAction
import app.cart.rx.PresenterTask

import kotlin.jvm.internal.Ref

/**
 * Function object whose behaviour is chosen by [tag]; [first] and [second] are the captured values.
 */
class TaggedFunction(val first: Any?, val second: Any?, val tag: Int) : (Any?) -> Any? {

  /**
   * The suppression covers the Ref.ObjectRef<String> casts in tag 9, whose generic argument cannot
   * be checked at runtime; side-effect branches return Unit so that every branch fits the Any?
   * return type.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?): Any? {

    // Tags 0 through 18 each have their own branch; any other Int, negatives included, falls
    // through to the sub-category click in else.
    return when (tag) {
      0 -> {
        // Tag 0 ignores value. A productId that is null or not numeric, such as "12a", becomes
        // null through toIntOrNull and is still passed to removeCartItem before loading is hidden.
        val cartFragmentView = first as CartFragmentView
        val cart = second as FoodCart
        cartFragmentView.removeCartItem(cart.productId?.toIntOrNull())
        cartFragmentView.hideLoading()
        Unit
      }
      1 -> {
        val presenter = first as VendorRatingPresenter
        // vendorId may be null, but value must be a non-null String or the cast throws before any
        // request is built.
        val vendorId = second as String?
        val token = value as String
        val repository = presenter.interactor.repository
        // The Single is only built here, so PresenterTask runs when the caller subscribes. The
        // presenter's compositeDisposable is handed over with the task, together with the fixed
        // argument 0.
        SingleCreate(PresenterTask(repository, token, vendorId, presenter.compositeDisposable, 0))
      }
      2 -> {
        // Tag 2 looks up the stored cart entry by food.foodId twice, once for the item id and once
        // for the cart id. It then asks the cart repository for a "DELETE" update, and invoke
        // returns whatever updateCartItem returns.
        val adapter = first as CartCheckoutItemAdapter
        val food = second as Food
        val token = value as String
        val interactor = adapter.editShoppingCartInteractor
        val shoppingCartItemId = CartItem.getCartByProductId(food.foodId).shoppingCartItemId
        val vendorId = adapter.vendorId
        val shoppingCartId = CartItem.getCartByProductId(food.foodId).shoppingCartId
        val compositeDisposable = adapter.compositeDisposable
        interactor.cartRepository.updateCartItem(
          token,
          "DELETE",
          shoppingCartItemId,
          vendorId,
          shoppingCartId,
          compositeDisposable
        )
      }
      3 -> {
        // These steps match tag 2 for CartItemAdapter, so a change to the delete request has to be
        // made in both branches.
        val adapter = first as CartItemAdapter
        val food = second as Food
        val token = value as String
        val interactor = adapter.editShoppingCartInteractor
        val shoppingCartItemId = CartItem.getCartByProductId(food.foodId).shoppingCartItemId
        val vendorId = adapter.vendorId
        val shoppingCartId = CartItem.getCartByProductId(food.foodId).shoppingCartId
        val compositeDisposable = adapter.compositeDisposable
        interactor.cartRepository.updateCartItem(
          token,
          "DELETE",
          shoppingCartItemId,
          vendorId,
          shoppingCartId,
          compositeDisposable
        )
      }
      4 -> {
        val activity = first as VendorTypeCheckerActivity
        val vendorDetailsListener = second as VendorDetailsListener
        // A null location leaves the activity's earlier latitude and longitude in place, yet
        // onFinish still runs. The listener is therefore told to finish whether or not a location
        // arrived.
        val location = value as Location?
        if (location != null) {
          activity.latitude = location.latitude
          activity.longitude = location.longitude
        }
        vendorDetailsListener.onFinish()
        Unit
      }
      5 -> {
        val presenter = first as MainActivityPresenter
        // registerToken may be null; only the token in value is required to be a String.
        val registerToken = second as RegisterToken?
        val token = value as String
        val repository = presenter.interactor.repository
        SingleCreate(ApiRequestAction(repository, token, registerToken, presenter.compositeDisposable, 18))
      }
      6 -> {
        val presenter = first as MainActivityPresenter
        val logAction = second as LogAction?
        val token = value as String
        // Unlike tag 5, this branch reads the repository from homeInteractor rather than
        // interactor, and it builds the request with a_2 instead of ApiRequestAction.
        val repository = presenter.homeInteractor.repository
        SingleCreate(a_2(repository, 16, token, logAction))
      }
      7 -> {
        // Tags 7 and 8 run the same steps on the avatar theme of HCNotificationsTheme and
        // HCChatAreaTheme respectively, and both mutate the builder passed in as value.
        val theme = first as HCNotificationsTheme
        val mapper = second as LegacyThemeMapper
        val builder = value as HCAvatarTheme.Builder
        val avatarTheme = theme.avatarTheme
        // A null avatarTheme or an unset colour leaves the builder's value untouched. Colours pass
        // through ContextExt.color with mapper.context before they are set.
        val placeholderBackgroundColor = avatarTheme?.avatarPlaceholderBackgroundColor
        if (placeholderBackgroundColor != null) {
          builder.setPlaceholderBackgroundColor(ContextExt.color(mapper.context, placeholderBackgroundColor))
        }
        val placeholderTextColor = avatarTheme?.avatarPlaceholderTextColor
        if (placeholderTextColor != null) {
          builder.setPlaceholderTextColor(ContextExt.color(mapper.context, placeholderTextColor))
        }
        Unit
      }
      8 -> {
        val theme = first as HCChatAreaTheme
        val mapper = second as LegacyThemeMapper
        val builder = value as HCAvatarTheme.Builder
        val avatarTheme = theme.avatarTheme
        val placeholderBackgroundColor = avatarTheme?.avatarPlaceholderBackgroundColor
        if (placeholderBackgroundColor != null) {
          builder.setPlaceholderBackgroundColor(ContextExt.color(mapper.context, placeholderBackgroundColor))
        }
        val placeholderTextColor = avatarTheme?.avatarPlaceholderTextColor
        if (placeholderTextColor != null) {
          builder.setPlaceholderTextColor(ContextExt.color(mapper.context, placeholderTextColor))
        }
        Unit
      }
      9 -> {
        // Because the Double? values are turned into text with toString, a null location stores
        // the text "null" in both refs. A location at 27.7, 85.3 stores "27.7" and "85.3".
        val latitudeRef = first as Ref.ObjectRef<String>
        val longitudeRef = second as Ref.ObjectRef<String>
        val location = value as Location?
        latitudeRef.element = location?.latitude.toString()
        longitudeRef.element = location?.longitude.toString()
        Unit
      }
      10 -> {
        val presenter = first as HomePresenter
        // The Location captured here is the request payload; value supplies only the token.
        val location = second as Location?
        val token = value as String
        val repository = presenter.interactor.repository
        SingleCreate(ApiRequestAction(repository, token, location, presenter.compositeDisposable, 5))
      }
      11 -> {
        val presenter = first as HomePresenter
        val logAction = second as LogAction?
        val token = value as String
        val repository = presenter.interactor.repository
        // Tag 11 repeats tag 6 with HomePresenter, taking its repository from interactor.
        SingleCreate(a_2(repository, 16, token, logAction))
      }
      12 -> {
        val homeRequestListener = first as HomeRequestListener
        val view = second as HomeView
        // value must be a Throwable. Its localizedMessage may be null and is passed on unchanged,
        // and the error is reported before the loading indicator is hidden.
        homeRequestListener.onError((value as Throwable).localizedMessage)
        view.hideLoading()
        Unit
      }
      13 -> {
        val presenter = first as VoucherVaultPresenter
        // The voucher request may be null; it is passed to PresenterTask together with the fixed
        // argument 1.
        val addVoucherRequest = second as AddVoucherRequest?
        val token = value as String
        val repository = presenter.interactor.repository
        SingleCreate(PresenterTask(repository, token, addVoucherRequest, presenter.compositeDisposable, 1))
      }
      14 -> {
        val holder = first as StorePromoBannerAdapter.StorePromoBannerViewHolder
        val banner = second as StorePromoBanner?
        holder.onBannerClick.invoke(banner?.link)
        Unit
      }
      15 -> {
        val holder = first as StoreSubCategoryBannerAdapter.StoreSubCategoryBannerViewHolder
        val item = second as StoreProductsItem?
        holder.onBannerClick.invoke(item?.link)
        Unit
      }
      16 -> {
        val presenter = first as ChangePasswordPresenter
        val changePasswordRequest = second as ChangePasswordRequest?
        val token = value as String
        val repository = presenter.interactor.repository
        // The password request may be null. Like the other ApiRequestAction branches, this one
        // passes the presenter's compositeDisposable and a fixed trailing number.
        SingleCreate(ApiRequestAction(repository, token, changePasswordRequest, presenter.compositeDisposable, 15))
      }
      17 -> {
        val presenter = first as CartDeliveryToAddressPresenter
        val addAddressDTO = second as AddAddressDTO?
        val token = value as String
        val repository = presenter.interactor.repository
        // The address DTO may be null and, like the other payloads, is captured when the function
        // object is created rather than passed in value.
        SingleCreate(ApiRequestAction(repository, token, addAddressDTO, presenter.compositeDisposable, 12))
      }
      18 -> {
        val userAddressAddOrUpdateListener = first as UserProfileListener.UserAddressAddOrUpdateListener?
        val view = second as CartDeliveryToAddressView
        val generalSuccessResponse = value as GeneralSuccessResponse
        // The comparison ignores case, so "SUCCESS" and "success" both count, while a null msgType
        // goes to the error path. On success the listener gets the fixed code 200, msgText and
        // returnId as text; if the listener is null, nothing is shown.
        if (generalSuccessResponse.msgType.equals("SUCCESS", ignoreCase = true)) {
          userAddressAddOrUpdateListener?.onAddorUpdateUserAddress(
            200,
            generalSuccessResponse.msgText,
            generalSuccessResponse.returnId.toString()
          )
        } else {
          // Any msgType other than a case-insensitive "SUCCESS" shows msgText on the view, and the
          // listener is not called.
          view.showErrorMessage(generalSuccessResponse.msgText)
        }
        Unit
      }
      else -> {
        val holder = first as SubCategoryListViewHolder
        val subCategoriesItem = second as SubCategoriesItem?
        val position = value as Int?
        holder.onSubCategoryClick.invoke(position, subCategoriesItem?.subCategoryId)
        Unit
      }
    }
  }
}
