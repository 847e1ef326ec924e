/*
 * Routes many unrelated single-argument callbacks through one Function1 class. Each instance
 * captures a target object and an integer kind, and invoke casts both the target and its argument
 * to the types that kind expects before acting. The lower kinds drive screens, presenters and
 * listeners: they finish the image previewer, open schedules and notification links, show errors,
 * or start order and notification requests. Kinds 19 to 23 build collection and map text, filter
 * nulls, match exception causes and release a mutex. Any kind without its own branch falls to the
 * order-history filter branch, and a mismatched target or argument type fails at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.callbacks2

import android.app.Activity
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.model.Food
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationView
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationView
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationView
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationView
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterPresenter
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import com.app.foodmandu.util.routes.Routes
import com.google.android.gms.location.LocationSettingsResponse
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import io.reactivex.internal.operators.single.SingleCreate
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.serialization.InternalSerializationApi

/**
 * Function1 whose [kind] selects which callback runs against the captured [target].
 */
@OptIn(InternalSerializationApi::class)
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Fixes kind 23, so invoking this dispatcher unlocks the given mutex; the owner argument is
     * accepted but never stored.
     */
    constructor(mutex: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) : this(mutex, 23)

    /**
     * Side-effect branches return Unit. Request branches (2, 6, 9, 15, 18 and the fallback) return
     * whatever the repository or interactor call returns, so callers that need that value must use
     * one of those kinds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val activity = target as HCImagePreviewerActivity
                // The back callback argument is only checked by the cast and is not used further.
                p1 as OnBackPressedCallback
                // API 34 and later use overrideActivityTransition with the close type, while older
                // releases use overridePendingTransition, which is deprecated from that level;
                // both pass no enter animation and fade_out on exit.
                if (Build.VERSION.SDK_INT >= 34) {
                    activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, android.R.anim.fade_out)
                } else {
                    activity.overridePendingTransition(0, android.R.anim.fade_out)
                }
                // finish runs after the transition override so the fade applies to this close.
                activity.finish()
                Unit
            }
            1 -> {
                val fragment = target as Fragment
                Routes.openDeliverySchedule(fragment, p1 as com.app.foodmandu.model.appInfo.DeliverySchedule)
                Unit
            }
            2 -> {
                val presenter = target as OrderHistoryDetailPresenter
                val token = p1 as String
                // Passing the presenter's composite disposable ties the request's subscription to
                // the presenter's own disposal.
                presenter.interactor.orderRepository.getOrderHistoryDetail(token, presenter.compositeDisposable)
            }
            3 -> {
                val food = target as Food
                val deliverySchedule = p1 as com.app.foodmandu.model.appInfo.DeliverySchedule
                // The food item is updated in place with the schedule's target icon, and nothing
                // is returned but Unit.
                food.setDeliveryScheduleIcon(deliverySchedule.getTargetIcon())
                Unit
            }
            4 -> {
                val fragment = target as AllNotificationFragment
                val notification = p1 as com.app.foodmandu.model.UserNotificationDTO?
                // An empty layout name is used when the link carries none
                val activityName = if (notification?.getLink()?.getLayoutName() != null) {
                    notification?.getLink()?.getLayoutName()
                } else {
                    ""
                }
                // The parent must be a NotificationFragment; any other parent, or none, makes the
                // as? cast yield null and nothing opens. A null notification still reaches
                // openNotificationLink, with a null link, title and id and an empty layout name.
                if (activityName != null) {
                    (fragment.getParentFragment() as? NotificationFragment)?.openNotificationLink(
                        fragment.getContext(),
                        notification?.getLink(),
                        activityName,
                        notification?.getMessageTitle(),
                        notification?.getId()
                    )
                }
                Unit
            }
            5 -> {
                val view = target as AllNotificationView
                val throwable = p1 as Throwable?
                view.showErrorMessage(if (throwable != null) {
                    val message: String? = throwable.getLocalizedMessage()
                    message
                } else {
                    null
                })
                Unit
            }
            6 -> {
                val presenter = target as AllNotificationPresenter
                val page = p1 as String
                // The page string goes straight to the interactor, and the interactor's return
                // value becomes invoke's result.
                presenter.interactor.getNotifications(page, presenter.compositeDisposable)
            }
            7 -> {
                val fragment = target as GeneralNotificationFragment
                val notification = p1 as com.app.foodmandu.model.UserNotificationDTO?
                // An empty layout name is used when the link carries none
                val activityName = if (notification?.getLink()?.getLayoutName() != null) {
                    // Same flow as kind 4, for the general notification tab.
                    notification?.getLink()?.getLayoutName()
                } else {
                    ""
                }
                if (activityName != null) {
                    (fragment.getParentFragment() as? NotificationFragment)?.openNotificationLink(
                        fragment.getContext(),
                        notification?.getLink(),
                        activityName,
                        notification?.getMessageTitle(),
                        notification?.getId()
                    )
                }
                Unit
            }
            8 -> {
                val view = target as GeneralNotificationView
                val throwable = p1 as Throwable?
                view.showErrorMessage(if (throwable != null) {
                    val message: String? = throwable.getLocalizedMessage()
                    message
                } else {
                    null
                })
                Unit
            }
            9 -> {
                val presenter = target as GeneralNotificationPresenter
                val page = p1 as String
                // Same request path as kind 6, through the general notification presenter.
                presenter.interactor.getNotifications(page, presenter.compositeDisposable)
            }
            10 -> {
                val activity = target as SplashScreenActivity
                // The settings response may be null and is ignored; success is signalled without
                // inspecting it.
                val result = p1 as LocationSettingsResponse?
                activity.onLocationSettingsSuccess()
                Unit
            }
            11 -> {
                val listener = target as HomeCategoriesHttpService.HomeCategoriesListener
                // Unlike the notification error kinds, the throwable is cast as non-null here, so
                // a null argument fails at the cast.
                val throwable = p1 as Throwable
                listener.onFailure(throwable.getLocalizedMessage())
                Unit
            }
            13 -> {
                val fragment = target as OffersNotificationFragment
                val notification = p1 as com.app.foodmandu.model.UserNotificationDTO?
                // An empty layout name is used when the link carries none
                val activityName = if (notification?.getLink()?.getLayoutName() != null) {
                    // Same flow as kind 4, for the offers notification tab.
                    notification?.getLink()?.getLayoutName()
                } else {
                    ""
                }
                if (activityName != null) {
                    (fragment.getParentFragment() as? NotificationFragment)?.openNotificationLink(
                        fragment.getContext(),
                        notification?.getLink(),
                        activityName,
                        notification?.getMessageTitle(),
                        notification?.getId()
                    )
                }
                Unit
            }
            14 -> {
                val view = target as OffersNotificationView
                val throwable = p1 as Throwable?
                view.showErrorMessage(if (throwable != null) {
                    val message: String? = throwable.getLocalizedMessage()
                    message
                } else {
                    null
                })
                Unit
            }
            15 -> {
                val presenter = target as OffersNotificationPresenter
                val page = p1 as String
                presenter.interactor.getNotifications(page, presenter.compositeDisposable)
            }
            16 -> {
                val fragment = target as OrderNotificationFragment
                val notification = p1 as com.app.foodmandu.model.UserNotificationDTO?
                // An empty layout name is used when the link carries none
                val activityName = if (notification?.getLink()?.getLayoutName() != null) {
                    // Same flow as kind 4, for the order notification tab.
                    notification?.getLink()?.getLayoutName()
                } else {
                    ""
                }
                if (activityName != null) {
                    (fragment.getParentFragment() as? NotificationFragment)?.openNotificationLink(
                        fragment.getContext(),
                        notification?.getLink(),
                        activityName,
                        notification?.getMessageTitle(),
                        notification?.getId()
                    )
                }
                Unit
            }
            17 -> {
                val view = target as OrderNotificationView
                val throwable = p1 as Throwable?
                view.showErrorMessage(if (throwable != null) {
                    val message: String? = throwable.getLocalizedMessage()
                    message
                } else {
                    null
                })
                Unit
            }
            18 -> {
                val presenter = target as OrderNotificationPresenter
                val page = p1 as String
                // Same request path as kind 6, through the order notification presenter.
                presenter.interactor.getNotifications(page, presenter.compositeDisposable)
            }
            19 -> {
                val collection = target as AbstractCollection<*>
                // An element that is the collection itself prints as a placeholder instead of
                // recursing into the collection's own toString; a null element prints as null.
                if (p1 === collection) "(this Collection)" else p1.toString()
            }
            20 -> {
                val map = target as AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                // Builds key=value text, so an entry 1 to "a" gives 1=a. A key or value identical
                // to the map is replaced by the placeholder to avoid endless recursion.
                StringBuilder().apply {
                    append(
                        if (entry.key === map) {
                            "(this Map)"
                        } else {
                            entry.key.toString()
                        }
                    )
                    append('=')
                    append(if (entry.value === map) "(this Map)" else entry.value.toString())
                }.toString()
            }
            21 -> {
                val last = target as kotlin.jvm.internal.Ref.BooleanRef
                val value = p1
                // The shared flag lets only the first null map to false, and every other element
                // maps to true. For input a, null, b, null the results are true, false, true,
                // true, because the first null sets the flag.
                if (!last.element && value == null) {
                    last.element = true
                    false
                } else {
                    true
                }
            }
            22 -> {
                val initializer = target as kotlin.jvm.functions.Function1<Throwable, Throwable>
                val current = p1 as Throwable
                // Any exception thrown while building the cause is caught and turns into null.
                val cause = try {
                    initializer.invoke(current) as Throwable
                } catch (e: Throwable) {
                    null
                }
                // Keeps the built cause only if its message equals the current throwable's message
                // or its toString text. For example, current IOException("x") matches a cause
                // whose message is "x" or "java.io.IOException: x"; otherwise the result is null.
                if (cause?.message == current.message || cause?.message == current.toString()) cause else null
            }
            23 -> {
                val mutex = target as MutexImpl
                p1 as Throwable?
                mutex.unlock(null)
                Unit
            }
            else -> {
                val presenter = target as OrderHistoryFilterPresenter
                val token = p1 as String
                val repository = presenter.interactor.repository
                // The repository call is wrapped in an RxJava Single built with SingleCreate, so
                // the work starts only when the returned Single is subscribed.
                SingleCreate(androidx.transition.a_2(repository, 24, token, presenter.compositeDisposable))
            }
        }
    }
}
