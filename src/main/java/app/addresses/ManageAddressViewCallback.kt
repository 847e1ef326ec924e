/*
 * Routes one result into a ManageDeliveryAddressView, with the selector choosing which view update
 * to make. Cases 0, 3 and 4, and the else branch, hide the loading indicator first. Cases 1 and 2
 * only show a message. Selector 3 handles a nullable UserInfo. The else branch takes a
 * UserInfoResponse, and case 4 shows the empty state after a failure.
 */
package app.addresses

import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressView

class ManageAddressViewCallback(val view: ManageDeliveryAddressView, val selector: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (selector) {
            0 -> {
                val e = p as Throwable
                this.view.hideLoading()
                e.printStackTrace()
            }
            // The string is passed to the view unchanged as the success text.
            1 -> this.view.showSuccessMessage(p as String)
            // The view receives the throwable's message as is, which may be null.
            2 -> this.view.showErrorMessage((p as Throwable).message)
            3 -> {
                val info = p as UserInfo?
                this.view.hideLoading()
                val userAddresses = info?.userAddresses
                // A null UserInfo, a null address list and an empty list all lead to
                // showNoAddress.
                if (userAddresses != null && userAddresses.isNotEmpty()) {
                    this.view.showUserAddresses(info?.userAddresses)
                } else {
                    this.view.showNoAddress()
                }
            }
            4 -> {
                p as Throwable
                this.view.hideLoading()
                this.view.showNoAddress()
            }
            else -> {
                val response = p as UserInfoResponse
                view.hideLoading()
                // The cast requires userAddresses to be a java.util.ArrayList at runtime; any
                // other list type throws here after loading is already hidden.
                view.showAddresses(response.userAddresses as java.util.ArrayList<UserAddressDetail>)
            }
        }
    }
}
