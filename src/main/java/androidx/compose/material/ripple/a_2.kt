/*
 * Runs one of many unrelated one-shot actions from a posted Runnable. The constructor pairs a
 * target object b with an integer a, and run() casts b to the type that a's branch expects and
 * calls into it. Branches share no state; each touches only b and, in some branches, global
 * singletons such as Constants, EventBus or FirebaseInstanceId. If a and the runtime type of b
 * don't match, run() throws ClassCastException, except in branch 1, whose nullable cast lets a
 * null b pass. The Suppress annotation lets the file use members that Kotlin would otherwise
 * reject as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.material.ripple

import android.app.Activity
import android.os.RemoteException
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.http.`MatchPredictionHttpService$getMatchList$1`
import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import com.app.foodmandu.mvpArch.feature.account.AccountFragment
import com.app.foodmandu.mvpArch.feature.deliveryBoyTracking.MapActivity
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.shared.helper.RiderOfflineInfoAdapter
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.CategoryDetailViewHolder
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.constants.Constants
import com.app.foodmandu.util.progresswheel.LoadProgressWheel
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.FirebaseApp
import com.google.firebase.components.b_2
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.android.gms.tasks.OnCompleteListener
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.screens.knowledge_base.article.ArticleWebView
import com.synevik.library.utils.OrganizationStatus
import com.synevik.library.utils.cancel_popup.HcBottomPopupView
import com.synevik.library.utils.extensions.fadeOut
import com.synevik.library.utils.text.DebounceTypingWatcher
import com.synevik.library.utils.text.ThrottleTypingWatcher
import com.synevik.library.utils.views.toolbar.chat.HCAgentsView
import com.synevik.library.utils.views.under_keyboard.KeyboardHeightProvider
import com.synevik.library.utils.views.under_keyboard.UnderKeyboardView
import app.di.EventBusHelper
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

// Runs one of several posted actions on [b], selected by [a].
class a_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : Runnable {

    override fun run() {
        // Codes 4 and 6 have no branch of their own, so they reach the final else, as does any
        // value below 0 or above 19.
        when (a) {
            0 -> (b as RippleHostView).removeRipple()
            // The cast is nullable, so a null b makes this branch do nothing; otherwise the job is
            // cancelled with no cause.
            1 -> (b as Job?)?.cancel(null)
            // If swipeRefreshLayout is null the safe call skips the assignment and nothing is
            // shown.
            2 -> (b as LoadProgressWheel).swipeRefreshLayout?.isRefreshing = true
            3 -> {
                val reason = b as FlushReason
                // When CrashShieldHandler reports the class as crashing, the flush is skipped
                // entirely. Any throwable from the call is handed to the shield rather than
                // propagating off this Runnable.
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
                    try {
                        // flushAndWait is given the FlushReason carried in b.
                        AppEventQueue.flushAndWait(reason)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AppEventQueue::class.java)
                    }
                }
            }
            5 -> (b as WorkInitializer).ensureContextsScheduled()
            7 -> (b as ArticleWebView.JavaScriptInterface).a?.f()
            // The callback b is invoked only once the current time is past c + a - 500; with c =
            // 10000 and a = 1000 it runs only after 10500, and any earlier run does nothing.
            8 -> (b as DebounceTypingWatcher).let { watcher ->
                if (System.currentTimeMillis() > watcher.c + watcher.a - 500) {
                    watcher.b.invoke()
                }
            }
            // The state is reset and a.a(false) called only once the time is past d + 500; with d
            // = 10000 that means after 10500, otherwise the run has no effect.
            9 -> (b as ThrottleTypingWatcher).let { watcher ->
                if (System.currentTimeMillis() > watcher.d + 1000L - 500) {
                    watcher.c = false
                    watcher.a.a(false)
                }
            }
            10 -> (b as HCAgentsView).let { v ->
                for (i in 0 until v.f) {
                    try {
                        // A non-HcUserModel element throws ClassCastException here, which the
                        // catch below absorbs for that index only.
                        val model = v.c[i] as HcUserModel
                        // An entry counts as online when model.online is set or OrganizationStatus.isTeamOnline() returns true.
                        val isOnline = model.online || OrganizationStatus.isTeamOnline()
                        // The index and the computed online flag are passed to v.e.a, one call per
                        // entry.
                        v.e.a(i, isOnline)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            11 -> (b as LoginFragment).let { fragment ->
                Util.dismissProgressDialog()
                // With no activity, the navigation steps are skipped, but the instance-id request
                // and the EventBus dispatch below still run.
                if (fragment.activity != null) {
                    if (fragment.activity is MainActivity) {
                        val accountFragment = AccountFragment()
                        // The context is cast to AppCompatActivity, so a context of any other type
                        // throws ClassCastException.
                        fragment.context?.let { context ->
                            ((context as AppCompatActivity).supportFragmentManager?.beginTransaction()?.let { transaction ->
                                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                transaction.addToBackStack("AccountFragment")
                                // The replace puts a fresh AccountFragment into accountContainer
                                // under the tag "AccountFragment", and the back-stack entry lets
                                // Back return to the earlier screen.
                                transaction.replace(R.id.accountContainer, accountFragment, "AccountFragment")
                                transaction.commit()
                            })
                        }
                    } else {
                        // Outside MainActivity, the host activity is closed instead of being shown
                        // the account screen.
                        fragment.activity?.finish()
                    }
                }
                // The completion listener is built by b_2 from the fragment and the code 20.
                FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).instanceId.addOnCompleteListener(b_2(fragment, 20) as OnCompleteListener<InstanceIdResult>)
                EventBusHelper.dispatch(EventBus.getDefault())
            }
            12 -> UnderKeyboardView.d(b as KeyboardHeightProvider)
            13 -> (b as OffersOnDeviceShakeActivity).let { activity ->
                activity.mediaPlayer?.start()
            }
            14 -> (b as ViewObserver).onGlobalLayout()
            15 -> (b as HcBottomPopupView).let { popupView ->
                popupView.fadeOut(100L)
                popupView.a.removeCallbacksAndMessages(null)
            }
            16 -> (b as StoreSearchActivity).handlePendingTask()
            17 -> (b as RestaurantDetailActivityK).handlePendingUpdate()
            18 -> FoodManduRestClient.dispatchMatchList(b as `MatchPredictionHttpService$getMatchList$1`)
            19 -> (b as MapActivity).let { mapActivity ->
                if (!Constants.isRiderOnline) {
                    // The flag becomes true only when it is exactly false; a null value stays
                    // null.
                    if (mapActivity.isRiderOfflineShown == false) {
                        mapActivity.isRiderOfflineShown = true
                    }
                    // The rider latitude is used if known, else the vendor latitude plus 0.0001
                    // (27.7 gives 27.7001), else 0.0 when there is no order history.
                    val lat = if (Constants.riderLatitude == null) {
                        if (mapActivity.orderHistory != null) {
                            mapActivity.orderHistory!!.vendorLat + 0.0001
                        } else
                            0.0
                    } else
                        Constants.riderLatitude!!

                    val longitude = 0.0
                    // The longitude uses the same fallback order, with longitude (0.0) as the last
                    // resort.
                    val lng = if (Constants.riderLongitude == null) {
                        if (mapActivity.orderHistory != null) {
                            mapActivity.orderHistory!!.vendorLng + 0.0001
                        } else
                            longitude
                    } else
                        Constants.riderLongitude!!

                    // The marker is built only once; while riderOfflineMarker exists, later
                    // offline runs change nothing on the map.
                    if (mapActivity.riderOfflineMarker == null && mapActivity.googleMap != null) {
                        val customInfoWindowAdapter = RiderOfflineInfoAdapter()
                        val inflate = mapActivity.layoutInflater.inflate(R.layout.custom_window_info_others, null)
                        customInfoWindowAdapter.infoView = inflate
                        // The adapter uses the inflated custom_window_info_others layout as its
                        // info view, and it is set on the map before the marker is added.
                        mapActivity.googleMap!!.setInfoWindowAdapter(customInfoWindowAdapter)

                        val markerOptions = MarkerOptions()
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mapActivity.getMarkerBitmap(R.drawable.ic_delvery_boy_marker)))
                        markerOptions.title(mapActivity.getString(R.string.label_rider_not_available))
                        // googleMap is checked again, and riderOfflineMarker is left null if the
                        // map has gone.
                        mapActivity.riderOfflineMarker = if (mapActivity.googleMap != null) {
                            markerOptions.position(LatLng(lat, lng))
                            mapActivity.googleMap!!.addMarker(markerOptions)
                        } else
                            null
                        if (mapActivity.riderOfflineMarker != null) mapActivity.riderOfflineMarker!!.showInfoWindow()
                        // The camera moves to the same point as the marker, at the activity's
                        // zoomLevel.
                        if (mapActivity.googleMap != null) mapActivity.googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), mapActivity.zoomLevel))
                    }
                } else {
                    val marker = mapActivity.riderOfflineMarker
                    if (marker != null) {
                        // A RemoteException from the query is rethrown as the unchecked
                        // RuntimeRemoteException, so it leaves run() instead of being handled
                        // here.
                        val infoWindowShown = try {
                            marker.isInfoWindowShown
                        } catch (e: RemoteException) {
                            throw RuntimeRemoteException(e)
                        }
                        // The marker's info window is hidden if shown, and the marker is removed
                        // and cleared.
                        if (infoWindowShown) marker.hideInfoWindow()
                        mapActivity.riderOfflineMarker?.remove()
                        mapActivity.riderOfflineMarker = null
                    }
                }
            }
            else -> {
                // The view's current width is read, and the height is set to half of it, so a 400
                // px wide view becomes 400 by 200; a view not yet laid out gives 0 by 0.
                val width = (b as CategoryDetailViewHolder).categoryView.width.toFloat()
                (b as CategoryDetailViewHolder).categoryView.layoutParams =
                    RelativeLayout.LayoutParams(width.toInt(), (width * 0.5).toInt())
            }
        }
    }
}
