/*
 * Routes a single callback to many screens, adapters and helpers. The kind given at construction
 * picks one branch, the branch casts target to the type it expects, and it casts the one argument
 * as needed. Branches that build a cart, data or account request return that request, or null. The
 * other branches act on the UI and return Unit. A target or argument of the wrong type for the
 * chosen kind fails at its cast.
 */
package app.callbacks4

import com.app.foodmandu.model.CartItem
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutHomePageListener
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressView
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.categoryDetailAdapter.CategoryDetailAdapterNew
import com.app.foodmandu.mvpArch.feature.shared.adapter.feedback.FeedbackGetImagesAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.vendorRating.VendorRatingImagesAdapter
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterBrandListViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterCategoryViewHolder
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityPresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfilePresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountPresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNotePresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteView
import com.app.foodmandu.util.Util
import com.synevik.library.repository.remote.helpers.ReadMessagesHandler
import com.synevik.library.utils.views.additional_chat_container.AdditionalChatContainer

import app.cart.rx.PresenterTask

import io.reactivex.internal.operators.single.SingleCreate

/**
 * Shared callback for several screens; [kind] selects the action run on [target].
 */
class ActionDispatcher(val target: Any?, val kind: Int) :
    Function1<Any?, Any?> {

    /**
     * Only the branch for kind runs, and its value is the result, so callers must supply an
     * argument of the type that branch casts to.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The keyboard is hidden before the product handler runs, and a null product id is
            // passed on unchanged.
            0 -> {
                (target as StoreMenuFragment).hideKeyboard()
                target.onProductSelected(p1 as Int?)
                Unit
            }
            1 -> {
                val presenter = target as StoreSearchPresenter
                val interactor = presenter.shoppingCartInteractor
                // Without a shopping cart interactor this returns null instead of a request;
                // otherwise the String argument and the presenter's composite disposable go to the
                // repository.
                if (interactor != null) interactor.repository.getCart(p1 as String, presenter.compositeDisposable) else null
            }
            2 -> {
                val presenter = target as HostActivityPresenter
                presenter.interactor.fetchData(p1 as String, presenter.compositeDisposable)
            }

            3 -> {
                val presenter = target as RestaurantDetailPresenter
                // Unlike kinds 1 and 10, the interactor is used here without a null check.
                presenter.shoppingCartInteractor.repository.getCart(p1 as String, presenter.compositeDisposable)
            }

            4 -> {
                val fragment = target as UpdateProfileFragment
                val updateProfilePresenter = fragment.presenter as UpdateProfilePresenter
                // First name, last name and phone number are read from the binding and trimmed,
                // then packed with the presenter into a task that callWithToken runs.
                updateProfilePresenter.callWithToken(PresenterTask("${fragment.binding?.etFirstName?.text}".trim(),
                        "${fragment.binding?.etLastName?.text}".trim(),
                        "${fragment.binding?.etPhoneNumber?.text}".trim(),
                        updateProfilePresenter, 3))
                Unit
            }

            5 -> {
                val presenter = target as UpdateProfilePresenter
                val repository = presenter.interactor.repository
                // Kinds 7 and 11 build the same SingleCreate with 15 in place of 25, each from its
                // own presenter's repository and composite disposable.
                SingleCreate(androidx.transition.a_2(repository, 25, p1 as String, presenter.compositeDisposable))
            }

            // A null argument fails the Throwable cast; otherwise the listener receives the
            // error's localized message.
            6 -> {
                (target as CartCheckoutHomePageListener).onFailure((p1 as Throwable).localizedMessage)
                Unit
            }

            7 -> {
                val presenter = target as DeleteAccountPresenter
                val repository = presenter.interactor.repository
                SingleCreate(androidx.transition.a_2(repository, 15, p1 as String, presenter.compositeDisposable))
            }

            8 -> {
                val container = target as AdditionalChatContainer
                val index = p1 as Int
                // The state is reset to NONE before n is called, so when n is null only the reset
                // happens.
                container.o = AdditionalChatContainer.State.NONE
                container.n?.c(index)
                Unit
            }

            9 -> {
                val fragment: CartFragment = target as CartFragment
                val productId: Int? = p1 as Int?
                fragment.hideKeyboard()
                // When offline, only the keyboard is hidden; a null product id or a product with
                // no cart item also makes no request.
                if (Util.isNetworkAvailable()) {
                    val cartItem = if (productId != null) CartItem.getCartByProductId(productId) else null
                    if (cartItem != null) {
                        val presenter = fragment.presenter as CartFragmentPresenter
                        // The vendor id is narrowed to Int and is passed as null when it is null.
                        presenter.callWithToken(androidx.work.d_2(presenter, cartItem.shoppingCartItemId, fragment.restaurantId?.toInt(), cartItem.shoppingCartId, cartItem.productId, 10))
                    }
                }
                Unit
            }

            10 -> {
                val presenter = target as CartFragmentPresenter
                val interactor = presenter.shoppingCartInteractor
                if (interactor != null) interactor.repository.getCart(p1 as String, presenter.compositeDisposable) else null
            }

            11 -> {
                val presenter = target as DeleteAccountImportantNotePresenter
                val repository = presenter.interactor.repository
                SingleCreate(androidx.transition.a_2(repository, 15, p1 as String, presenter.compositeDisposable))
            }

            // The error is shown before loading is hidden, and a null argument fails the cast.
            12 -> {
                (target as DeleteAccountImportantNoteView).showError((p1 as Throwable).localizedMessage)
                target.hideLoading()
                Unit
            }

            13 -> {
                val adapter = target as CartSubTotalAdapter
                // The argument is ignored, and the adapter passes its own item to onItemClick.
                adapter.onItemClick.invoke(adapter.item)
                Unit
            }

            14 -> {
                (target as FeedbackGetImagesAdapter).onImageClick.invoke(p1 as Int)
                Unit
            }

            15 -> {
                val handler = target as ReadMessagesHandler
                val index = p1 as Int
                try {
                    // Removes the entry at the given index; any exception is discarded, so this
                    // branch still returns Unit.
                    handler.c.remove(index)
                } catch (e: Exception) {
                }
                Unit
            }

            // Errors are cleared first, and unlike kind 4 the three password fields are passed as
            // typed, without trimming.
            16 -> {
                (target as ChangePasswordFragment).resetErrors()
                val changePasswordPresenter = target.presenter as ChangePasswordPresenter
                changePasswordPresenter.callWithToken(PresenterTask(
                        "${target.binding?.etOldPassword?.text}",
                        "${target.binding?.etNewPassword?.text}",
                        "${target.binding?.etConfirmPassword?.text}",
                        changePasswordPresenter, 4))
                Unit
            }

            17 -> {
                target as CartDeliveryToAddressView
                // Unlike kinds 6 and 12, a null argument is accepted here and shows a null
                // message.
                target.showError((p1 as Throwable?)?.localizedMessage)
                Unit
            }

            18 -> {
                (target as VendorRatingImagesAdapter).onImageClick.invoke(p1 as Int)
                Unit
            }

            // The argument is ignored and the whole adapter is rebound.
            19 -> {
                (target as CategoryDetailAdapterNew).notifyDataSetChanged()
                Unit
            }

            // The holder reports its own absolute adapter position, not the argument.
            20 -> {
                (target as StoreFilterBrandListViewHolder).onBrandSelected(target.absoluteAdapterPosition)
                Unit
            }

            else -> {
                target as StoreFilterCategoryViewHolder
                // Every kind outside 0 to 20, negatives included, ends up here; the index is
                // stored before the callback runs, so the listener also sees it in selectedIndex,
                // and a null category passes a null id.
                target.selectedIndex = p1 as Int?
                target.onCategorySelected.invoke(target.category?.categoryId, target.selectedIndex)
                Unit
            }
        }
    }

}
