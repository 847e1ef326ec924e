/*
 * Implements RxJava Function and Consumer, RxJava 1 Action1, Play services OnSuccessListener,
 * Mosby's ViewAction and jsoup's NodeVisitor, so one wrapped target can be given to whichever API
 * needs it. accept and apply use kind to choose the cast for target, while head, onSuccess, c and
 * call cast it without checking kind. run builds token-then-request Rx chains for two presenters,
 * wiring further dispatchers and adapters as mapper and callbacks.
 */
package app.feature.callbacks

import app.callbacks4.ActionDispatcher
import apirequests.CartRequestRouter
import app.cancel.tip.CancelTipCallback
import app.cart.rx.SwitchCallback
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailMapper
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfilePresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileView
import com.app.foodmandu.util.extensions.applySchedulers
import com.google.android.gms.tasks.OnSuccessListener
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap
import java.util.concurrent.atomic.AtomicBoolean
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.CDataNode
import org.jsoup.nodes.Comment
import org.jsoup.nodes.DataNode
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeFilter
import org.jsoup.select.NodeVisitor
import app.rx.ConsumerFunctionAdapter
import app.rx.UpdateProfileCallback
import app.di.SingleMapper
import view.ViewCallback
import rx.functions.Action1

/** Adapts a wrapped callback to several listener interfaces; [kind] selects which callback type [target] is. */
class CallbackDispatcher(private val target: Any, private val kind: Int) :
    OnSuccessListener<Any?>, Function<Any, SingleSource<*>>, MvpBasePresenter.ViewAction<MvpView>,
    Consumer<Any?>, Action1<Any?>, NodeVisitor {
    /**
     * Appends the raw content of data, comment and CDATA nodes to the StringBuilder target as each
     * node is entered; every other node type adds nothing.
     */
    override fun head(node: Node, depth: Int) {
        val accum = target as StringBuilder
        if (node is DataNode) {
            accum.append(node.wholeData)
        } else if (node is Comment) {
            accum.append(node.data)
        } else if (node is CDataNode) {
            accum.append(node.wholeText)
        }
    }

    override fun accept(p: Any?) {
        when (kind) {
            0 -> (target as SwitchCallback)(p)
            1, 2 -> (target as CancelTipCallback)(p)
            // Unlisted kinds (3, 5, 8, 9, 12, 15, 18, 21 and any above 22) fall through to
            // UpdateProfileCallback. A new kind must be listed here unless its target is that
            // type.
            4, 6, 7, 11, 13, 14, 16, 17, 19, 20, 22 -> (target as ViewCallback)(p)
            10 -> (target as CartRequestRouter)(p)
            else -> (target as UpdateProfileCallback)(p)
        }
    }

    /**
     * Maps a value to the next Single in a flatMap. Kinds without a case use SwitchCallback, and a
     * result that is not a SingleSource fails the cast.
     */
    override fun apply(p: Any): SingleSource<*> =
        when (kind) {
            5 -> (target as CartRequestRouter)(p)
            12 -> (target as ActionDispatcher)(p)
            15 -> (target as SingleMapper)(p)
            18 -> (target as SwitchCallback)(p)
            21 -> (target as StoreDetailMapper)(p)
            8 -> (target as MultiResponseCallback)(p)
            else -> (target as SwitchCallback)(p)
        } as SingleSource<*>

    /**
     * Kind 9 drives the restaurant-detail chain, and every other kind assumes an update-profile
     * presenter and view.
     */
    override fun run(view: MvpView) {
        when (kind) {
            9 -> {
                val presenter = target as RestaurantDetailPresenter
                val detailView = view as RestaurantDetailView
                val tokenSingle = presenter.createSingle()
                // Wrapping in kind 12 makes apply forward each token to ActionDispatcher, which
                // turns the token Single into the request Single.
                val mapper = CallbackDispatcher(ActionDispatcher(presenter, 3), 12)
                val single = SingleFlatMap(tokenSingle, mapper).applySchedulers()
                if (single != null) {
                    // Kinds 13 and 14 are in accept's ViewCallback list, so success and error
                    // reach the view through ViewCallback kinds 3 and 4.
                    val onSuccess = CallbackDispatcher(ViewCallback(detailView, 3), 13)
                    val onError = CallbackDispatcher(ViewCallback(detailView, 4), 14)
                    val observer = ConsumerSingleObserver(onSuccess, onError)
                    single.subscribe(observer)
                    // Registering the observer lets the presenter dispose the request. If
                    // compositeDisposable is null, the subscription still runs but is not tracked.
                    presenter.compositeDisposable?.add(observer)
                }
            }
            else -> {
                val presenter = target as UpdateProfilePresenter
                val profileView = view as UpdateProfileView
                // Loading is shown before the chain is built, so it also appears when
                // applySchedulers yields null and nothing is subscribed.
                profileView.showLoading()
                val tokenSingle = presenter.createSingle()
                val mapper = ConsumerFunctionAdapter(ActionDispatcher(presenter, 5), 0)
                val single = SingleFlatMap(tokenSingle, mapper as Function<String, SingleSource<Any>>).applySchedulers()
                if (single != null) {
                    val onSuccess = ConsumerFunctionAdapter(UpdateProfileCallback(profileView, 2), 1)
                    val onError = ConsumerFunctionAdapter(UpdateProfileCallback(profileView, 3), 2)
                    val observer = ConsumerSingleObserver(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
        }
    }

    /**
     * Ignores kind, so any target reaching onSuccess must be a SwitchCallback.
     */
    override fun onSuccess(p: Any?) {
        (target as SwitchCallback)(p)
    }

    fun c(node: Node): NodeFilter.FilterResult {
        val blank = target as AtomicBoolean
        // The flag is set and the walk stops at the first TextNode whose text is not blank.
        // If no node matches, the flag keeps its prior value.
        if (node is TextNode && !StringUtil.isBlank(node.wholeText)) {
            blank.set(true)
            return NodeFilter.FilterResult.STOP
        }
        return NodeFilter.FilterResult.CONTINUE
    }

    /**
     * Also ignores kind, so the target must be an ActionDispatcher.
     */
    override fun call(p: Any?) {
        (target as ActionDispatcher).invoke(p)
    }
}
