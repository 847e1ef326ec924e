/*
 * Hosts the login fragment in its container. The fragment is added only on a fresh start, because
 * after recreation the fragment manager restores the one already there, and adding it again would
 * stack a second copy.
 */
package com.app.foodmandu.mvpArch.feature.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment

/** The login screen on its own, opened when a session ends or a guest must sign in. */
class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, LoginFragment()).commit()
        }
    }
}
