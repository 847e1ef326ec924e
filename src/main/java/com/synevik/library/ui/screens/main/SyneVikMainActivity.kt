package com.synevik.library.ui.screens.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.R
import com.synevik.library.core.SyneVik
import com.synevik.library.repository.use_cases.HcSetChatVisibilityUseCase
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment

/** The SDK's main screen; it opens with the customer's chats. */
class SyneVikMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hc_main)
        if (savedInstanceState == null) {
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
}
