package com.synevik.library.ui.screens.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.app.foodmandu.R
import com.synevik.library.core.SyneVik
import com.synevik.library.repository.use_cases.HcSetChatVisibilityUseCase
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import com.synevik.library.ui.screens.knowledge_base.categories.list.HcKbCategoriesFragment
import com.synevik.library.utils.views.navigation.HcBottomNavigation

/** The SDK's main screen; it opens with the customer's chats, the knowledge base on its other tab. */
class SyneVikMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hc_main)
        val navigation = findViewById<HcBottomNavigation>(R.id.hc_main_navigation)!!
        navigation.a = { tab ->
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val screen = if (tab == TAB_KB) HcKbCategoriesFragment() else HcChatsListFragment()
            supportFragmentManager.beginTransaction().replace(R.id.hc_main_container, screen).commit()
        }
        if (savedInstanceState == null) {
            navigation.setSelected(TAB_CHATS)
            supportFragmentManager.beginTransaction().replace(R.id.hc_main_container, HcChatsListFragment()).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        SyneVik.koin.get<HcSetChatVisibilityUseCase>()(true)
    }

    override fun onPause() {
        SyneVik.koin.get<HcSetChatVisibilityUseCase>()(false)
        super.onPause()
    }

    private companion object {
        const val TAB_CHATS = 0
        const val TAB_KB = 1
    }
}
