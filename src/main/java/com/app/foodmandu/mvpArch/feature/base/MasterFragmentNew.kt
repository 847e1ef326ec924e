/*
 * Gives MVP fragments a presenter lifecycle. createPresenter builds the presenter lazily,
 * onViewCreated attaches it, onDestroyView detaches it and onDestroy destroys it, so it survives
 * view recreation but not the fragment itself. Subclasses also get spinner and toast helpers over
 * Util, a forced logout, and reloadHomePage, which chains a presenter's session single into the
 * home layout request. A subclass must implement V, because attaching casts this to it.
 */
package com.app.foodmandu.mvpArch.feature.base

import android.os.Message
import app.listeners.MessageHandlerCallback
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cart.rx.SwitchCallback
import com.app.foodmandu.R
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.HomeRepository
import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutHomePageCallback
import com.app.foodmandu.util.extensions.applySchedulers
import com.app.foodmandu.util.Util
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import org.greenrobot.eventbus.EventBus

/**
 * A fragment with an MVP presenter: created once, attached while the fragment's view exists. The
 * screens it hosts go in [containerId] of the activity.
 */
abstract class MasterFragmentNew<V : MvpView, P : MvpPresenter<V>> : Fragment(), MvpView {
    /**
     * lazy runs createPresenter once, on the first read, which normally happens in onViewCreated's
     * attachView.
     */
    val presenter: P by lazy { createPresenter() }

    open val containerId: Int = R.id.container

    /**
     * Null while the fragment has no activity.
     */
    val baseFragmentManager: FragmentManager?
        get() = activity?.supportFragmentManager

    abstract fun createPresenter(): P

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is unchecked, so the compiler cannot confirm that the subclass implements V.
        @Suppress("UNCHECKED_CAST")
        presenter.attachView(this as V)
    }

    override fun onDestroyView() {
        // Detaching before super stops the presenter from reaching a view that is being torn down.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter is destroyed only with the fragment, not with each view, so its state
        // spans view recreation.
        presenter.destroy()
        super.onDestroy()
    }

    /** Ends the spinner that a request showed over the screen. */
    open fun hideLoading() = Util.dismissProgressDialog()

    /** The spinner over the screen while a request runs (ended by [hideLoading]). */
    fun showProgressWheel() = Util.showProgressDialog(requireContext())

    /** A request's error, shown as a toast. */
    open fun showErrorMessage(message: String?) = Util.showToast(context, message)

    /** Marks the session as signed in or out. */
    fun setLoginState(loggedIn: Boolean) = Util.setLoggedIn(loggedIn)

    /** The session ended (expired or refused): it is cleared and the login screen opens. */
    fun logoutUser() {
        // LoginEvent goes out before the handler call, so subscribers hear of the session change
        // first.
        EventBus.getDefault().post(LoginEvent())
        MessageHandlerCallback(5).handleMessage(Message.obtain(null, 3))
    }

    /** The home page's layout is loaded again with [presenter]'s session and kept (SwitchCallback 17 hands its rows to [listener]); a failure goes to [onError]. */
    fun reloadHomePage(presenter: BasePresenter<*>, listener: CartCheckoutHomePageCallback, onError: (Throwable) -> Any?) {
        // requireActivity throws when the fragment is not attached, so this must be called while
        // attached. The activity captured here is the one later handed to SwitchCallback.
        val activity = requireActivity()
        // flatMap starts the layout request only after createSingle emits, passing its value to
        // getHomePageLayout.
        val request = presenter.createSingle().flatMap { HomeRepository().getHomePageLayout(it) }
        // Adding the subscription to the presenter's compositeDisposable lets that disposable
        // cancel the request. The result of applySchedulers is asserted non-null.
        presenter.compositeDisposable.add(applySchedulers(request)!!.subscribe({ SwitchCallback(activity, listener, 17).invoke(it) }, { onError(it) }))
    }
}
