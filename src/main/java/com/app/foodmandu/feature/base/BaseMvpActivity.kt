package com.app.foodmandu.feature.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/** An activity that creates its presenter, attaches itself as the view and detaches on destroy. */
abstract class BaseMvpActivity : AppCompatActivity(), MvpView {
    var presenter: MvpPresenter<*>? = null

    abstract fun createPresenter(): MvpPresenter<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        val created = createPresenter()
        @Suppress("UNCHECKED_CAST")
        (created as MvpPresenter<MvpView>).attachView(this)
        presenter = created
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    companion object {
        /** Set once a store screen has applied its menu filters. */
        @JvmField
        var isStoreDetailLoaded = false

        /** Set when the login screen was opened for a screen that needs a signed-in user. */
        @JvmField
        var isLoginRequested = false

        /** Set when the app itself moves between its screens (back from an inner screen). */
        @JvmField
        var isInternalNavigation = false

        /** Set once the customer's feedback was sent (its screen then goes back). */
        @JvmField
        var feedbackSubmitted = false
    }
}
