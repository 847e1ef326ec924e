/*
 * Hosts the SDK's screens in one fragment container under a toolbar, a bottom tab bar and a
 * branding view. A tab clears the back stack and shows that tab's root screen. The chat list's
 * callbacks open an existing chat or a new one; a new one first passes the creation threshold and
 * then the pre-chat form when that form has fields. A fragment lifecycle callback hides the
 * surrounding views while a chat is resumed, and the activity reports chat visibility while it is
 * resumed.
 */
package com.synevik.library.ui.screens.main

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.clicks.MultiClickListener
import com.app.foodmandu.R
import com.google.firebase.components.b_2
import com.synevik.library.core.HcSdkState
import com.synevik.library.core.SyneVik
import com.synevik.library.repository.use_cases.HcPreChatDataUseCase
import com.synevik.library.repository.use_cases.HcSetChatVisibilityUseCase
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcPreChatFragment
import com.synevik.library.ui.screens.chat.chat.HcChatFragment
import com.synevik.library.ui.screens.chats_list.ChatsThresholdWarden
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import com.synevik.library.ui.screens.knowledge_base.categories.list.HcKbCategoriesFragment
import com.synevik.library.utils.extensions.ViewKt
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.navigation.HcBottomNavigation
import com.synevik.library.utils.views.toolbar.simple.HcToolbarSimple
import kotlinx.coroutines.launch

/**
 * The SDK's main screen: the toolbar, the tabs (the chats, then the knowledge base) and the branding link; a chat
 * opens over them. New chats are kept within the creation threshold.
 */
class SyneVikMainActivity : AppCompatActivity(), HcChatsListFragment.Listener, HcPreChatFragment.Listener {
    lateinit var viewModel: SyneVikMainViewModel
    private lateinit var toolbar: HcToolbarSimple
    private lateinit var navigation: HcBottomNavigation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hc_main)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.hc_main_root)!!, b_2(18))
        // Built from SyneVik.koin on first request and kept in the activity's ViewModelStore, so a
        // recreated activity gets the same instance back.
        viewModel = ViewModelProvider(this, viewModelFactory { initializer { SyneVik.koin.get<SyneVikMainViewModel>() } })
            .get(SyneVikMainViewModel::class.java)
        // The colour is read once here; later theme changes are not observed.
        val color = SyneVik.koin.get<ThemeController>().mainColor()
        toolbar = findViewById(R.id.hc_main_toolbar)!!
        toolbar.setBackgroundColor(color)
        toolbar.setTitle(getString(R.string.hc_chats_title))
        toolbar.m = { onBackPressedDispatcher.onBackPressed() }
        toolbar.n = { finish() }
        navigation = findViewById(R.id.hc_main_navigation)!!
        // The tab lambda pops the whole back stack and shows the chosen tab's root unstacked, so
        // back never crosses from one tab into another.
        navigation.a = { tab ->
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            show(if (tab == TAB_KB) HcKbCategoriesFragment() else HcChatsListFragment(), false)
        }
        val branding = findViewById<View>(R.id.hc_main_branding)!!
        branding.setOnClickListener(MultiClickListener(this, 9))
        // Every READY emission runs the fade-in again over 300 ms.
        lifecycleScope.launch { viewModel.state.collect { if (it == HcSdkState.READY) ViewKt.fadeIn(branding, 300L) } }
        // On each resumed fragment, the toolbar, tab bar and branding are hidden for a chat and
        // shown for anything else. The false flag limits this to the activity's own fragments, not
        // their children.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                val shown = if (f is HcChatFragment) View.GONE else View.VISIBLE
                listOf(toolbar, navigation, branding).forEach { it.visibility = shown }
            }
        }, false)
        // Only on a first creation; after recreation the fragment manager restores the shown
        // fragment.
        if (savedInstanceState == null) {
            navigation.setSelected(TAB_CHATS)
            show(HcChatsListFragment(), false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Chat visibility is true only between onResume and onPause.
        SyneVik.koin.get<HcSetChatVisibilityUseCase>()(true)
    }

    override fun onPause() {
        // Reported before super.onPause, so it is already false while the pause proceeds.
        SyneVik.koin.get<HcSetChatVisibilityUseCase>()(false)
        super.onPause()
    }

    /** The customer has no chats: the new chat takes the list's place (unless another tab was opened meanwhile). */
    override fun a() {
        // Runs pending commits first, so a tab switch already committed is visible to
        // findFragmentById. If the chat list is no longer shown, no chat opens.
        supportFragmentManager.executePendingTransactions()
        if (supportFragmentManager.findFragmentById(R.id.hc_main_container) is HcChatsListFragment) openNewChat(false)
    }

    override fun b(chat: ChatData?, newChat: Boolean) {
        // A null chat is treated as a request for a new chat. An existing one opens by its id,
        // stacked above the list.
        if (newChat || chat == null) openNewChat(true) else show(HcChatFragment.newInstance(chat.id), true)
    }

    private fun openNewChat(backStack: Boolean) {
        // Over the threshold, only a toast shows and nothing opens.
        if (!SyneVik.koin.get<ChatsThresholdWarden>().canCreate()) {
            Toast.makeText(this, R.string.hc_chats_threshold, Toast.LENGTH_LONG).show()
            return
        }
        // The form comes first only when it has at least one field; otherwise the chat opens at
        // once.
        val form = SyneVik.koin.get<HcPreChatDataUseCase>().fields().isNotEmpty()
        show(if (form) HcPreChatFragment() else HcChatFragment.newInstance(0), backStack)
    }

    /** The form is sent: the new chat takes its place. */
    override fun onPreChatDone() {
        // A stacked form is popped first, so the chat is stacked at the same depth and back
        // returns to where the form was opened from. A form shown as the root is replaced by the
        // chat as the new root.
        val backStack = supportFragmentManager.backStackEntryCount > 0
        if (backStack) supportFragmentManager.popBackStackImmediate()
        show(HcChatFragment.newInstance(0), backStack)
    }

    private fun show(fragment: Fragment, backStack: Boolean) {
        // Every screen goes into the same container, replacing whatever is shown.
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.hc_main_container, fragment)
        if (backStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    companion object {
        /**
         * Tab indices that navigation.setSelected receives and the tab lambda compares against.
         */
        const val TAB_CHATS = 0
        const val TAB_KB = 1
    }
}
