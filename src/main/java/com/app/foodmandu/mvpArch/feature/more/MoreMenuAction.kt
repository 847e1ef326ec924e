/*
 * Maps an integer action code from the More menu to a single effect that runs when the object is
 * invoked. Codes 0 to 7 open screens, dialogs, toasts or chat and return Unit, codes 8 and 9
 * return a data store File, and any other code returns a new FrameLayout. The caller picks the
 * code and supplies the Context, and the feedback branch requires that Context to be an Activity.
 */
package com.app.foodmandu.mvpArch.feature.more

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.datastore.dataStoreFile
import com.app.foodmandu.R
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.feature.bottomNav.home.HelpcrunchInitializerUtil
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import com.app.foodmandu.util.CallUsAlertDialogListener
import com.app.foodmandu.util.DialogUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.util.routes.Routes
import com.synevik.library.core.SyneVik

/**
 * Implements () -> Any, so an instance can be passed wherever a no-argument callback is expected;
 * action and context are fixed at construction.
 */
class MoreMenuAction(
    val action: Int,
    val context: Context
) : () -> Any {

    override fun invoke(): Any {
        return when (action) {
            // Code 0 does nothing unless the context is valid. A logged-in user gets
            // SendFeedbackFragment added into frame_layout, and a logged-out user gets a toast.
            // Both paths then cast context to Activity for the slide transition, so a non-Activity
            // context throws ClassCastException.
            0 -> {
                if (Util.isContextValid(context)) {
                    if (Util.isLoggedIn()) {
                        Routes.addFragment(
                            R.id.frame_layout, context,
                            SendFeedbackFragment(), true
                        )
                        (context as Activity)
                            .overridePendingTransition(
                                R.anim.subscription_slide_out_top,
                                R.anim.subscription_slide_out_top_below
                            )
                    } else if (!Util.isLoggedIn()) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.please_login_first),
                            Toast.LENGTH_SHORT
                        ).show()
                        (context as Activity)
                            .overridePendingTransition(
                                R.anim.subscription_slide_out_top,
                                R.anim.subscription_slide_out_top_below
                            )
                    }
                }
                Unit
            }

            // Codes 1 to 5 each open a menu page, pairing a MenuType with the title string shown
            // for it.
            1 -> {
                Routes.openMenuPage(
                    context, MenuType.FAQS,
                    "FAQs"
                )
                Unit
            }

            2 -> {
                Routes.openMenuPage(
                    context, MenuType.ABOUTUS,
                    "ABOUT US"
                )
                Unit
            }

            3 -> {
                Routes.openMenuPage(
                    context, MenuType.DELIVERYCHARGE,
                    "DELIVERY CHARGE"
                )
                Unit
            }

            4 -> {
                Routes.openMenuPage(
                    context, MenuType.TERMSANDCONDITION,
                    "TERMS & CONDITIONS"
                )
                Unit
            }

            5 -> {
                Routes.openMenuPage(
                    context, MenuType.PRIVACYPOLICY,
                    "PRIVACY POLICY"
                )
                Unit
            }

            // Code 6 gathers each contact's string into a list and shows it in a list dialog whose
            // listener receives the same list; with no contacts, a toast is shown instead.
            6 -> {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(context.getString(R.string.call_us_at))
                val appContacts = AppContacts.getAll()
                if (appContacts.isNotEmpty()) {
                    val contacts = arrayListOf<String>()
                    for (i in 0 until AppContacts.getAll().size) {
                        contacts.add(
                            appContacts[i].getappContacts()
                        )
                    }
                    DialogUtil.showListDialog(
                        context, contacts,
                        CallUsAlertDialogListener(context, contacts)
                    )
                } else {
                    Toast.makeText(
                        context,
                        context.getString(R.string.contact_number_not_found),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                Unit
            }

            // Code 7 sets the stored help-chat notification flag to false before opening the chat
            // screen with whatever HelpcrunchInitializerUtil.initialize returns for this context.
            7 -> {
                Prefs.putBoolean(
                    "PREF_HELP_CRUNCH_NOTIFICATION",
                    false
                )
                SyneVik.showChatScreen(
                    HelpcrunchInitializerUtil.initialize(context)
                )
                Unit
            }

            // Codes 8 and 9 only build the File for a data store name under the app's files
            // directory; nothing is read or written here.
            8 -> {
                context.dataStoreFile("aqs/sessionConfigsDataStore.data")
            }

            9 -> {
                context.dataStoreFile("aqs/sessionDataStore.data")
            }

            else -> FrameLayout(context)
        }
    }
}
