/*
 * Packs many small callbacks into one function object. A constructor stores a selector number and
 * up to three captured values (p1, p2, p3), and invoke switches on the selector, casts those
 * fields back to the types that case expects, and runs the case with the argument it receives.
 * Some cases return a deferred SingleCreate built from a presenter's repository and the incoming
 * token. Others fetch notifications through an interactor, run home-page layout work on a one-off
 * executor, rebuild a chat push notification, or replace the locally stored app info from an
 * AppInfoResponse and then compare versions. The selector and the three values are vals set once,
 * so an instance always runs the same branch, and a wrong field type surfaces only when invoke
 * reaches that branch.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.MainActivityPresenter
import com.app.foodmandu.feature.bottomNav.MainActivityPresenterParseDeliverySchedule
import com.app.foodmandu.feature.bottomNav.MainActivityView
import com.app.foodmandu.feature.bottomNav.home.HomePresenter
import com.app.foodmandu.feature.bottomNav.home.HomePresenterParseDeliverySchedule
import com.app.foodmandu.feature.bottomNav.home.HomeView
import com.app.foodmandu.feature.homeCategories.CategoryListPresenter
import com.app.foodmandu.feature.homeCategories.CategoryListPresenterGetHomeCategories
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.http.VersionHttpService
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.CancelTipReason
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.QaFeedback
import com.app.foodmandu.model.RateFeedBack
import com.app.foodmandu.model.ShakeGameConfig
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.model.response.appInfo.Questionaries
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.app.foodmandu.mvpArch.feature.account.AccountPresenter
import com.app.foodmandu.mvpArch.feature.account.AccountPresenterGetHomePageLayout
import com.app.foodmandu.mvpArch.feature.account.AccountView
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryRowsListener
import com.app.foodmandu.mvpArch.feature.notification.NotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationPresenterParseDeliverySchedule
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationView
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationPresenterParseDeliverySchedule
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationView
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationPresenterParseDeliverySchedule
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationView
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationPresenterParseDeliverySchedule
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationView
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryMessageHandler
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryPresenter
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationPresenter
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.CategoryDetailViewHolder
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenter
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenterGetHomePageLayout
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchView
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultPresenter
import com.app.foodmandu.util.GlobalUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.utils.extensions.ColorsKt
import com.synevik.library.utils.extensions.ImageViewKt
import com.synevik.library.utils.extensions.StringKt
import com.synevik.library.utils.notifications.HcNotificationsHelper
import com.synevik.library.utils.theme_controller.HcColorDelegate
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import pushcallbacks.AvatarLoadCallback
import requests.TokenSingleSource
import retrofit2.Response
import apirequests.ApiRequestAction
import viewcallbacks.ConsumerAdapter
import viewcallbacks.ViewCallback
import java.util.ArrayList
import java.util.concurrent.Executors

// Shared callback; selector picks which of the bundled callbacks runs on invoke
class MultiResponseCallback : (Any?) -> Any? {
    /**
     * Chooses the branch in invoke. Values 0 to 26 each have their own case, and every other value
     * falls through to the CategoryDetailViewHolder case at the end.
     */
    val selector: Int
    /**
     * The three captured values have a different meaning for each selector, and every branch casts
     * them back. The order in which a constructor stores them must match what that branch reads,
     * or the cast fails when invoke runs.
     */
    val p1: Any?
    val p2: Any?
    val p3: Any?

    constructor(p1: Int?, p2: Int?, p3: SingleEmitter<*>?, repo: ShoppingCartRepository?) {
        // This constructor always selects 20 (saveCartResponse). p1 and p2 are the two Int values
        // used when clearing Food and CartItem rows, and p3 is the emitter that receives the
        // parsed cart list.
        selector = 20
        this.p1 = p1
        this.p2 = p2
        this.p3 = p3
    }

    /**
     * The parameters are in the order p1, p3, p2, selector. The second argument goes into p3 and
     * the third, a String, goes into p2, so callers must not assume positional order here.
     */
    constructor(p1: Any?, p3: Any?, p2: String?, selector: Int) {
        this.selector = selector
        this.p1 = p1
        this.p3 = p3
        this.p2 = p2
    }

    /**
     * General form: the selector comes second, and p2 and p3 are stored in the order given.
     */
    constructor(p1: Any?, selector: Int, p2: Any?, p3: Any?) {
        this.selector = selector
        this.p1 = p1
        this.p2 = p2
        this.p3 = p3
    }

    /**
     * The parameter p1 is the value passed to invoke and shadows the field of the same name.
     * Inside the branches, this.p1 is the captured value and bare p1 is the argument, which is a
     * token, response, error or typeface depending on the case. The result is a Single, whatever
     * the interactor's fetch returns, Unit, or null (from searchStores).
     */
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> {
                // Selector 0 ignores the invoke argument. Origin and destination come from p2 and
                // p3, and the presenter's repository and disposable container are handed to
                // ApiRequestAction together with them.
                val presenter = this.p1 as DirectionMapPresenter
                val origin = this.p2 as String?
                val destination = this.p3 as String?
                val interactor = presenter.interactor
                val disposableList = presenter.compositeDisposable
                val repository = interactor.repository
                // SingleCreate defers the work. Nothing in the source runs until the returned
                // Single is subscribed, and each subscription runs it again with its own emitter.
                SingleCreate(ApiRequestAction(repository, origin, destination, disposableList, 16))
            }
            1 -> {
                // Selectors 1 and 2 share one shape for different presenters. The argument must be
                // a String token, p2 and p3 follow it in order, and only the trailing literal
                // handed to d_2 differs.
                val presenter = this.p1 as OrderHistoryPresenter
                val lat = this.p2 as String?
                val lng = this.p3 as String?
                val token = p1 as String
                // The interactor is read from the presenter at call time, so it must already be
                // set when the callback is invoked, not when it is built.
                val interactor = presenter.interactor
                val disposableList = presenter.compositeDisposable
                val repository = interactor.repository
                SingleCreate(androidx.work.d_2(repository, token, lat, lng, disposableList, 7))
            }
            2 -> {
                val presenter = this.p1 as PreferredLocationPresenter
                val lat = this.p2 as String?
                val lng = this.p3 as String?
                val token = p1 as String
                val interactor = presenter.interactor
                val disposableList = presenter.compositeDisposable
                val repository = interactor.repository
                SingleCreate(androidx.work.d_2(repository, token, lat, lng, disposableList, 2))
            }
            3 -> {
                // Selector 3 is an error handler. The argument must be a Throwable, p2 a Context,
                // and p3 an Int offset that must not be null when the network is up.
                val view = this.p1 as UniversalSearchView
                val context = this.p2 as Context
                val offset = this.p3 as Int?
                val error = p1 as Throwable
                // Progress is hidden before the guard, so it is hidden even when the error itself
                // is suppressed.
                view.hideProgress()
                // GlobalUtils.isErrorShown is global and is set to true before anything is shown,
                // so only the first error gets through. Nothing in this class sets it back to
                // false.
                if (!GlobalUtils.isErrorShown) {
                    GlobalUtils.isErrorShown = true

                    // When online, the error text is shown through the view. When offline, a
                    // generic network error is shown instead and the throwable's message is not
                    // used.
                    if (Util.isNetworkAvailable(context)) {
                        Util.dismissProgressDialog()
                        val msg = error.localizedMessage ?: ""
                        // An offset above 1 is stepped back by one before it is reported: 3
                        // becomes 2, while 1 or lower is passed unchanged. offset!! throws if p3
                        // was null.
                        view.showMessage(
                            if (offset!! > 1) offset - 1 else offset,
                            msg
                        )
                    } else {
                        Util.showNetworkError(context)
                    }
                }
                Unit
            }
            4 -> {
                // Same pattern as selectors 1 and 2, but here p2 is a String segment and p3 an Int
                // offset, passed after the token in that order.
                val presenter = this.p1 as UniversalSearchPresenter
                val segment = this.p2 as String?
                val offset = this.p3 as Int?
                val token = p1 as String
                val interactor = presenter.interactor
                val disposableList = presenter.compositeDisposable
                val repository = interactor.repository
                SingleCreate(androidx.work.d_2(repository, token, segment, offset, disposableList, 4))
            }
            5 -> {
                // Selector 5 accepts null for the presenter, the activity, the listener and the
                // response alike. They reach HomeLayoutTask as they are, after the listener is
                // wrapped in CategoryListPresenterGetHomeCategories.
                val presenter = this.p1 as CategoryListPresenter?
                val activity = this.p2 as FragmentActivity?
                val rowsListener = this.p3 as CategoryRowsListener?
                val response = p1 as HomePageLayoutResponse?

                val categoryListPresenterGetHomeCategories =
                    CategoryListPresenterGetHomeCategories(rowsListener)
                // A new single-thread executor is created on every invocation, and the layout task
                // runs on it, off the calling thread; its thread ends once the task is done.
                val executor = Executors.newSingleThreadExecutor()
                // The Handler is bound to the main looper, so anything the task posts through it
                // runs on the UI thread even though the task itself runs on the executor's thread.
                val handler = Handler(Looper.getMainLooper())
                executor.execute(
                    androidx.work.HomeLayoutTask(handler, response, presenter, activity, categoryListPresenterGetHomeCategories, 1)
                )
                // shutdown only refuses new submissions. The task already queued still runs to
                // completion, and then the executor's thread ends.
                executor.shutdown()
                // Returns Unit at once, usually before the layout work has finished.
                Unit
            }
            6 -> {
                // Returns whatever fetchNotifications returns. The category is the literal "All",
                // the same as selector 10. The invoke argument must be a non-null String token.
                val presenter = this.p1 as NotificationPresenter
                val segment = this.p2 as Int?
                val offset = this.p3 as Int?
                presenter.interactor.fetchNotifications(
                    p1 as String,
                    segment, offset, "All", presenter.compositeDisposable
                )
            }
            7 -> {
                // Here p3 holds the presenter and p2 the order id. The presenter may be null and
                // is passed on unchanged to OrderHistoryMessageHandler. The dialog shows the
                // server's answer.
                val context = this.p1 as Context
                val presenter = this.p3 as OrderHistoryDetailPresenter?
                val orderId = this.p2 as String?
                Util.showMessageDialog(
                    context,
                    (p1 as GeneralSuccessResponse?)?.message,
                    OrderHistoryMessageHandler(presenter, orderId, context)
                )
                Unit
            }
            8 -> {
                // Selector 8 uses nothing from the invoke argument. It looks up the cart by the
                // restaurant id in p2, and p3 must be a non-null OrderHistoryDetailView.
                val presenter = this.p1 as OrderHistoryDetailPresenter
                val restaurantId = this.p2 as String?
                val view = this.p3 as OrderHistoryDetailView
                // findByRestaurantId may return null. Both outcomes hide loading first, then show
                // either the cart or the not-found state.
                val shoppingCart = ShoppingCart.findByRestaurantId(restaurantId)

                if (shoppingCart == null) {
                    view.hideLoading()
                    view.showCartNotFound()
                } else {
                    view.hideLoading()
                    view.showCart(shoppingCart)
                }
                Unit
            }
            9 -> {
                // Selector 9 replaces all stored app info with the content of an AppInfoResponse
                // for the all-notifications screen. Selectors 11, 14, 16, 24 and 25 repeat the
                // same routine for other presenters, with small differences noted there.
                val sourceContext = this.p1 as Context
                val presenter = this.p2 as AllNotificationPresenter
                val view = this.p3 as AllNotificationView
                val appInfoResponse = p1 as AppInfoResponse?
                if (!Util.isNetworkAvailable(sourceContext)) {
                    return Unit
                }
                // A null response skips every write and keeps the old rows, but still reaches
                // dismissProgressDialog at the end of the branch.
                if (appInfoResponse != null) {
                    // Every table is emptied before anything is written. After a full run, each
                    // table holds only rows from this response and none from earlier calls.
                    AppInfo.deleteAll()
                    AppContacts.deleteAll()
                    ShakeGameConfig.deleteAll()
                    CancelTipReason.deleteAll()
                    CancelTipFeedback.deleteAll()
                    QaFeedback.deleteAll()
                    RateFeedBack.deleteAll()
                    val notice = appInfoResponse.notice

                    if (appInfoResponse.notice != null) {
                        notice?.noticeId
                        notice?.notice
                        notice?.actionTitle
                        notice?.okTitle
                        notice?.imagePath
                        notice?.type

                        val link = notice?.link

                        if (link != null) {
                            val newLink = com.app.foodmandu.model.Link()
                            newLink.vendor_id = link.vendorId?.toLong() ?: 0L
                            newLink.menu_id = link.menuId?.toLong() ?: 0L
                            newLink.layoutName = link.layoutName.toString()
                            newLink.type = link.type
                            newLink.keyword = link.keyword
                            newLink.action = link.action
                            newLink.category_id = link.categoryId?.toLong() ?: 0L
                            newLink.url = link.url
                            newLink.menuCategoryId = link.menuCategoryId?.toLong() ?: 0L
                            newLink.orderId = link.orderId?.toLong() ?: 0L
                        }
                    }
                    val syneVik = appInfoResponse.syneVik
                    // Stored credentials are replaced only when the response carries a syneVik
                    // section; otherwise the old ones are kept.
                    if (syneVik != null) {
                        try {
                            // Old credential rows are deleted one by one. A failure here is
                            // printed and does not stop the new credentials from being saved
                            // below.
                            val credentialList = SyneVikDbManager.getCredentials()
                            if (credentialList != null && !credentialList.isEmpty()) {
                                for (credential in credentialList) {
                                    credential.delete()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        //Now we store new credentials into DB
                        try {
                            // Missing organisation and secret become empty text and a missing
                            // appId becomes 0. Any exception while building or saving is caught
                            // and printed, which leaves the old rows deleted with nothing in their
                            // place.
                            val credentials = HelpCrunchCredentials()
                            credentials.setOrganisation(syneVik.organisation ?: "")
                            val appId = syneVik.appId
                            credentials.setAppId(if (appId != null) appId.toInt() else 0)
                            credentials.setSecret(syneVik.secret ?: "")
                            credentials.save()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    val deliverySchedule = appInfoResponse.deliverySchedule


                    // deleteSchedules is subscribed on the io scheduler and its result is
                    // delivered on the main thread to the parse consumer, which receives the new
                    // schedule and the same manager. The rest of the branch continues without
                    // waiting, and the try covers only building and subscribing, not errors that
                    // arrive later on the stream.
                    if (deliverySchedule != null) {
                        try {
                            //Instantiate db manager class
                            val deliveryScheduleDbManager = DeliveryScheduleDbManager()
                            //Perform operation in another single stream (thread)
                            deliveryScheduleDbManager.deleteSchedules()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    AllNotificationPresenterParseDeliverySchedule(
                                        deliverySchedule,
                                        deliveryScheduleDbManager
                                    )
                                )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    val orderRatingNotice = appInfoResponse.orderRating

                    if (orderRatingNotice != null) {
                        orderRatingNotice.noticeId
                        orderRatingNotice.notice

                        orderRatingNotice.actionTitle
                        orderRatingNotice.okTitle
                        orderRatingNotice.imagePath
                    }


                    val link = orderRatingNotice?.link

                    if (link != null) {
                        val newLink = com.app.foodmandu.model.Link()
                        newLink.vendor_id = link.vendorId?.toLong() ?: 0L
                        newLink.menu_id = link.menuId?.toLong() ?: 0L
                        newLink.layoutName = link.layoutName.toString()
                        newLink.type = link.type
                        newLink.keyword = link.keyword
                        newLink.action = link.action
                        newLink.category_id = link.categoryId?.toLong() ?: 0L
                        newLink.url = link.url
                        newLink.menuCategoryId = link.menuCategoryId?.toLong() ?: 0L
                        newLink.orderId = link.orderId?.toLong() ?: 0L
                    }


                    //Create App info data object and save it to
                    val info = AppInfo()
                    // Each AppInfo field is copied as given. The social links are all null when
                    // the response has no social section.
                    info.setCopyright(appInfoResponse.copyright)
                    info.setVersion(appInfoResponse.version)
                    info.setFacebook_url(appInfoResponse.social?.facebook)
                    info.setWebsite_url(appInfoResponse.social?.website)
                    info.setTwitter_url(appInfoResponse.social?.twitter)
                    info.setInstragram_url(appInfoResponse.social?.instagram)
                    info.setYoutube_url(appInfoResponse.social?.youtube)
                    info.setLinkedin_url(appInfoResponse.social?.linkedin)
                    info.setTiktok_url(appInfoResponse.social?.tiktok)
                    info.setForceUpdate(appInfoResponse.forceUpdate)
                    // A missing notificationCount is stored as 0.
                    info.setNotificationCount(appInfoResponse.notificationCount ?: 0)
                    // A missing sessionTime is stored as 0 seconds; a present one is narrowed with
                    // toInt.
                    info.setSessionOutInSeconds(appInfoResponse.sessionTime?.toInt() ?: 0)
                    val showchatwindow = appInfoResponse.showchatwindow
                    // setShowChatWindow is called only when the response carries a value, so
                    // otherwise the AppInfo keeps whatever it was constructed with.
                    if (showchatwindow != null) {
                        info.setShowChatWindow(showchatwindow)
                    }

                    val phone = appInfoResponse.phone
                    // phone?.size != null is only a null check on phone. Each entry is cast to
                    // String, saved as an AppContacts row, and appended to the shared
                    // VersionHttpService.contactList. If that list is null, the safe call skips
                    // the whole add, including building and saving the contact.
                    if (phone?.size != null) {
                        for (i in 0 until phone.size) {
                            VersionHttpService.contactList?.add(
                                AppContacts(phone.get(i) as String).saveContact()
                            )
                            // setContacts gets the same shared list after every add, so when the
                            // loop ends the info refers to a list holding every number appended so
                            // far. AppContacts.deleteAll above clears the table, not this list.
                            info.setContacts(VersionHttpService.contactList)
                        }
                    }

                    // Saved only after the contact loop, so setContacts has already been called
                    // when save runs.
                    info.save()

                    // A ShakeGameConfig row is saved on every run. Without a shakeGame section it
                    // gets game id 0, show false, and empty start and end.
                    val shakeGameConfig = ShakeGameConfig(
                        appInfoResponse.shakeGame?.gameId ?: 0,
                        appInfoResponse.shakeGame?.show ?: false,
                        appInfoResponse.shakeGame?.start ?: "",
                        appInfoResponse.shakeGame?.end ?: ""
                    )

                    shakeGameConfig.save()

                    //Create cancel tip data objects and save
                    val cancelTipData = appInfoResponse.cancelTip
                    val itemList = cancelTipData?.reasons


                    // A CancelTipReason row is saved even when cancelTip is absent, in which case
                    // its title is null.
                    val cancelTipReason = CancelTipReason()

                    cancelTipReason.title = cancelTipData?.title

                    cancelTipReason.save()


                    if (itemList != null) {
                        for (i in itemList.indices) {
                            val title = itemList[i]

                            // A null item or id becomes the text "null" through toString, so an
                            // item with no id is stored with the id "null".
                            val feedback =
                                CancelTipFeedback((title?.id).toString(), title?.value)
                            feedback.save()
                        }
                    }

                    //Creating rate feedback data model
                    val covidFeedback = appInfoResponse.covidFeedback

                    val questionaries = covidFeedback?.questionaries

                    // Only the first questionnaire in the list is stored; any later entries are
                    // ignored.
                    if (questionaries != null && !questionaries.isEmpty()) {
                        val questionariesItem = questionaries[0]

                        // The RateFeedBack row is saved after its question rows, and a missing
                        // title is stored as empty text.
                        val rateFeedBack = RateFeedBack(
                            questionariesItem?.title ?: ""
                        )

                        val q = questionariesItem?.questionaries

                        if (q != null) {
                            for (i in q.indices) {
                                val qaFeedback = q[i]

                                val qaFeedback1 = QaFeedback(
                                    (qaFeedback?.id).toString(),
                                    qaFeedback?.title,
                                    qaFeedback?.type,
                                    qaFeedback?.defaultValue
                                )
                                qaFeedback1.save()
                            }
                        }

                        rateFeedBack.save()
                    }


                    // The view is told about the save before the version check, so it is notified
                    // even when an update dialog follows.
                    view.onAppInfoSaved()


                    //Getting AppInfo object if it's first index is exist or not, if exist then check for latest version of application
                    if (AppInfo.getAll().size != 0) {
                        if (!presenter.isUpdateChecked) {
                            var hasUpdate = false
                            // version!! throws if the response carried no version, because that
                            // null was saved as is.
                            val latestAppVersion = (AppInfo.getAll()[0] as AppInfo).version!!
                            val currentVersion = "5.1.1"
                            // Equal version strings skip the comparison and leave hasUpdate false.
                            if (latestAppVersion != currentVersion) {

                                val v_old = currentVersion.split("\\.".toRegex())
                                    .toTypedArray()
                                val v_new = latestAppVersion.split("\\.".toRegex())
                                    .toTypedArray()
                                // The loop runs over the longer of the two part lists. Parts are
                                // compared left to right as integers: a smaller new part stops the
                                // loop, a larger one sets hasUpdate, and equal parts move on. For
                                // 5.2.0 against 5.1.1, 5 equals 5, then 2 > 1 sets hasUpdate, then
                                // 0 < 1 breaks with hasUpdate still true. For 5.0.9, 0 < 1 breaks
                                // first, so there is no update.
                                var max_loop = v_old.size
                                if (v_new.size > max_loop) {
                                    max_loop = v_new.size
                                }
                                var i = 0
                                while (i < max_loop) {
                                    try {
                                        if (v_new[i].toInt() >= v_old[i].toInt()) {
                                            if (v_new[i].toInt() > v_old[i].toInt()) {
                                                hasUpdate = true
                                            }
                                        } else {
                                            break
                                        }
                                    } catch (e_: IndexOutOfBoundsException) {
                                        if (v_new.size > v_old.size) {
                                            hasUpdate = true
                                        }
                                    }

                                    i += 1
                                }
                            }

                            // The stored forceUpdate flag picks the blocking dialog over the
                            // optional one, and both show the new version in the same text. The
                            // isUpdateChecked flag is set only when an update is found, so when
                            // there is none the check runs again on the next call.
                            if (hasUpdate) {
                                if ((AppInfo.getAll()[0] as AppInfo).forceUpdate) {
                                    Util.showForceUpdateDialog(
                                        sourceContext,
                                        "A new version update (" + latestAppVersion + ") for mealbox is available.\nDo you want to update?"
                                    )
                                } else {
                                    Util.showUpdateDialog(
                                        sourceContext,
                                        "A new version update (" + latestAppVersion + ") for mealbox is available.\nDo you want to update?"
                                    )
                                }
                                //Is already checked earlier
                                //Don't check again
                                presenter.isUpdateChecked = true
                            }
                        }
                    }

                    //Post it
                    val event = AppInfoEvent()
                    // AppInfoEvent is posted on the default EventBus after all synchronous writes,
                    // so subscribers reading the tables see the new rows. The delivery schedules
                    // may still be being written in the background.
                    EventBus.getDefault().post(event)
                }

                // Also reached for a null response, as long as the network check passed.
                Util.dismissProgressDialog()

                return Unit
            }
            10 -> {
                // Same as selector 6 but for AllNotificationPresenter. The argument must be a
                // non-null String token, and the category is the literal "All".
                val presenter = this.p1 as AllNotificationPresenter
                val segment = this.p2 as Int?
                val offset = this.p3 as Int?
                presenter.interactor.fetchNotifications(
                    p1 as String,
                    segment, offset, "All", presenter.compositeDisposable
                )
            }
            11 -> {
                // Selector 11 is the save routine of selector 9 for the general-notification
                // screen, with the same order of deletes, writes, version check and event.
                val sourceContext = this.p1 as Context
                val presenter = this.p2 as GeneralNotificationPresenter
                val view = this.p3 as GeneralNotificationView
                val appInfoResponse = p1 as AppInfoResponse?
                if (!Util.isNetworkAvailable(sourceContext)) {
                    return Unit
                }

                // The delete-then-write sequence below runs only for a non-null response, so a
                // null one keeps the old rows.
                if (appInfoResponse != null) {
                    AppInfo.deleteAll()
                    AppContacts.deleteAll()
                    ShakeGameConfig.deleteAll()
                    CancelTipReason.deleteAll()
                    CancelTipFeedback.deleteAll()
                    QaFeedback.deleteAll()
                    RateFeedBack.deleteAll()
                    val notice = appInfoResponse.notice

                    if (appInfoResponse.notice != null) {
                        notice?.noticeId
                        notice?.notice
                        notice?.actionTitle
                        notice?.okTitle
                        notice?.imagePath
                        notice?.type

                        val link = notice?.link

                        if (link != null) {
                            val newLink = com.app.foodmandu.model.Link()
                            newLink.vendor_id = link.vendorId?.toLong() ?: 0L
                            newLink.menu_id = link.menuId?.toLong() ?: 0L
                            newLink.layoutName = link.layoutName.toString()
                            newLink.type = link.type
                            newLink.keyword = link.keyword
                            newLink.action = link.action
                            newLink.category_id = link.categoryId?.toLong() ?: 0L
                            newLink.url = link.url
                            newLink.menuCategoryId = link.menuCategoryId?.toLong() ?: 0L
                            newLink.orderId = link.orderId?.toLong() ?: 0L
                        }
                    }
                    val syneVik = appInfoResponse.syneVik
                    // Credentials are replaced only when the response carries a syneVik section.
                    // The delete and the save each have their own try, so a failed delete does not
                    // block the save.
                    if (syneVik != null) {
                        try {
                            val credentialList = SyneVikDbManager.getCredentials()
                            if (credentialList != null && !credentialList.isEmpty()) {
                                for (credential in credentialList) {
                                    credential.delete()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        //Now we store new credentials into DB
                        try {
                            val credentials = HelpCrunchCredentials()
                            credentials.setOrganisation(syneVik.organisation ?: "")
                            val appId = syneVik.appId
                            credentials.setAppId(if (appId != null) appId.toInt() else 0)
                            credentials.setSecret(syneVik.secret ?: "")
                            credentials.save()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    val deliverySchedule = appInfoResponse.deliverySchedule


                    // The schedule delete runs on the io scheduler and the parse consumer runs on
                    // the main thread afterwards. The code below does not wait for either.
                    if (deliverySchedule != null) {
                        try {
                            //Instantiate db manager class
                            val deliveryScheduleDbManager = DeliveryScheduleDbManager()
                            //Perform operation in another single stream (thread)
                            deliveryScheduleDbManager.deleteSchedules()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    GeneralNotificationPresenterParseDeliverySchedule(
                                        deliverySchedule,
                                        deliveryScheduleDbManager
                                    )
                                )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    val orderRatingNotice = appInfoResponse.orderRating

                    if (orderRatingNotice != null) {
                        orderRatingNotice.noticeId
                        orderRatingNotice.notice

                        orderRatingNotice.actionTitle
                        orderRatingNotice.okTitle
                        orderRatingNotice.imagePath
                    }


                    val link = orderRatingNotice?.link

                    if (link != null) {
                        val newLink = com.app.foodmandu.model.Link()
                        newLink.vendor_id = link.vendorId?.toLong() ?: 0L
                        newLink.menu_id = link.menuId?.toLong() ?: 0L
                        newLink.layoutName = link.layoutName.toString()
                        newLink.type = link.type
                        newLink.keyword = link.keyword
                        newLink.action = link.action
                        newLink.category_id = link.categoryId?.toLong() ?: 0L
                        newLink.url = link.url
                        newLink.menuCategoryId = link.menuCategoryId?.toLong() ?: 0L
                        newLink.orderId = link.orderId?.toLong() ?: 0L
                    }


                    //Create App info data object and save it to
                    val info = AppInfo()
                    info.setCopyright(appInfoResponse.copyright)
                    info.setVersion(appInfoResponse.version)
                    info.setFacebook_url(appInfoResponse.social?.facebook)
                    info.setWebsite_url(appInfoResponse.social?.website)
                    info.setTwitter_url(appInfoResponse.social?.twitter)
                    info.setInstragram_url(appInfoResponse.social?.instagram)
                    info.setYoutube_url(appInfoResponse.social?.youtube)
                    info.setLinkedin_url(appInfoResponse.social?.linkedin)
                    info.setTiktok_url(appInfoResponse.social?.tiktok)
                    info.setForceUpdate(appInfoResponse.forceUpdate)
                    // Unlike selector 9, notificationCount must be present here. !! throws
                    // NullPointerException on null, which stops the branch after the tables have
                    // already been emptied.
                    info.setNotificationCount(appInfoResponse.notificationCount!!)
                    val showchatwindow = appInfoResponse.showchatwindow
                    if (showchatwindow != null) {
                        info.setShowChatWindow(showchatwindow)
                    }
                    info.setSessionOutInSeconds(appInfoResponse.sessionTime?.toInt() ?: 0)

                    val phone = appInfoResponse.phone
                    // Each phone entry is cast to String, saved and appended to
                    // VersionHttpService.contactList. A null list skips the add and the contact
                    // save along with it.
                    if (phone?.size != null) {
                        for (i in 0 until phone.size) {
                            VersionHttpService.contactList?.add(
                                AppContacts(phone.get(i) as String).saveContact()
                            )
                            info.setContacts(VersionHttpService.contactList)
                        }
                    }

                    info.save()

                    val shakeGameConfig = ShakeGameConfig(
                        appInfoResponse.shakeGame?.gameId ?: 0,
                        appInfoResponse.shakeGame?.show ?: false,
                        appInfoResponse.shakeGame?.start ?: "",
                        appInfoResponse.shakeGame?.end ?: ""
                    )

                    shakeGameConfig.save()

                    //Create cancel tip data objects and save
                    val cancelTipData = appInfoResponse.cancelTip
                    val itemList = cancelTipData?.reasons


                    val cancelTipReason = CancelTipReason()

                    cancelTipReason.title = cancelTipData?.title

                    cancelTipReason.save()


                    if (itemList != null) {
                        for (i in itemList.indices) {
                            val title = itemList[i]

                            val feedback =
                                CancelTipFeedback((title?.id).toString(), title?.value)
                            feedback.save()
                        }
                    }

                    //Creating rate feedback data model
                    val covidFeedback = appInfoResponse.covidFeedback

                    val questionaries = covidFeedback?.questionaries

                    // As in selector 9, only the first questionnaire is kept, and its questions
                    // are saved before the RateFeedBack row.
                    if (questionaries != null && !questionaries.isEmpty()) {
                        val questionariesItem = questionaries[0]

                        val rateFeedBack = RateFeedBack(
                            questionariesItem?.title ?: ""
                        )

                        val q = questionariesItem?.questionaries

                        if (q != null) {
                            for (i in q.indices) {
                                val qaFeedback = q[i]

                                val qaFeedback1 = QaFeedback(
                                    (qaFeedback?.id).toString(),
                                    qaFeedback?.title,
                                    qaFeedback?.type,
                                    qaFeedback?.defaultValue
                                )
                                qaFeedback1.save()
                            }
                        }

                        rateFeedBack.save()
                    }


                    // Called before the version check, so the view learns of the save whether or
                    // not a dialog is shown.
                    view.onAppInfoSaved()


                    //Getting AppInfo object if it's first index is exist or not, if exist then check for latest version of application
                    if (AppInfo.getAll().size != 0) {
                        // The check is done once per presenter. After an update has been found,
                        // isUpdateChecked stays true and later calls skip it.
                        if (!presenter.isUpdateChecked) {
                            var hasUpdate = false
                            val latestAppVersion = (AppInfo.getAll()[0] as AppInfo).version!!
                            val currentVersion = "5.1.1"
                            if (latestAppVersion != currentVersion) {

                                val v_old = currentVersion.split("\\.".toRegex())
                                    .toTypedArray()
                                val v_new = latestAppVersion.split("\\.".toRegex())
                                    .toTypedArray()
                                // Same part-by-part comparison as selector 9. For 6.0 against
                                // 5.1.1, 6 > 5 sets hasUpdate at index 0 and 0 < 1 then breaks.
                                // For 4.9.9, 4 < 5 breaks at once with no update.
                                var max_loop = v_old.size
                                if (v_new.size > max_loop) {
                                    max_loop = v_new.size
                                }
                                var i = 0
                                while (i < max_loop) {
                                    try {
                                        if (v_new[i].toInt() >= v_old[i].toInt()) {
                                            if (v_new[i].toInt() > v_old[i].toInt()) {
                                                hasUpdate = true
                                            }
                                        } else {
                                            break
                                        }
                                    } catch (e_: IndexOutOfBoundsException) {
                                        if (v_new.size > v_old.size) {
                                            hasUpdate = true
                                        }
                                    }

                                    i += 1
                                }
                            }

                            // The dialog type follows the forceUpdate flag of the stored row. The
                            // presenter is marked as checked only on this path.
                            if (hasUpdate) {
                                if ((AppInfo.getAll()[0] as AppInfo).forceUpdate) {
                                    Util.showForceUpdateDialog(
                                        sourceContext,
                                        "A new version update (" + latestAppVersion + ") for mealbox is available.\nDo you want to update?"
                                    )
                                } else {
                                    Util.showUpdateDialog(
                                        sourceContext,
                                        "A new version update (" + latestAppVersion + ") for mealbox is available.\nDo you want to update?"
                                    )
                                }
                                //Is already checked earlier
                                //Don't check again
                                presenter.isUpdateChecked = true
                            }
                        }
                    }

                    //Post it
                    val event = AppInfoEvent()
                    // Posted only for a non-null response, after every synchronous write.
                    EventBus.getDefault().post(event)
                }

                // Dismissed on both the null and non-null response paths, but only once the
                // network check has passed.
                Util.dismissProgressDialog()

                return Unit
            }
            12 -> {
                // Selector 12 fetches the general feed, with the category literal "General". The
                // argument must be a non-null String token.
                val presenter = this.p1 as GeneralNotificationPresenter
                val segment = this.p2 as Int?
                val offset = this.p3 as Int?
                presenter.interactor.fetchNotifications(
                    p1 as String,
                    segment, offset, "General", presenter.compositeDisposable
                )
            }
            13 -> {
                // Like selector 5, but the listener is wrapped in
                // SplashScreenPresenterGetHomePageLayout and the task is SplashLayoutTask, which
                // takes no trailing number. Any of the four values may be null.
                val presenter = this.p1 as SplashScreenPresenter?
                val activity = this.p2 as BaseMvpActivity?
                val listener = this.p3 as HomeCategoriesHttpService.HomeCategoriesListener?
                val response = p1 as HomePageLayoutResponse?
                val splashScreenPresenterGetHomePageLayout = SplashScreenPresenterGetHomePageLayout(listener)
                // A fresh executor is created per call. shutdown right after execute lets the one
                // queued task finish and then frees the thread.
                val executor = Executors.newSingleThreadExecutor()
                val handler = Handler(Looper.getMainLooper())
                executor.execute(
                    androidx.work.impl.SplashLayoutTask(handler, response, presenter, activity, splashScreenPresenterGetHomePageLayout)
                )
                executor.shutdown()
                // Returns before the splash layout task completes.
                Unit
            }
            // Selectors 14 to 26 delegate to the private methods below. Each reads p1, p2 and p3
            // with its own casts and receives the invoke argument as its parameter.
            14 -> saveOffersAppInfo(p1)
            15 -> {
                // Selector 15 fetches the offers feed with the literal "Offer"; otherwise it
                // matches selectors 6, 10 and 12.
                val presenter = this.p1 as OffersNotificationPresenter
                val segment = this.p2 as Int?
                val offset = this.p3 as Int?
                presenter.interactor.fetchNotifications(
                    p1 as String,
                    segment, offset, "Offer", presenter.compositeDisposable
                )
            }
            16 -> saveOrderAppInfo(p1)
            17 -> fetchOrderNotifications(p1)
            18 -> showAccountLayout(p1)
            19 -> searchStores(p1)
            20 -> saveCartResponse(p1)
            21 -> fetchRestaurantDetail(p1)
            22 -> showSyneVikNotification(p1)
            23 -> fetchCart(p1)
            24 -> saveMainAppInfo(p1)
            25 -> saveHomeAppInfo(p1)
            26 -> fetchVouchers(p1)
            else -> {
                // Any selector not matched above, including negative ones, ends here. p1 must be a
                // CategoryDetailViewHolder and p2 a HomeSubCategoryDTO, while p3 may be null.
                val holder = this.p1 as CategoryDetailViewHolder
                val subCategory = this.p2 as HomeSubCategoryDTO
                val disposables = this.p3 as CompositeDisposable?
                val token = p1 as String
                val interactor = holder.interactor
                // The vendor id is turned into text before it is passed on.
                val vendorId = subCategory.vendorId.toString()
                val repository = interactor.repository
                // The literal "Remove" and the trailing 0 are passed to TokenSingleSource as they
                // are. The returned Single does nothing until it is subscribed.
                SingleCreate(TokenSingleSource(repository, token, vendorId, "Remove", disposables, 0))
            }
        }
    }

    /**
     * Selector 25 is the home-screen variant of the app-info save. It differs from the
     * notification variants in four ways: it fills a Notice and shows it at the end, collects
     * contacts into presenter.contactList, calls view.showAppInfo right after saving, and never
     * dismisses the progress dialog.
     */
    private fun saveHomeAppInfo(param: Any?): Unit {
        val sourceContext = this.p1 as Context
        val presenter = this.p2 as HomePresenter
        val view = this.p3 as HomeView
        val response = param as AppInfoResponse?
        if (!Util.isNetworkAvailable(sourceContext)) return Unit

        // The Notice is created up front but reaches the view only inside the non-null branch. A
        // response without a notice still passes this empty Notice to showNotice.
        val notice = com.app.foodmandu.Notice()
        if (response != null) {
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()

            // PROCESS notice
            response.notice?.let {
                notice.noticeId = it.noticeId
                notice.text = it.notice
                notice.actionTitle = it.actionTitle
                notice.okTitle = it.okTitle
                notice.imagePath = it.imagePath
                notice.type = it.type
                notice.title = it.title
                notice.linkText = it.linkText
                it.link?.let { link ->
                    notice.link = com.app.foodmandu.model.Link().apply {
                        vendor_id = link.vendorId?.toLong() ?: 0L
                        menu_id = link.menuId?.toLong() ?: 0L
                        layoutName = link.layoutName.toString()
                        type = link.type
                        keyword = link.keyword
                        action = link.action
                        productId = link.productId?.toLong() ?: 0L
                        category_id = link.categoryId?.toLong() ?: 0L
                        url = link.url
                        menuCategoryId = link.menuCategoryId?.toLong() ?: 0L
                        orderId = link.orderId?.toLong() ?: 0L
                    }
                }
            }

            // UPDATE HELP CRUNCH
            response.syneVik?.let {
                // Same two-step credential replacement as selector 9: old rows are deleted, then a
                // new row is saved, each step in its own try.
                try {
                    val credentialList = SyneVikDbManager.getCredentials()
                    if (credentialList?.isNotEmpty() == true) {
                        for (credential in credentialList) {
                            credential.delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val credentials = HelpCrunchCredentials()
                    credentials.setOrganisation(it.organisation ?: "")
                    val appId = it.appId
                    credentials.setAppId(if (appId != null) appId.toInt() else 0)
                    credentials.setSecret(it.secret ?: "")
                    credentials.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // UPDATE DELIVERY SCHEDULE
            response.deliverySchedule?.let {
                // The delete is subscribed on the io scheduler and
                // HomePresenterParseDeliverySchedule receives its result on the main thread
                // together with the same manager. The method carries on without waiting.
                try {
                    DeliveryScheduleDbManager().let { manager ->
                        manager.deleteSchedules()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                HomePresenterParseDeliverySchedule(it, manager)
                            )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // PROCESS order notice
            response.orderRating?.let {
                it.noticeId
                it.notice
                it.actionTitle
                it.okTitle
                it.imagePath
            }

            response.orderRating?.link?.let {
                val newLink = com.app.foodmandu.model.Link()
                newLink.vendor_id = it.vendorId?.toLong() ?: 0L
                newLink.menu_id = it.menuId?.toLong() ?: 0L
                newLink.layoutName = it.layoutName.toString()
                newLink.type = it.type
                newLink.keyword = it.keyword
                newLink.action = it.action
                newLink.category_id = it.categoryId?.toLong() ?: 0L
                newLink.url = it.url
                newLink.menuCategoryId = it.menuCategoryId?.toLong() ?: 0L
                newLink.orderId = it.orderId?.toLong() ?: 0L
            }

            // Contacts go into presenter.contactList instead of VersionHttpService.contactList. A
            // null list skips both the add and the save of each contact, because the safe call
            // skips evaluating its argument.
            val dbHelper = presenter.contactList
            val info = AppInfo().apply {
                setCopyright(response.copyright)
                setVersion(response.version)
                setFacebook_url(response.social?.facebook)
                setWebsite_url(response.social?.website)
                setTwitter_url(response.social?.twitter)
                setInstragram_url(response.social?.instagram)
                setYoutube_url(response.social?.youtube)
                setLinkedin_url(response.social?.linkedin)
                setTiktok_url(response.social?.tiktok)
                setForceUpdate(response.forceUpdate)
                // A missing notificationCount is stored as 0 here; a present one is converted with
                // toInt.
                setNotificationCount(response.notificationCount?.toInt() ?: 0)
                setSessionOutInSeconds(response.sessionTime?.toInt() ?: 0)

                val showchatwindow = response.showchatwindow
                if (showchatwindow != null) {
                    setShowChatWindow(showchatwindow)
                }
                val phone = response.phone
                if (phone?.size != null) {
                    // setContacts is given the same list after each add, so when the loop ends the
                    // info refers to the whole list.
                    for (i in phone.indices) {
                        dbHelper?.add(AppContacts(phone[i]).saveContact())
                        setContacts(dbHelper)
                    }
                }
            }

            info.save()
            // The view gets the saved AppInfo before the shake game, cancel tip and feedback rows
            // are written.
            view.showAppInfo(info)

            // Saved on every run, with game id 0, show false and empty start and end when
            // shakeGame is absent.
            ShakeGameConfig(
                response.shakeGame?.gameId ?: 0,
                response.shakeGame?.show ?: false,
                response.shakeGame?.start ?: "",
                response.shakeGame?.end ?: ""
            ).save()

            val cancelTipData = response.cancelTip
            val itemList = cancelTipData?.reasons
            // The reason row is saved even without a cancelTip section, with a null title.
            CancelTipReason().apply {
                title = cancelTipData?.title
                save()
            }
            if (itemList != null) {
                for (i in itemList.indices) {
                    val title = itemList[i]
                    // An item or id that is null is stored with the id text "null".
                    CancelTipFeedback((title?.id).toString(), title?.value).save()
                }
            }

            // Only the first questionnaire is used. Inside run, RateFeedBack is the receiver, so
            // the bare save() call saves it after its question rows.
            response.covidFeedback?.let { feedback ->
                val questionaries = feedback.questionaries

                if (questionaries != null && questionaries.size > 0) {
                    val questionariesItem = questionaries[0]

                    RateFeedBack(questionariesItem?.title ?: "").run {
                        questionariesItem?.questionaries?.let { q ->
                            for (i in q.indices) {
                                val qf = q[i]
                                QaFeedback(
                                    (qf?.id).toString(),
                                    qf?.title,
                                    qf?.type,
                                    qf?.defaultValue
                                ).save()
                            }
                        }
                        save()
                    }
                }
            }

            // Runs only when at least one AppInfo row exists and no update has been found before
            // for this presenter.
            if (
                !(AppInfo.getAll().size == 0 ||
                        presenter.isUpdateChecked)
            ) {
                var haveUpdate = false

                // version!! requires the response to have carried a version. The literal below is
                // the installed version the new one is compared against.
                val latestAppVersion = (AppInfo.getAll()[0] as AppInfo).version!!
                val currentVersion = "5.1.1"
                if (latestAppVersion != currentVersion) {
                    val v_old = currentVersion.split("\\.".toRegex()).toTypedArray()
                    val v_new = latestAppVersion.split("\\.".toRegex()).toTypedArray()
                    var max_loop = v_old.size
                    if (v_new.size > max_loop) max_loop = v_new.size
                    // The same comparison as selector 9, written as a for loop. For 5.2 against
                    // 5.1.1, index 1 sets haveUpdate and index 2 runs out of new parts, which is
                    // caught and leaves haveUpdate true.
                    for (i in 0 until max_loop) {
                        try {
                            if (v_new[i].toInt() < v_old[i].toInt()) {
                                break
                            }
                            if (v_new[i].toInt() > v_old[i].toInt()) haveUpdate = true
                        } catch (iae: IndexOutOfBoundsException) {
                            if (v_new.size > v_old.size) {
                                haveUpdate = true
                            }
                        }
                    }
                }

                // Dialog choice follows the stored forceUpdate flag, and the presenter is marked
                // as checked only when an update was found.
                if (haveUpdate) {
                    if ((AppInfo.getAll()[0] as AppInfo).forceUpdate) {
                        Util.showForceUpdateDialog(
                            sourceContext,
                            "A new version update (" + latestAppVersion + ") for mealbox is available.\nDo you want to update?"
                        )
                    } else {
                        Util.showUpdateDialog(
                            sourceContext,
                            "A new version update (" + latestAppVersion + ") for mealbox is available.\nDo you want to update?"
                        )
                    }
                    //Is already checked earlier
                    //Don't check again
                    presenter.isUpdateChecked = true
                }
            }

            // The notice is shown after any update dialog has been requested, and AppInfoEvent is
            // posted last.
            view.showNotice(notice)

            // OUT GOING EVENT BUS
            EventBus.getDefault().post(AppInfoEvent())
        }

        return Unit
    }

    /**
     * Selector 24 is the main-activity variant. Besides the common app-info save, it also replaces
     * StoreConfig. If the presenter still has a view, it then starts a fresh app-info request
     * whose results go to the main view. It posts AppInfoEvent at the end without dismissing the
     * progress dialog.
     */
    private fun saveMainAppInfo(param: Any?): Unit {

        // p1 must be a MainActivity here, not just any Context, since it is cast to that type.
        val sourceContext = this.p1 as MainActivity
        val presenter = this.p2 as MainActivityPresenter
        val view = this.p3 as MainActivityView

        val appInfoResponse = param as AppInfoResponse?

        if (!Util.isNetworkAvailable(sourceContext)) return Unit
        if (appInfoResponse != null) {

            // Delete any existing data
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            // StoreConfig is cleared only in this variant, and it is saved again from
            // response.store further down.
            StoreConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()

            // PROCESS notice
            val notice = appInfoResponse.notice
            if (notice != null) {
                notice.noticeId
                notice.notice
                notice.actionTitle
                notice.okTitle
                notice.imagePath
                notice.type
            }

            notice?.link?.let {
                val newLink = com.app.foodmandu.model.Link()
                newLink.vendor_id = it.vendorId?.toLong() ?: 0L
                newLink.menu_id = it.menuId?.toLong() ?: 0L
                newLink.layoutName = it.layoutName.toString()
                newLink.type = it.type
                newLink.keyword = it.keyword
                newLink.action = it.action
                newLink.category_id = it.categoryId?.toLong() ?: 0L
                newLink.url = it.url
                newLink.menuCategoryId = it.menuCategoryId?.toLong() ?: 0L
                newLink.orderId = it.orderId?.toLong() ?: 0L
            }

            // PROCESS help crunch data
            val syneVik = appInfoResponse.syneVik
            // Credentials are replaced only when a syneVik section is present. A failed save after
            // a successful delete leaves no credential row.
            if (syneVik != null) {
                try {
                    val credentialList = SyneVikDbManager.getCredentials()
                    if (credentialList?.isNotEmpty() == true) {
                        for (credential in credentialList) {
                            credential.delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                //Now we store new credentials into DB
                try {
                    val credentials = HelpCrunchCredentials()
                    credentials.setOrganisation(syneVik.organisation ?: "")
                    val appId = syneVik.appId
                    credentials.setAppId(if (appId != null) appId.toInt() else 0)
                    credentials.setSecret(syneVik.secret ?: "")
                    credentials.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // PROCESS delivery schedule
            val deliverySchedule = appInfoResponse.deliverySchedule
            // The schedule delete runs on the io scheduler and
            // MainActivityPresenterParseDeliverySchedule runs on the main thread afterwards. The
            // method does not wait for either.
            if (deliverySchedule != null) {
                try {
                    val deliveryScheduleDbManager = DeliveryScheduleDbManager()
                    deliveryScheduleDbManager.deleteSchedules()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            MainActivityPresenterParseDeliverySchedule(
                                deliverySchedule,
                                deliveryScheduleDbManager
                            )
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            //PROCESS rating notice
            appInfoResponse.orderRating?.let {
                it.noticeId
                it.notice
                it.actionTitle
                it.okTitle
                it.imagePath
            }

            appInfoResponse.orderRating?.link?.let {
                val newLink = com.app.foodmandu.model.Link()
                newLink.vendor_id = it.vendorId?.toLong() ?: 0L
                newLink.menu_id = it.menuId?.toLong() ?: 0L
                newLink.layoutName = it.layoutName.toString()
                newLink.type = it.type
                newLink.keyword = it.keyword
                newLink.action = it.action
                newLink.category_id = it.categoryId?.toLong() ?: 0L
                newLink.url = it.url
                newLink.menuCategoryId = it.menuCategoryId?.toLong() ?: 0L
                newLink.orderId = it.orderId?.toLong() ?: 0L
            }

            //Create App info data object and save it to
            val info = AppInfo().apply {
                setCopyright(appInfoResponse.copyright)
                setVersion(appInfoResponse.version)
                setFacebook_url(appInfoResponse.social?.facebook)
                setWebsite_url(appInfoResponse.social?.website)
                setTwitter_url(appInfoResponse.social?.twitter)
                setInstragram_url(appInfoResponse.social?.instagram)
                setYoutube_url(appInfoResponse.social?.youtube)
                setLinkedin_url(appInfoResponse.social?.linkedin)
                setTiktok_url(appInfoResponse.social?.tiktok)
                forceUpdate = appInfoResponse.forceUpdate
                // notificationCount must be present; !! throws on null after the tables have
                // already been emptied.
                setNotificationCount(appInfoResponse.notificationCount!!)
                setSessionOutInSeconds(appInfoResponse.sessionTime?.toInt() ?: 0)
                val showchatwindow = appInfoResponse.showchatwindow
                if (showchatwindow != null) {
                    setShowChatWindow(showchatwindow)
                }
            }

            val phone = appInfoResponse.phone
            // Contacts are appended to the shared VersionHttpService.contactList. If that list is
            // null, the safe call skips building and saving each contact.
            if (phone?.size != null) {
                for (i in phone.indices) {
                    VersionHttpService.contactList?.add(AppContacts(phone[i]).saveContact())
                    info.setContacts(VersionHttpService.contactList)
                }
            }

            // Saved after the contacts are attached, so setContacts has already run.
            info.save()

            ShakeGameConfig(
                appInfoResponse.shakeGame?.gameId ?: 0,
                appInfoResponse.shakeGame?.show ?: false,
                appInfoResponse.shakeGame?.start ?: "",
                appInfoResponse.shakeGame?.end ?: ""
            ).save()

            val store = appInfoResponse.store
            // A StoreConfig row is saved even with no store section, in which case every field is
            // null.
            StoreConfig(
                store?.showStoreMenu,
                store?.image,
                store?.subTitle,
                store?.outOfService,
                store?.storeId,
                store?.title,
                store?.buttonText,
                store?.vendorId
            ).save()

            //Create cancel tip data objects and save
            val cancelTipData = appInfoResponse.cancelTip
            val itemList = cancelTipData?.reasons

            val cancelTipReason = CancelTipReason()
            cancelTipReason.title = cancelTipData?.title
            cancelTipReason.save()

            if (itemList != null) {
                for (i in itemList.indices) {
                    val title = itemList[i]

                    CancelTipFeedback((title?.id).toString(), title?.value).save()
                }
            }

            //Creating rate feedback data model
            val covidFeedback = appInfoResponse.covidFeedback
            // Starts from an empty list, so the isNotEmpty check below needs no null test when
            // covidFeedback or its questionaries are missing.
            var questionaries: MutableList<Questionaries> = ArrayList()
            if (covidFeedback?.questionaries != null) {
                questionaries = covidFeedback.questionaries as MutableList<Questionaries>
            }

            // Only the first questionnaire is stored, with its questions saved before the
            // RateFeedBack row.
            if (questionaries.isNotEmpty()) {
                val questionariesItem = questionaries[0]
                //Rate feedback data model
                val rateFeedBack = RateFeedBack(questionariesItem?.title ?: "")

                // Question objects
                val q = questionariesItem?.questionaries

                if (q != null) {
                    for (i in q.indices) {
                        val qaFeedback = q[i]
                        QaFeedback(
                            (qaFeedback?.id).toString(),
                            qaFeedback?.title,
                            qaFeedback?.type,
                            qaFeedback?.defaultValue
                        ).save()
                    }
                }
                //Save the rate feedback questionaries to the DB
                rateFeedBack.save()
            }

            // Called before the version check and before the new app-info request.
            view.onAppInfoSaved()

            // The same version check as the other variants, with both conditions in one test.
            if (AppInfo.getAll().size != 0 && !presenter.isUpdateChecked) {
                var hasUpdate = false
                val latestAppVersion = (AppInfo.getAll()[0] as AppInfo).version!!
                val currentVersion = "5.1.1"
                if (latestAppVersion != currentVersion) {
                    val v_old = currentVersion.split("\\.".toRegex()).toTypedArray()
                    val v_new = latestAppVersion.split("\\.".toRegex()).toTypedArray()

                    var max_loop = v_old.size
                    if (v_new.size > max_loop) max_loop = v_new.size

                    // Parts are compared as integers from the left: 5.1.2 against 5.1.1 sets
                    // hasUpdate at index 2, while 5.0.9 breaks at index 1 with no update.
                    for (i in 0 until max_loop) {
                        try {
                            if (v_new[i].toInt() < v_old[i].toInt())
                                break
                            if (v_new[i].toInt() > v_old[i].toInt())
                                hasUpdate = true
                        } catch (iae: IndexOutOfBoundsException) {
                            if (v_new.size > v_old.size) {
                                hasUpdate = true
                            }
                        }
                    }
                }
                // The stored forceUpdate flag picks the blocking dialog. The flag on the presenter
                // is set only here, so the check repeats while no update is found.
                if (hasUpdate) {
                    if ((AppInfo.getAll()[0] as AppInfo).forceUpdate) {
                        Util.showForceUpdateDialog(
                            sourceContext,
                            "A new version update (" + latestAppVersion + ") for mealbox is available.\nDo you want to update?"
                        )
                    } else {
                        Util.showUpdateDialog(
                            sourceContext,
                            "A new version update (" + latestAppVersion + ") for mealbox is available.\nDo you want to update?"
                        )
                    }
                    //Is already checked earlier
                    //Don't check again
                    presenter.isUpdateChecked = true
                }
            }

            // presenter.view is null when nothing is attached, and then no new request is made.
            val attachedView = presenter.view
            if (attachedView != null) {
                val mainView = attachedView as MainActivityView
                // applySchedulers can return null, in which case nothing is subscribed.
                val appInfoSingle: Single<*>? = applySchedulers(presenter.appInfoInteractor.getAppInfo())
                if (appInfoSingle != null) {
                    // Success and error each go through a ConsumerAdapter wrapping a ViewCallback
                    // on the main view. The literal numbers are passed as they are.
                    val observer = ConsumerSingleObserver(
                        ConsumerAdapter(ViewCallback(mainView, 3), 5),
                        ConsumerAdapter(ViewCallback(mainView, 4), 6)
                    )
                    appInfoSingle.subscribe(observer)
                    // Adding the observer to compositeDisposable ties the request to the
                    // presenter, so disposing that container cancels it. A null container leaves
                    // the request untracked.
                    presenter.compositeDisposable?.add(observer)
                }
            }

            //Post it
            val event = AppInfoEvent()
            EventBus.getDefault().post(event)
        }

        return Unit
    }

    /**
     * Selector 26: the token from the argument is followed by the Int values in p2 and p3, in that
     * order. Building the Single makes no request until it is subscribed.
     */
    private fun fetchVouchers(p1: Any?): Any? {
        val p = this.p1 as VoucherVaultPresenter
        val key = this.p2 as Int?
        val limit = this.p3 as Int?
        val token = p1 as String
        val interactor = p.interactor

        val consumer = p.compositeDisposable
        val repository = interactor.repository
        return SingleCreate(
            androidx.work.d_2(
                repository, token,
                key, limit, consumer, 8
            )
        )
    }

    /**
     * Selector 23: p2 is a String and p3 an Int, and they are passed to d_2 in that order after
     * the token.
     */
    private fun fetchCart(param: Any?): Any? {
        val p = this.p1 as CartFragmentPresenter
        val limit = this.p3 as Int?
        val key = this.p2 as String?
        val token = param as String
        val interactor = p.interactor

        val consumer = p.compositeDisposable
        val repository = interactor.repository
        return SingleCreate(
            androidx.work.d_2(
                repository, token,
                key, limit, consumer, 1
            )
        )
    }

    /**
     * Builds the SyneVik push notification. When message.b() is non-null, the avatar is loaded
     * asynchronously and the two AvatarLoadCallback instances handle the result. Otherwise a
     * placeholder bitmap is drawn here and passed on straight away.
     */
    private fun showSyneVikNotification(param: Any?): Unit {
        // Selector 22: p1 must be the push message, p2 the notifications helper and p3 the
        // Context. The argument is an optional Typeface passed through to avatar drawing.
        val message = this.p1 as HCPushDataModel
        val help = this.p2 as HcNotificationsHelper
        val themeController = help.b
        val context = this.p3 as Context
        val typeface = param as Typeface?

        var placeholder: Drawable? = null
        if (message.b() != null) {
            val options = themeController.theme.getNotifications()

            ImageViewKt.loadCircle(
                context,
                message.b(),
                AvatarLoadCallback(help, context, message, options, typeface),
                AvatarLoadCallback(message, options, typeface, help, context)
            )
        } else {
            // The theme's notification options are read in this branch too, before the placeholder
            // avatar is drawn.
            val options = themeController.theme.getNotifications()

            var placeholderColor: Int
            try {
                // Any failure to parse the colour falls back to HcColorDelegate.avatarPlaceholder. That fallback
                // is replaced by controller.e() when usesCustomMainColor() is true, and only on
                // this failure path.
                placeholderColor = Color.parseColor(message.e())
            } catch (e: Exception) {
                placeholderColor = HcColorDelegate.avatarPlaceholder

                themeController.let { controller ->
                    if (controller.theme.usesCustomMainColor()) {
                        placeholderColor = controller.mainColor()
                    }
                }
            }
            // letters starts as the value of message.g() and is used only to pick a case. In both
            // known cases it is replaced by the initials that StringKt.initials returns.
            var letters = message.g()

            // The result is "agent" for an initials avatar on the placeholder colour, "customer"
            // for the tinted customer icon with initials, and null for any other value. A null
            // bitmap is still passed on below.
            val bitmap: Bitmap? = when {
                letters == "agent" -> {
                    letters = StringKt.initials(message.a())
                    ImageViewKt.drawAvatar(placeholderColor, letters, options.getNotificationTheme(), null, typeface)
                }
                letters == "customer" -> {
                    letters = StringKt.initials(message.a())

                    placeholder = context.resources.getDrawable(R.drawable.hc_ic_customer_avatar, null)

                    // SRC_IN keeps the icon's shape and replaces its colour. On a light
                    // placeholder colour the icon is tinted with the dark content colour, and on a
                    // dark one with the light content colour.
                    placeholder?.setColorFilter(
                        PorterDuffColorFilter(
                            if (ColorsKt.isLight(placeholderColor))
                                HcColorDelegate.darkContent
                            else
                                HcColorDelegate.lightContent,
                            PorterDuff.Mode.SRC_IN
                        )
                    )

                    ImageViewKt.drawAvatar(placeholderColor, letters, options.getNotificationTheme(), placeholder, typeface)
                }
                else -> null
            }

            // When message.n() is true, an already shown notification with the same id is rebuilt
            // with the new message appended. Otherwise, the bitmap goes to help.b together with
            // the message.
            if (message.n()) {
                val messageWrapper = HcNotificationsHelper.NotificationMessageWrapper(
                    context,
                    message,
                    bitmap
                )

                val notificationId = message.d()
                // If no notification is found for this id, nothing is shown on this path.
                val notification = help.a(notificationId)

                notification?.let {
                    val style = NotificationCompat.Style.extractStyleFromNotification(notification)
                    val messagingStyle = style as? NotificationCompat.MessagingStyle
                    // The builder is recovered from the existing notification, so its other
                    // settings carry over and only the style is replaced.
                    val builder = NotificationCompat.Builder(context, it)

                    // A fresh MessagingStyle is used. The conversation title and each earlier
                    // message, with its text, timestamp and person, are copied in their existing
                    // order, and the new message is added last.
                    val newStyle = NotificationCompat.MessagingStyle(
                        messageWrapper.a().person!!
                    )
                    newStyle.setConversationTitle(messagingStyle?.conversationTitle)

                    (messagingStyle?.messages as ArrayList<NotificationCompat.MessagingStyle.Message>?)?.forEach { messageItem ->
                        newStyle.addMessage(
                            NotificationCompat.MessagingStyle.Message(
                                messageItem.text,
                                messageItem.timestamp,
                                messageItem.person
                            )
                        )
                    }

                    newStyle.addMessage(messageWrapper.a())

                    builder.setStyle(newStyle)

                    val newNotification = builder.build()

                    // Posting requires the POST_NOTIFICATIONS permission. When it is not granted,
                    // the rebuilt notification is dropped without any message.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            android.Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // Calling notify with the same id replaces the notification already shown
                        // instead of adding a second one.
                        help.notificationManager.notify(notificationId, newNotification)
                    }
                }
            } else {
                help.b(context, bitmap, message, message.c())
            }
        }

        return Unit
    }

    /**
     * Selector 21 uses the interactor's restaurantRepository rather than a plain repository. The
     * Strings in p2 and p3 are passed after the token, with the trailing 0, to TokenSingleSource.
     */
    private fun fetchRestaurantDetail(param: Any?): Any? {
        val presenter = this.p1 as RestaurantDetailPresenter
        val limit = this.p2 as String?
        val lng = this.p3 as String?
        val token = param as String

        val interactor = presenter.interactor
        val composite = presenter.compositeDisposable
        val repository = interactor.restaurantRepository
        return SingleCreate(TokenSingleSource(repository, token, limit, lng, composite, 0))
    }

    /**
     * Selector 20 turns a Retrofit response holding the cart list into local ShoppingCart,
     * CartItem and Food rows, then reports the outcome through the emitter held in p3. Local rows
     * are replaced only on a successful response with a body. Any other response leaves them
     * untouched and signals an error instead.
     */
    private fun saveCartResponse(param: Any?): Unit {
        val quantity = this.p1 as Int?
        val increment = this.p2 as Int?
        val emitter = this.p3 as SingleEmitter<List<ShoppingCartResponseItem>?>

        val response = param as Response<List<ShoppingCartResponseItem>>
        val shoppingCartList: List<ShoppingCartResponseItem>? = response.body()
        val count: Int

        // Success and a non-null body are both required. A successful response with no body, such
        // as a 204, falls to the error path with its code.
        if (response.isSuccessful && response.body() != null) {
            // All carts are cleared, and Food and CartItem rows are cleared with the Int values
            // from p1 and p2 (0 when null), before any new row is written.
            ShoppingCart.deleteAll()
            Food.deletAll(quantity ?: 0)
            CartItem.deleteByShoppingCart(increment ?: 0)

            // The body was checked for null above, so !! cannot fail here.
            count = shoppingCartList?.size!!

            for (i in 0 until count) {
                val shoppingCart = shoppingCartList!![i]

                // One ShoppingCart row is built per response entry, keyed by its restaurant id.
                val cart = ShoppingCart(shoppingCart.mRestaurantId)
                cart.setShoppingCartId(shoppingCart.shoppingCartId)
                cart.setVendorName(shoppingCart.vendorName)
                cart.setVendorAddress(shoppingCart.vendorAddress)
                cart.setVendorLogo(shoppingCart.vendorLogo)
                cart.setVendorType(shoppingCart.vendorType)

                // orEmpty treats a missing item list as empty, which gives an item count of 0 and
                // a total of 0.0.
                val cartItems = shoppingCart.cartItemList.orEmpty()
                // The item count is the number of lines, not the sum of quantities: two lines with
                // quantities 2 and 1 give 2.
                cart.setItemCount(cartItems.size)

                var totalPrice = 0.0

                for (j in cartItems.indices) {
                    val cartItem = cartItems[j]
                    val item = CartItem()
                    item.setShoppingCartId(cartItem.shoppingCartId)
                    item.setShoppingCartItemId(cartItem.shoppingCartItemId)
                    item.setIsBeverage(cartItem.isBeverage)
                    item.setProductId(cartItem.productId)
                    item.setDateTime(cartItem.dateTime)
                    item.setNote(cartItem.note)
                    item.setName(cartItem.name)
                    item.setPrice(cartItem.price)
                    item.setDescription(cartItem.description)
                    item.setImage(cartItem.image)
                    item.setIsFavourite(cartItem.isFavourite)
                    item.setProductDeliveryTargetId(cartItem.productDeliveryTargetId)
                    item.save()

                    // totalPrice adds each line's price times its quantity. Lines priced 150 and
                    // 200 with quantities 2 and 1 give a cart total of 500.
                    totalPrice += item.price * cartItem.quantity

                    // Each cart line also becomes a Food row. isFavourite is true only when
                    // present and equal to 1, and the available and image flags default to false
                    // when missing.
                    val food = Food(
                        "",
                        cartItem.productId.toInt(),
                        cartItem.name,
                        cartItem.price.toDouble(),
                        cartItem.description,
                        cartItem.isFavourite != null && cartItem.isFavourite.toInt() == 1,
                        0.0,
                        0,
                        cartItem.available ?: false,
                        cartItem.showItemImage ?: false
                    )
                    food.setRestaurantId(shoppingCart.mRestaurantId)
                    food.setQuantity(cartItem.quantity.toInt())
                    food.setComment(cartItem.note)
                    food.setFoodImage(cartItem.image)
                    // The food's total is its price times its quantity.
                    food.setTotalPrice(food.price * food.quantity)
                    food.setCategoryTree(cartItem.tags)
                    food.setQuantityInfo(cartItem.quantityInfo)
                    food.setProductDeliveryTargetId(cartItem.productDeliveryTargetId)
                    food.save()
                }
                // The cart total is set only after every line has been added, and then the cart is
                // saved.
                cart.setTotalPrice(totalPrice)
                cart.save()
            }
            // Success is signalled after all rows are saved, so subscribers reading the local
            // tables see the new cart.
            emitter.onSuccess(shoppingCartList)
        } else if (response.code() == 503) {
            // A 503 goes to its own handler, with the code as text, instead of buildError.
            com.activeandroid.a_2.s("503", emitter)
        } else {
            // Any other code goes to BaseRepository.buildError with the error body as text. That
            // text is null when the response has no error body.
            emitter.onError(
                BaseRepository.buildError(
                    response.code(), response.errorBody()?.string()
                )
            )
        }
        return Unit
    }

    /**
     * Selector 19: the token from the argument is followed by p3 and then p2, the reverse of their
     * stored order.
     */
    private fun searchStores(param: Any?): Any? {
        val presenter = this.p1 as StoreSearchPresenter
        val offset = this.p2 as String?
        val newOffset = this.p3 as Int?
        val token = param as String

        val storeSearchInteractor = presenter.interactor
        // A null interactor makes this return null instead of a Single, so callers must handle a
        // null result.
        if (storeSearchInteractor != null) {
            val disposableList = presenter.compositeDisposable
            val repository = storeSearchInteractor.repository
            return SingleCreate(
                androidx.work.d_2(
                    repository, token,
                    newOffset, offset, disposableList, 3
                )
            )
        }
        return null
    }

    /**
     * Selector 18 runs the same layout task as selector 5, with the account consumer and the
     * trailing literal 3. p3 is not used.
     */
    private fun showAccountLayout(param: Any?): Unit {
        val presenter = this.p1 as AccountPresenter
        val activity = this.p2 as FragmentActivity?

        val response = param as HomePageLayoutResponse?
        val consumer = AccountPresenterGetHomePageLayout()
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute(androidx.work.HomeLayoutTask(handler, response, presenter, activity, consumer, 3))
        // hideLoading on the next line runs as soon as the task is queued, while the layout work
        // may still be running. Its cast needs the presenter's view to be a non-null AccountView.
        executor.shutdown()
        (presenter.view as AccountView).hideLoading()
        return Unit
    }

    /**
     * Selector 17 fetches the order feed with the category literal "Order". The argument must be a
     * non-null String token.
     */
    private fun fetchOrderNotifications(param: Any?): Any? {
        val presenter = this.p1 as OrderNotificationPresenter
        val offset = this.p2 as Int?
        val newOffset = this.p3 as Int?

        return presenter.interactor.fetchNotifications(
            param as String,
            offset, newOffset, "Order", presenter.compositeDisposable
        )
    }

    /**
     * Selector 16 is the order-notification variant of the app-info save. It follows the same
     * steps as selector 11, but uses for-each loops over the reason and question lists.
     */
    private fun saveOrderAppInfo(param: Any?): Unit {
        val sourceContext = this.p1 as Context
        val presenter = this.p2 as OrderNotificationPresenter
        val view = this.p3 as OrderNotificationView
        val response = param as AppInfoResponse?
        if (!Util.isNetworkAvailable(sourceContext)) return Unit
        // A null response skips all writes but still dismisses the progress dialog at the end,
        // once the network check has passed.
        if (response != null) {
            // Tables are emptied first, so after a full run they hold only this response's rows.
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()
            val notice = response.notice

            if (response.notice != null) {
                notice?.noticeId
                notice?.notice
                notice?.actionTitle
                notice?.okTitle
                notice?.imagePath
                notice?.type

                val link = notice?.link

                if (link != null) {
                    val newLink = com.app.foodmandu.model.Link()
                    newLink.vendor_id = link.vendorId?.toLong() ?: 0L
                    newLink.menu_id = link.menuId?.toLong() ?: 0L
                    newLink.layoutName = link.layoutName.toString()
                    newLink.type = link.type
                    newLink.keyword = link.keyword
                    newLink.action = link.action
                    newLink.category_id = link.categoryId?.toLong() ?: 0L
                    newLink.url = link.url
                    newLink.menuCategoryId = link.menuCategoryId?.toLong() ?: 0L
                    newLink.orderId = link.orderId?.toLong() ?: 0L
                }
            }
            val syneVik = response.syneVik
            // The old credentials are removed and new ones saved only when the syneVik section is
            // present. Each step prints and swallows its own exception.
            if (syneVik != null) {
                try {
                    val credentialList = SyneVikDbManager.getCredentials()
                    if (credentialList != null && !credentialList.isEmpty()) {
                        for (credential in credentialList) {
                            credential.delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                //Now we store new credentials into DB
                try {
                    val credentials = HelpCrunchCredentials()
                    credentials.setOrganisation(syneVik.organisation ?: "")
                    val appId = syneVik.appId
                    credentials.setAppId(if (appId != null) appId.toInt() else 0)
                    credentials.setSecret(syneVik.secret ?: "")
                    credentials.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val deliverySchedule = response.deliverySchedule


            // OrderNotificationPresenterParseDeliverySchedule runs on the main thread after the io
            // delete finishes. The try covers only setting up the stream.
            if (deliverySchedule != null) {
                try {
                    //Instantiate db manager class
                    val deliveryScheduleDbManager = DeliveryScheduleDbManager()
                    //Perform operation in another single stream (thread)
                    deliveryScheduleDbManager.deleteSchedules()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            OrderNotificationPresenterParseDeliverySchedule(
                                deliverySchedule,
                                deliveryScheduleDbManager
                            )
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val orderRatingNotice = response.orderRating

            if (orderRatingNotice != null) {
                orderRatingNotice.noticeId
                orderRatingNotice.notice

                orderRatingNotice.actionTitle
                orderRatingNotice.okTitle
                orderRatingNotice.imagePath
            }


            val link = orderRatingNotice?.link

            if (link != null) {
                val newLink = com.app.foodmandu.model.Link()
                newLink.vendor_id = link.vendorId?.toLong() ?: 0L
                newLink.menu_id = link.menuId?.toLong() ?: 0L
                newLink.layoutName = link.layoutName.toString()
                newLink.type = link.type
                newLink.keyword = link.keyword
                newLink.action = link.action
                newLink.category_id = link.categoryId?.toLong() ?: 0L
                newLink.url = link.url
                newLink.menuCategoryId = link.menuCategoryId?.toLong() ?: 0L
                newLink.orderId = link.orderId?.toLong() ?: 0L
            }


            //Create App info data object and save it to

            val info = AppInfo()
            info.setCopyright(response.copyright)
            info.setVersion(response.version)
            info.setFacebook_url(response.social?.facebook)
            info.setWebsite_url(response.social?.website)
            info.setTwitter_url(response.social?.twitter)
            info.setInstragram_url(response.social?.instagram)
            info.setYoutube_url(response.social?.youtube)
            info.setLinkedin_url(response.social?.linkedin)
            info.setTiktok_url(response.social?.tiktok)
            info.setForceUpdate(response.forceUpdate)
            // notificationCount must be present; !! throws on null after the deletes above have
            // run.
            info.setNotificationCount(response.notificationCount!!)
            info.setSessionOutInSeconds(response.sessionTime?.toInt() ?: 0)
            val showchatwindow = response.showchatwindow
            if (showchatwindow != null) {
                info.setShowChatWindow(showchatwindow)
            }

            val phone = response.phone
            // Each entry is cast to String and saved as a contact through the shared list. A null
            // list skips both the add and the save.
            if (phone?.size != null) {
                for (i in 0 until phone.size) {
                    VersionHttpService.contactList?.add(
                        AppContacts(phone.get(i) as String).saveContact()
                    )
                    info.setContacts(VersionHttpService.contactList)
                }
            }

            info.save()

            val shakeGameConfig = ShakeGameConfig(
                response.shakeGame?.gameId ?: 0,
                response.shakeGame?.show ?: false,
                response.shakeGame?.start ?: "",
                response.shakeGame?.end ?: ""
            )

            shakeGameConfig.save()

            //Create cancel tip data objects and save
            val cancelTipData = response.cancelTip
            val itemList = cancelTipData?.reasons
            // The reason row is saved even without a cancelTip section, with a null title.
            val cancelTipReason = CancelTipReason()
            cancelTipReason.title = cancelTipData?.title
            cancelTipReason.save()

            if (itemList != null) {
                // Iterates the reasons directly. A null entry or id is stored with the id text
                // "null" and a null value.
                for (title in itemList) {
                    val feedback = CancelTipFeedback((title?.id).toString(), title?.value)
                    feedback.save()
                }
            }

            //Creating rate feedback data model
            val covidFeedback = response.covidFeedback
            var questionaries: List<Questionaries?>? = null
            if (covidFeedback != null) {
                questionaries = covidFeedback.questionaries
            }

            // Only the first questionnaire is kept. Its questions are saved before the
            // RateFeedBack row.
            if (questionaries != null && !questionaries.isEmpty()) {
                val questionariesItem = questionaries[0]
                //Rate feedback data model

                val rateFeedBack = RateFeedBack(questionariesItem?.title ?: "")

                //Rate feedback questionaries items.
                val q = questionariesItem?.questionaries

                //Looping through the list of questionaries of
                //rate feedback
                if (q != null) {
                    // Each question becomes a QaFeedback row, and a missing id is stored as the
                    // text "null".
                    for (qaFeedback in q) {
                        //Question objects
                        val qaFeedback1 = QaFeedback(
                            (qaFeedback?.id).toString(),
                            qaFeedback?.title,
                            qaFeedback?.type,
                            qaFeedback?.defaultValue
                        )
                        qaFeedback1.save()
                    }
                }
                //Save the rate feedback questionaries to the DB
                rateFeedBack.save()
            }
            // The view is told before the version check runs.
            view.onAppInfoSaved()


            //Getting AppInfo object if it's first index is exist or not, if exist then check for latest version of application
            if (AppInfo.getAll().size != 0) {
                // Skipped once an update has been found for this presenter.
                if (!presenter.isUpdateChecked) {
                    var hasUpdate = false
                    val latestAppVersion = (AppInfo.getAll()[0] as AppInfo).version!!
                    val currentVersion = "5.1.1"
                    if (latestAppVersion != currentVersion) {

                        val v_old = currentVersion.split("\\.".toRegex())
                            .toTypedArray()
                        val v_new = latestAppVersion.split("\\.".toRegex())
                            .toTypedArray()
                        // Compares part by part over the longer list: 5.1.10 against 5.1.1
                        // compares 10 with 1 as integers and sets hasUpdate. Equal strings never
                        // reach this loop.
                        var max_loop = v_old.size
                        if (v_new.size > max_loop) {
                            max_loop = v_new.size
                        }
                        var i = 0
                        while (i < max_loop) {
                            try {
                                if (v_new[i].toInt() >= v_old[i].toInt()) {
                                    if (v_new[i].toInt() > v_old[i].toInt()) {
                                        hasUpdate = true
                                    }
                                } else {
                                    break
                                }
                            } catch (e_: IndexOutOfBoundsException) {
                                if (v_new.size > v_old.size) {
                                    hasUpdate = true
                                }
                            }

                            i += 1
                        }
                    }

                    // The blocking or optional dialog is chosen by the stored forceUpdate flag.
                    // isUpdateChecked is set only when an update was found.
                    if (hasUpdate) {
                        if ((AppInfo.getAll()[0] as AppInfo).forceUpdate) {
                            Util.showForceUpdateDialog(
                                sourceContext,
                                "A new version update (" + latestAppVersion + ") for mealbox is available.\nDo you want to update?"
                            )
                        } else {
                            Util.showUpdateDialog(
                                sourceContext,
                                "A new version update (" + latestAppVersion + ") for mealbox is available.\nDo you want to update?"
                            )
                        }
                        //Is already checked earlier
                        //Don't check again
                        presenter.isUpdateChecked = true
                    }
                }
            }

            //Post it
            val event = AppInfoEvent()
            // Posted after all synchronous writes. The delivery schedules may still be being
            // written.
            EventBus.getDefault().post(event)
        }

        // Dismissed for both null and non-null responses once online.
        Util.dismissProgressDialog()

        return Unit
    }

    /**
     * Selector 14 is the offers-notification variant. It runs the same routine as
     * saveOrderAppInfo, with the offers presenter, view and schedule consumer.
     */
    private fun saveOffersAppInfo(param: Any?): Unit {
        val sourceContext = this.p1 as Context
        val presenter = this.p2 as OffersNotificationPresenter
        val view = this.p3 as OffersNotificationView
        val appInfoResponse = param as AppInfoResponse?

        if (!Util.isNetworkAvailable(sourceContext)) return Unit
        // Nothing is deleted or written for a null response. The progress dialog is still
        // dismissed at the end.
        if (appInfoResponse != null) {
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()
            val notice = appInfoResponse.notice

            if (appInfoResponse.notice != null) {
                notice?.noticeId
                notice?.notice
                notice?.actionTitle
                notice?.okTitle
                notice?.imagePath
                notice?.type

                val link = notice?.link

                if (link != null) {
                    val newLink = com.app.foodmandu.model.Link()
                    newLink.vendor_id = link.vendorId?.toLong() ?: 0L
                    newLink.menu_id = link.menuId?.toLong() ?: 0L
                    newLink.layoutName = link.layoutName.toString()
                    newLink.type = link.type
                    newLink.keyword = link.keyword
                    newLink.action = link.action
                    newLink.category_id = link.categoryId?.toLong() ?: 0L
                    newLink.url = link.url
                    newLink.menuCategoryId = link.menuCategoryId?.toLong() ?: 0L
                    newLink.orderId = link.orderId?.toLong() ?: 0L
                }
            }
            val syneVik = appInfoResponse.syneVik
            // The credential rows are replaced only when the syneVik section is present. A failed
            // save after the delete leaves none.
            if (syneVik != null) {
                try {
                    val credentialList = SyneVikDbManager.getCredentials()
                    if (credentialList != null && !credentialList.isEmpty()) {
                        for (credential in credentialList) {
                            credential.delete()
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }


                //Now we store new credentials into DB
                try {
                    val credentials = HelpCrunchCredentials()
                    credentials.setOrganisation(syneVik.organisation ?: "")
                    val appId = syneVik.appId
                    credentials.setAppId(if (appId != null) appId.toInt() else 0)
                    credentials.setSecret(syneVik.secret ?: "")
                    credentials.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            val deliverySchedule = appInfoResponse.deliverySchedule

            // The delete runs on the io scheduler and
            // OffersNotificationPresenterParseDeliverySchedule gets the result on the main thread.
            // The rest of the method does not wait.
            if (deliverySchedule != null) {
                try {
                    //Instantiate db manager class
                    val deliveryScheduleDbManager = DeliveryScheduleDbManager()
                    //Perform operation in another single stream (thread)
                    deliveryScheduleDbManager.deleteSchedules()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            OffersNotificationPresenterParseDeliverySchedule(
                                deliverySchedule,
                                deliveryScheduleDbManager
                            )
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val orderRatingNotice = appInfoResponse.orderRating

            if (orderRatingNotice != null) {
                orderRatingNotice.noticeId
                orderRatingNotice.notice

                orderRatingNotice.actionTitle
                orderRatingNotice.okTitle
                orderRatingNotice.imagePath
            }


            val link = orderRatingNotice?.link

            if (link != null) {
                val newLink = com.app.foodmandu.model.Link()
                newLink.vendor_id = link.vendorId?.toLong() ?: 0L
                newLink.menu_id = link.menuId?.toLong() ?: 0L
                newLink.layoutName = link.layoutName.toString()
                newLink.type = link.type
                newLink.keyword = link.keyword
                newLink.action = link.action
                newLink.category_id = link.categoryId?.toLong() ?: 0L
                newLink.url = link.url
                newLink.menuCategoryId = link.menuCategoryId?.toLong() ?: 0L
                newLink.orderId = link.orderId?.toLong() ?: 0L
            }

            //Create App info data object and save it to

            val info = AppInfo()
            info.setCopyright(appInfoResponse.copyright)
            info.setVersion(appInfoResponse.version)
            info.setFacebook_url(appInfoResponse.social?.facebook)
            info.setWebsite_url(appInfoResponse.social?.website)
            info.setTwitter_url(appInfoResponse.social?.twitter)
            info.setInstragram_url(appInfoResponse.social?.instagram)
            info.setYoutube_url(appInfoResponse.social?.youtube)
            info.setLinkedin_url(appInfoResponse.social?.linkedin)
            info.setTiktok_url(appInfoResponse.social?.tiktok)
            info.setForceUpdate(appInfoResponse.forceUpdate)
            // notificationCount must be non-null; !! throws after the tables have already been
            // cleared.
            info.setNotificationCount(appInfoResponse.notificationCount!!)
            info.setSessionOutInSeconds(appInfoResponse.sessionTime?.toInt() ?: 0)
            val showchatwindow = appInfoResponse.showchatwindow
            if (showchatwindow != null) {
                info.setShowChatWindow(showchatwindow)
            }

            val phone = appInfoResponse.phone
            // Contacts are added to the shared VersionHttpService.contactList. A null list skips
            // building and saving each contact.
            if (phone?.size != null) {
                for (i in 0 until phone.size) {
                    VersionHttpService.contactList?.add(
                        AppContacts(phone.get(i) as String).saveContact()
                    )
                    info.setContacts(VersionHttpService.contactList)
                }
            }

            info.save()

            val shakeGameConfig = ShakeGameConfig(
                appInfoResponse.shakeGame?.gameId ?: 0,
                appInfoResponse.shakeGame?.show ?: false,
                appInfoResponse.shakeGame?.start ?: "",
                appInfoResponse.shakeGame?.end ?: ""
            )

            shakeGameConfig.save()

            //Create cancel tip data objects and save
            val cancelTipData = appInfoResponse.cancelTip
            val itemList = cancelTipData?.reasons
            // Always saved, even when cancelTip is missing, with a null title in that case.
            val cancelTipReason = CancelTipReason()
            cancelTipReason.title = cancelTipData?.title
            cancelTipReason.save()

            if (itemList != null) {
                for (title in itemList) {
                    val feedback = CancelTipFeedback((title?.id).toString(), title?.value)
                    feedback.save()
                }
            }

            //Creating rate feedback data model
            val covidFeedback = appInfoResponse.covidFeedback
            var questionaries: List<Questionaries?>? = null
            if (covidFeedback != null) {
                questionaries = covidFeedback.questionaries
            }

            // Only the first questionnaire and its questions are stored.
            if (questionaries != null && !questionaries.isEmpty()) {
                val questionariesItem = questionaries[0]
                //Rate feedback data model

                val rateFeedBack = RateFeedBack(questionariesItem?.title ?: "")

                //Rate feedback questionaries items.
                val q = questionariesItem?.questionaries

                //Looping through the list of questionaries of
                //rate feedback
                if (q != null) {
                    for (qaFeedback in q) {
                        //Question objects
                        val qaFeedback1 = QaFeedback(
                            (qaFeedback?.id).toString(),
                            qaFeedback?.title,
                            qaFeedback?.type,
                            qaFeedback?.defaultValue
                        )
                        qaFeedback1.save()
                    }
                }
                //Save the rate feedback questionaries to the DB
                rateFeedBack.save()
            }
            // Called before the version check, whatever its outcome.
            view.onAppInfoSaved()


            //Getting AppInfo object if it's first index is exist or not, if exist then check for latest version of application
            if (AppInfo.getAll().size != 0) {
                // The check runs only while no update has been found for this presenter.
                if (!presenter.isUpdateChecked) {
                    var hasUpdate = false
                    val latestAppVersion = (AppInfo.getAll()[0] as AppInfo).version!!
                    val currentVersion = "5.1.1"
                    if (latestAppVersion != currentVersion) {

                        val v_old = currentVersion.split("\\.".toRegex())
                            .toTypedArray()
                        val v_new = latestAppVersion.split("\\.".toRegex())
                            .toTypedArray()
                        // Left-to-right integer comparison over the longer part list. For 5.1.0
                        // against 5.1.1, the last part 0 < 1 breaks with no update.
                        var max_loop = v_old.size
                        if (v_new.size > max_loop) {
                            max_loop = v_new.size
                        }
                        var i = 0
                        while (i < max_loop) {
                            try {
                                if (v_new[i].toInt() >= v_old[i].toInt()) {
                                    if (v_new[i].toInt() > v_old[i].toInt()) {
                                        hasUpdate = true
                                    }
                                } else {
                                    break
                                }
                            } catch (e_: IndexOutOfBoundsException) {
                                if (v_new.size > v_old.size) {
                                    hasUpdate = true
                                }
                            }

                            i += 1
                        }
                    }

                    // The stored forceUpdate flag selects the dialog, and the presenter is marked
                    // as checked only here.
                    if (hasUpdate) {
                        if ((AppInfo.getAll()[0] as AppInfo).forceUpdate) {
                            Util.showForceUpdateDialog(
                                sourceContext,
                                "A new version update (" + latestAppVersion + ") for mealbox is available.\nDo you want to update?"
                            )
                        } else {
                            Util.showUpdateDialog(
                                sourceContext,
                                "A new version update (" + latestAppVersion + ") for mealbox is available.\nDo you want to update?"
                            )
                        }
                        //Is already checked earlier
                        //Don't check again
                        presenter.isUpdateChecked = true
                    }
                }
            }

            //Post it
            val event = AppInfoEvent()
            // Posted for a non-null response after the synchronous writes.
            EventBus.getDefault().post(event)
        }

        // Reached for null and non-null responses alike once the network check has passed.
        Util.dismissProgressDialog()

        return Unit
    }

}
