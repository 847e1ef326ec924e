/*
 * Exercises the Account tab against the local server: signing in and up, password reset and
 * change, profile edit, deletion, logout, Facebook sign-in and expired sessions. Each test
 * launches from the launcher, follows the splash to MainActivity with AppDriver.next, and then
 * drives views by id. It polls with AppDriver.waitUntil, because requests and fragment changes
 * finish asynchronously. Server state is read and altered directly through server.data and
 * server.sessions, both to check what the app sent and to set up what it will see.
 */
package com.app.foodmandu.account

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.activeandroid.query.Select
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.CustomFont.FontCache
import com.app.foodmandu.util.prefs.Prefs
import com.facebook.FacebookActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Built per test instance; stop() after each test releases it.
     */
    private val server = AppDriver.startServer()
    /**
     * Set by openAccountTab or by a test's own launch; every helper that reads it needs one of
     * those first.
     */
    private lateinit var main: MainActivity

    @After
    fun stop() = server.stop()

    /**
     * Finds the seeded customer by e-mail in the server's users array; it is null once the account
     * is deleted, which the deletion test polls for.
     */
    private fun asha() = server.data.getAsJsonArray("users").map { it.asJsonObject }.firstOrNull { it["Email"].asString == "asha@example.com" }
    private fun text() = ScreenText.lines(main.window.decorView).joinToString("\n")
    /**
     * Only shown views count, so a form still attached beneath another one reads as absent; the
     * waits rely on this to tell which form is on top.
     */
    private fun view(id: Int): View? = main.findViewById<View>(id)?.takeIf { it.isShown }
    /**
     * Unchecked cast: the view must be shown and be an EditText, or the cast throws.
     */
    private fun type(id: Int, value: String) = (view(id) as EditText).setText(value)
    private fun tap(id: Int) {
        // Fragments appear after their transactions run, so tapping waits for the view to be shown
        // first.
        AppDriver.waitUntil { view(id) != null }
        view(id)!!.performClick()
    }

    /** From the launcher to the Account tab, signed in on its own login form when [signedIn]. */
    private fun openAccountTab(signedIn: Boolean) {
        // next follows the splash to the activity it starts, MainActivity.
        main = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        if (signedIn) signInOnAccountTab(main)
        main.binding!!.bottomBar.selectedItemId = R.id.navigation_account
        AppDriver.waitUntil { view(R.id.layoutToolbarAction) != null }
    }

    /** The Account tab's toolbar action: a guest session, then the login screen in the tab. */
    private fun openLogin() {
        tap(R.id.layoutToolbarAction)
        AppDriver.waitUntil { view(R.id.btnLogin) != null }
    }

    @Test
    fun backOnTheLoginScreenLeavesItAsTheSystemBackDoes() {
        openAccountTab(signedIn = false)
        // the guest's toolbar action leads to the login screen and says so
        assertTrue(text(), text().contains("TextView: Log in") && !text().contains("Logout"))
        openLogin()
        // The back arrow on the login form finishes the whole activity, not just the form.
        tap(R.id.ivBack)
        assertTrue(main.isFinishing)
    }

    @Test
    fun aGuestLogsInFromTheAccountTabAndSeesTheProfile() {
        openAccountTab(signedIn = false)
        openLogin()
        // the title's custom font, loaded once from the assets
        val font = FontCache.cache["fonts/KaushanScript-Regular.otf"]
        assertTrue(font != null && (view(R.id.tvTitle) as TextView).typeface === font)
        type(R.id.etEmail, "asha@example.com")
        type(R.id.etPassword, "momo1234")
        tap(R.id.btnLogin)
        // The match is on the exact TextView text, two spaces included, and it only appears once
        // the profile has loaded.
        AppDriver.waitUntil { text().contains("TextView: Asha Shrestha  (50rewards)") }
        assertTrue(text(), text().contains("TextView: 9801234567"))
        // A signed-in session maps to the user's e-mail, while guest sessions map to "guest".
        assertTrue(server.sessions.containsValue("asha@example.com"))
    }

    @Test
    fun signUpCreatesTheAccountAndGoesBackToLogin() {
        openAccountTab(signedIn = false)
        openLogin()
        // Opening sign-up and going back first proves the back arrow returns to the login form
        // before the real sign-up is made.
        tap(R.id.tvSignUp)
        tap(R.id.ivBack)
        AppDriver.waitUntil { view(R.id.btnSignUp) == null && view(R.id.btnLogin) != null }
        tap(R.id.tvSignUp)
        AppDriver.waitUntil { view(R.id.btnSignUp) != null }
        type(R.id.etFirstName, "Mina"); type(R.id.etLastName, "Gurung"); type(R.id.etEmail, "mina@example.com")
        type(R.id.etPhoneNumber, "9812345678"); type(R.id.etPassword, "sherpa77"); type(R.id.etConfirmPassword, "sherpa77")
        // Earlier dialogs stay in ShadowDialog's list, so the count lets the search below look
        // only at dialogs shown after this tap.
        val shown = ShadowDialog.getShownDialogs().size
        tap(R.id.btnSignUp)
        // the success message; closing it goes back to the login form
        AppDriver.waitUntil { ShadowDialog.getShownDialogs().drop(shown).any { it is androidx.appcompat.app.AlertDialog } }
        // Dismissing the success dialog is what returns to the login form.
        ShadowDialog.getShownDialogs().drop(shown).last { it is androidx.appcompat.app.AlertDialog }.dismiss()
        AppDriver.waitUntil { view(R.id.btnSignUp) == null && view(R.id.btnLogin) != null }
        // The server appends new users, so the last entry is the one just created.
        val mina = server.data.getAsJsonArray("users").last().asJsonObject
        assertEquals("mina@example.com", mina["Email"].asString)
        assertEquals("9812345678", mina["PhoneNumber"].asString)
    }

    @Test
    fun afterAFailedLoginTheGuestSessionSendsTheResetLink() {
        openAccountTab(signedIn = false)
        openLogin()
        type(R.id.etEmail, "asha@example.com")
        type(R.id.etPassword, "wrong-one")
        tap(R.id.btnLogin)
        // A failed login still leaves a guest session, so the wait also needs the access token
        // restored before the next line reads it.
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("The user name or password") == true && Util.getAccessToken() != null }
        assertEquals("guest", server.sessions[Util.getAccessToken()])
        tap(R.id.tvForgotPassword)
        // The reset link is asked for in a platform AlertDialog whose custom view is the e-mail
        // field.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (shadowOf(dialog).view as EditText).setText("asha@example.com")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == "A link to reset your password has been sent to your email." }
    }

    @Test
    fun updateProfileStoresTheNewNamesAndPhoneAndTheAccountShowsThem() {
        openAccountTab(signedIn = true)
        tap(R.id.txtEditProfile)
        // Waiting for the loaded first name ensures the form was filled from the server before
        // editing; a missing view gives the text "null" and keeps the poll going.
        AppDriver.waitUntil { (view(R.id.etFirstName) as EditText?)?.text.toString() == "Asha" }
        // the profile form shows over the account screen, not under it
        assertNull(view(R.id.txtEditProfile))
        type(R.id.etLastName, "Rai"); type(R.id.etPhoneNumber, "9807654321")
        tap(R.id.btnSave)
        // The server update and the confirmation dialog can land in either order, so both are
        // awaited together.
        AppDriver.waitUntil { asha()!!["LastName"].asString == "Rai" && (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        assertEquals("9807654321", asha()!!["PhoneNumber"].asString)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming closes the form, and the account header then shows the new last name.
        AppDriver.waitUntil { view(R.id.etFirstName) == null && text().contains("Asha Rai  (50rewards)") }
    }

    @Test
    fun changePasswordReplacesTheOldOne() {
        openAccountTab(signedIn = true)
        tap(R.id.txtEditProfile)
        tap(R.id.tvChangePassword)
        AppDriver.waitUntil { view(R.id.etOldPassword) != null }
        type(R.id.etOldPassword, "momo1234"); type(R.id.etNewPassword, "chiya555"); type(R.id.etConfirmPassword, "chiya555")
        tap(R.id.btnChangePassword)
        AppDriver.waitUntil { asha()!!["Password"].asString == "chiya555" }
        // Keeps only a showing androidx AlertDialog with exactly this message, so stale dialogs
        // still in the list are ignored.
        fun message() = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().lastOrNull { it.isShowing &&
            it.findViewById<TextView>(android.R.id.message)?.text == "Your password has been changed." }
        AppDriver.waitUntil { message() != null }
        message()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitUntil { view(R.id.etOldPassword) == null }
    }

    @Test
    fun deleteAccountRemovesTheUserAndSignsOut() {
        openAccountTab(signedIn = true)
        tap(R.id.txtEditProfile)
        tap(R.id.tvDeleteAccount)
        AppDriver.waitUntil { text().contains("cannot be restored") }
        tap(R.id.btnContinue)
        AppDriver.waitUntil { text().contains("I have another account") }
        val reasons = main.findViewById<android.widget.RadioGroup>(R.id.rgReasons)!!
        (reasons.getChildAt(1) as RadioButton).isChecked = true
        tap(R.id.btnDeleteAccount)
        // Deletion must both remove the user on the server and start LoginActivity; the intent is
        // only seen through the shadow, because Robolectric does not start it.
        AppDriver.waitUntil { asha() == null && shadowOf(main).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
        assertFalse(Util.isLoggedIn())
    }

    @Test
    fun logoutGoesBackToAGuestSessionAndTheLoginScreen() {
        openAccountTab(signedIn = true)
        AppDriver.waitUntil { text().contains("(50rewards)") }
        assertTrue(text().contains("TextView: Logout"))
        // the server has ended the user's session too: only the guest one gets the account layout
        server.sessions.remove(Util.getAccessToken())
        // Retitling the first layout lets the test tell when the app reloads home data after
        // logout, by finding the new title in the local HomeCategoryItems table.
        server.data.getAsJsonArray("homeLayouts")[0].asJsonObject.addProperty("title", "After logout")
        openLogin()
        AppDriver.waitUntil { Select().from(HomeCategoryItems::class.java).where("Title = ?", "After logout").exists() }
        AppDriver.waitUntil { view(R.id.btnLogin) != null && !text().contains("Asha Shrestha") }
        assertFalse(Util.isLoggedIn())
        assertEquals("guest", server.sessions[Util.getAccessToken()])
    }

    @Test
    fun facebookSignInEndsWithoutATokenWhenNoProviderAnswers() {
        openAccountTab(signedIn = false)
        openLogin()
        tap(R.id.btnFacebook)
        val signIn = shadowOf(main).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, signIn.intent.component?.className)
        // A cancelled result is fed back as if the Facebook screen closed without signing in.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        AppDriver.waitUntil { view(R.id.btnLogin) != null }
        // After the cancel, no social token is kept and the session stays the guest one.
        assertNull(Prefs.getString("pref_social_token", null))
        assertEquals("guest", server.sessions[Util.getAccessToken()])
    }

    @Test
    fun aFacebookUserIsSignedInAgainAtStart() {
        // The server maps "fb-asha" to the customer, and prefs hold it as if a previous social
        // login had kept it, so launching alone should sign in.
        server.data.getAsJsonObject("socialTokens").getAsJsonObject("facebook").addProperty("fb-asha", "asha@example.com")
        Prefs.putString("pref_social_token", "fb-asha")
        main = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        assertTrue(Util.isLoggedIn())
        assertEquals("asha@example.com", server.sessions[Util.getAccessToken()])
    }

    @Test
    fun anExpiredSessionIsClearedAndTheLoginScreenSignsInAgain() {
        openAccountTab(signedIn = true)
        // Clearing every session makes the token the app holds unknown to the server.
        server.sessions.clear()
        // Leaving the tab and returning makes the Account tab load again, which runs into the
        // expired session.
        main.binding!!.bottomBar.selectedItemId = R.id.navigation_home
        main.binding!!.bottomBar.selectedItemId = R.id.navigation_account
        var login: Intent? = null
        // Only the LoginActivity intent is kept; any other started intent read by the poll is
        // dropped.
        AppDriver.waitUntil { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == LoginActivity::class.java.name }?.also { login = it } != null }
        assertFalse(Util.isLoggedIn())
        assertEquals(null, Util.getAccessToken())
        // The captured intent is launched by hand, because Robolectric only records it.
        val screen: LoginActivity = AppDriver.launch(login!!)
        screen.findViewById<EditText>(R.id.etEmail)!!.setText("asha@example.com")
        screen.findViewById<EditText>(R.id.etPassword)!!.setText("momo1234")
        screen.findViewById<View>(R.id.btnLogin)!!.performClick()
        // The login screen finishing marks a successful sign-in.
        AppDriver.waitUntil { screen.isFinishing }
        assertEquals("asha@example.com", server.sessions[Util.getAccessToken()])
        // the account underneath shows the user again
        AppDriver.waitUntil { text().contains("TextView: Asha Shrestha  (50rewards)") }
    }

    @Test
    fun aKeptSessionTheServerNoLongerKnowsGivesWayToAGuestOneAtStart() {
        // A token the server does not know plus the logged-in flag, as an earlier run would leave
        // them; at start the app must fall back to a guest session.
        Prefs.putString("key_prefs_access_token", "expired-token")
        Prefs.putString("key_prefs_token_type", "bearer")
        Util.setLoggedIn(true)
        main = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        assertFalse(Util.isLoggedIn())
        assertEquals("guest", server.sessions[Util.getAccessToken()])
    }

    @Test
    fun formChecksStopBadInputBeforeTheServer() {
        openAccountTab(signedIn = true)
        tap(R.id.txtEditProfile)
        AppDriver.waitUntil { (view(R.id.etFirstName) as EditText?)?.text.toString() == "Asha" }
        // The dashes fail the app's own phone check, so the field shows the error and nothing is
        // sent; the final asserts confirm the server still holds the old phone and password.
        type(R.id.etPhoneNumber, "98-1234567")
        tap(R.id.btnSave)
        assertEquals(main.getString(R.string.error_phone_invalid), (view(R.id.etPhoneNumber) as EditText).error)
        tap(R.id.tvChangePassword)
        AppDriver.waitUntil { view(R.id.etOldPassword) != null }
        // The confirmation differs by one digit from the new password, so the mismatch check stops
        // the change.
        type(R.id.etOldPassword, "momo1234"); type(R.id.etNewPassword, "chiya555"); type(R.id.etConfirmPassword, "chiya556")
        tap(R.id.btnChangePassword)
        assertEquals(main.getString(R.string.error_password_mismatch), (view(R.id.etConfirmPassword) as EditText).error)
        assertEquals("9801234567", asha()!!["PhoneNumber"].asString)
        assertEquals("momo1234", asha()!!["Password"].asString)
    }
}

/** Signs in on the Account tab's own login form (its toolbar action opens it) as the stand-in's seeded customer. */
fun signInOnAccountTab(main: MainActivity) {
    // Same rule as view() in AccountTest: hidden views count as absent.
    fun shown(id: Int) = main.findViewById<View>(id)?.takeIf { it.isShown }
    main.binding!!.bottomBar.selectedItemId = R.id.navigation_account
    AppDriver.waitUntil { shown(R.id.layoutToolbarAction) != null }
    shown(R.id.layoutToolbarAction)!!.performClick()
    AppDriver.waitUntil { shown(R.id.btnLogin) != null }
    (shown(R.id.etEmail) as EditText).setText("asha@example.com")
    (shown(R.id.etPassword) as EditText).setText("momo1234")
    shown(R.id.btnLogin)!!.performClick()
    // The edit-profile entry only shows once signed in, so its appearance marks the end of
    // sign-in.
    AppDriver.waitUntil { shown(R.id.txtEditProfile) != null }
}
