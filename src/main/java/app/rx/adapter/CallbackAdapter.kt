/*
 * One class fills four callback roles (an Rx mapper, an Rx consumer, a Mosby view action and a
 * Branch init listener), and each instance casts its target to a type picked by index before
 * forwarding the argument. accept and apply only dispatch. apply's result must be a SingleSource,
 * so instances built for it serve as flatMap mappers. onInitFinished always treats the target as a
 * DeepLinkActivity, and run always treats it as a DirectionMapPresenter. run wires further
 * instances together: index 6 as the flatMap mapper and indices 7 and 8 as the success and error
 * consumers. A target whose type does not match its index fails with ClassCastException only when
 * the callback fires, not when the adapter is built.
 */
package app.rx.adapter

import apirequests.CallbackDispatcher
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapCallback
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapView
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback
import com.app.foodmandu.mvpArch.feature.deepLink.DeepLinkActivity
import com.app.foodmandu.mvpArch.feature.favourites.FavouritesRequestMapper
import com.app.foodmandu.mvpArch.feature.favourites.FavouritesResultConsumer
import com.app.foodmandu.mvpArch.feature.more.MoreStateSetter
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryResultCallback
import com.app.foodmandu.mvpArch.feature.orderHistory.ResultMapper
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationAction
import com.app.foodmandu.util.extensions.applySchedulers
import com.google.gson.Gson
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap
import org.json.JSONObject

/**
 * Shared adapter that routes Rx callbacks, presenter view actions and Branch init
 * results to [target], choosing the behaviour by [index].
 */
class CallbackAdapter(
    val target: Any,
    val index: Int
) : Function<Any, SingleSource<*>>, Consumer<Any>, MvpBasePresenter.ViewAction<MvpView>, Branch.BranchReferralInitListener {
    /**
     * Several indices share a branch, so the index only chooses the cast type here. Any index not
     * listed, such as 3 or 26, falls through to the PreferredLocationAction cast.
     */
    override fun accept(response: Any) {
        when (index) {
            1 -> (target as ForgotPasswordConsumer).invoke(response)
            2 -> (target as ForgotPasswordConsumer).invoke(response)
            4 -> (target as DirectionMapCallback).invoke(response)
            5 -> (target as DirectionMapCallback).invoke(response)
            7 -> (target as DirectionMapCallback).invoke(response)
            8 -> (target as DirectionMapCallback).invoke(response)
            12 -> (target as FavouritesResultConsumer).invoke(response)
            13 -> (target as FavouritesResultConsumer).invoke(response)
            14 -> (target as MoreStateSetter).invoke(response)
            15 -> (target as androidx.room.d_2).invoke(response)
            16 -> (target as MoreStateSetter).invoke(response)
            17 -> (target as androidx.room.d_2).invoke(response)
            18 -> (target as OrderHistoryResultCallback).invoke(response)
            19 -> (target as OrderHistoryResultCallback).invoke(response)
            21 -> (target as CallbackDispatcher).invoke(response)
            22 -> (target as OrderHistoryResultCallback).invoke(response)
            24 -> (target as CallbackDispatcher).invoke(response)
            25 -> (target as androidx.room.a_2).invoke(response)
            27 -> (target as PreferredLocationAction).invoke(response)
            else -> (target as PreferredLocationAction).invoke(response)
        }
    }

    /**
     * The target's return value is cast to SingleSource, so a target that returns anything else
     * throws at this point rather than inside the Rx chain. Index 6, which run uses, takes the
     * same cast as the default branch.
     */
    override fun apply(response: Any): SingleSource<*> {
        return when (index) {
            0 -> (target as CallbackDispatcher).invoke(
                response
            ) as SingleSource<*>
            6 -> (target as androidx.room.a_2).invoke(response) as SingleSource<*>
            9 -> (target as MultiResponseCallback).invoke(
                response
            ) as SingleSource<*>
            11 -> (target as FavouritesRequestMapper).invoke(
                response
            ) as SingleSource<*>
            20 -> (target as ResultMapper).invoke(response) as SingleSource<*>
            23 -> (target as MultiResponseCallback).invoke(
                response
            ) as SingleSource<*>
            26 -> (target as MultiResponseCallback).invoke(
                response
            ) as SingleSource<*>
            else -> (target as androidx.room.a_2).invoke(response) as SingleSource<*>
        }
    }

    /**
     * State changes only when error is null. On a failed init the activity's flag and parameters
     * keep their previous values, and handleDeepLink is not called.
     */
    override fun onInitFinished(branchUniversalObject: JSONObject?, error: BranchError?) {
        val activity = target as DeepLinkActivity
        if (error == null) {
            // The flag and the referring parameters are set before handleDeepLink runs, so that
            // call can read both.
            activity.isBranchInitialized = true
            activity.branchReferringParams = branchUniversalObject
            activity.handleDeepLink()
            Gson().toJson(branchUniversalObject)
        }
    }

    /**
     * Mosby runs this with the attached view. The loading indicator is shown before the request
     * chain is built or subscribed.
     */
    override fun run(view: MvpView) {
        val presenter = target as DirectionMapPresenter
        val directionMapView = view as DirectionMapView
        directionMapView.showLoading()
        // The presenter's first Single feeds its result through apply at index 6, so the second
        // request starts only after the first succeeds. An error in either one skips straight to
        // the error consumer.
        val single: Single<*>? = SingleFlatMap(
            presenter.createSingle(),
            CallbackAdapter(androidx.room.a_2(presenter, 9), 6)
        ).applySchedulers()
        // applySchedulers returns a nullable type. When it returns null, nothing is subscribed and
        // no observer is registered.
        if (single != null) {
            // ConsumerSingleObserver takes the success consumer first and the error consumer
            // second. Index 7 therefore receives the mapped result, and index 8 receives the
            // Throwable through accept.
            val observer = ConsumerSingleObserver<Any>(
                CallbackAdapter(DirectionMapCallback(directionMapView, 2), 7),
                CallbackAdapter(DirectionMapCallback(directionMapView, 3), 8)
            )
            single.subscribe(observer)
            // Registering the observer lets the presenter's composite dispose it with the other
            // subscriptions. If compositeDisposable is null, the subscription runs untracked.
            presenter.compositeDisposable?.add(observer)
        }
    }
}
