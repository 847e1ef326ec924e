/*
 * Hosts the search entry screen. It inflates its binding, sends taps on the search bar to
 * UniversalSearchActivity, and has its presenter run the app info request as soon as it is
 * created. Replies arrive through HostActivityView: one message line shows loading, errors or a
 * plain list, and the bottom container shows the store entry.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.keyboard.KeyboardLayoutListener
import app.presenter.callbacks.PresenterActionDispatcher
import com.app.foodmandu.databinding.ActivityUsHostBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchActivity

/**
 * The search entry: its bar opens the universal search; the store entry from the app info shows
 * at the bottom, hidden while the keyboard is open, and opens the store.
 */
class HostActivity : BaseMvpActivity(), HostActivityView {
    @JvmField
    var binding: ActivityUsHostBinding? = null

    @JvmField
    var isKeyboardVisible = false

    override fun createPresenter() = HostActivityPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hostBinding = ActivityUsHostBinding.inflate(layoutInflater)
        binding = hostBinding
        setContentView(hostBinding.root)
        // Registered on the root view, so it runs on every global layout pass of the whole screen.
        hostBinding.root.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this, 1))
        hostBinding.tvHostSearch.setOnClickListener { startActivity(Intent(this, UniversalSearchActivity::class.java)) }
        val hostPresenter = presenter as HostActivityPresenter
        // The dispatcher gets both the presenter and this activity, and loadAppInfo runs it only
        // while the view is attached.
        hostPresenter.loadAppInfo(PresenterActionDispatcher(hostPresenter, this, 11))
    }

    override fun showLoading() {
        binding?.tvHostMessage?.text = getString(com.app.foodmandu.R.string.search_loading)
    }

    override fun hideLoading() {
        binding?.tvHostMessage?.text = ""
    }

    override fun showErrorMessage(message: String?) {
        binding?.tvHostMessage?.text = message
    }

    /** The store entry shows when the app info offers the store menu (its subtitle while out of service). */
    override fun setStoreConfig(config: StoreConfig) {
        // Without a binding, the configuration is dropped.
        val hostBinding = binding ?: return
        // A null showStoreMenu counts as false, which blanks both texts and removes the click
        // listener.
        val shown = config.showStoreMenu == true
        hostBinding.tvStoreTitle.text = if (shown) config.title else ""
        // For example, showStoreMenu true with outOfService true shows subTitle and leaves the
        // entry unclickable; with outOfService false or null it shows buttonText and opens the
        // store.
        hostBinding.tvStoreSubTitle.text = if (!shown) "" else if (config.outOfService == true) config.subTitle else config.buttonText
        // its button ("Shop groceries") opens the store's menu
        hostBinding.bottomContainer.setOnClickListener(if (!shown || config.outOfService == true) null else View.OnClickListener {
            // A missing storeId is sent as 0.
            startActivity(Intent(this, StoreDetailRevampActivity::class.java).putExtra("storeId", config.storeId ?: 0).putExtra("storeName", config.title))
        })
    }

    override fun onStoreConfigFinished() = hideLoading()

    override fun onStoreConfigFailed() {
        binding?.tvStoreTitle?.text = ""
        binding?.tvStoreSubTitle?.text = ""
    }

    override fun showList(items: List<Any?>) {
        binding?.tvHostMessage?.text = items.joinToString("\n")
    }

    override fun onListError() {
        binding?.tvHostMessage?.text = getString(com.app.foodmandu.R.string.something_went_wrong)
    }
}
