/*
 * Packs many unrelated one-argument callbacks into one function object. The constructor stores a
 * target and an integer kind, and invoke casts both the target and its argument to the types that
 * kind expects before running that branch. Some branches ask a presenter's repository or
 * interactor for a request and return it for the caller to subscribe to. Others update views, show
 * a dialog or pass an error message to a listener, and these return Unit. Target and kind are
 * fixed at construction, so a mismatched pair fails with a ClassCastException at the first cast
 * inside invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.room

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.datastore.core.CorruptionException
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.MIGRATE_ALL_KEYS
import androidx.sqlite.db.SupportSQLiteDatabase
import coil3.Image
import coil3.disk.DiskLruCache
import coil3.transform.Transformation
import com.app.foodmandu.R
import com.app.foodmandu.feature.homeCategories.CategoryListPresenter
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailErrorListener
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapPresenter
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressFragment
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressHomePageListener
import com.app.foodmandu.mvpArch.feature.notification.NotificationView
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationsErrorListener
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationPresenter
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartPresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchPresenter
import com.bumptech.glide.Glide
import com.gapps.library.api.models.video.VideoPreviewModel
import com.google.firebase.datastorage.JavaDataStorage
import com.synevik.library.repository.models.socket.new_api.MessagesSocketDeleted
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsFragment
import com.synevik.library.utils.extensions.ImageViewKt
import com.synevik.library.utils.extensions.ResourcesKt
import com.synevik.library.utils.extensions.ViewKt
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.views.messages.HcArticlePartView
import com.synevik.library.utils.views.messages.HcVideoPartView
import com.synevik.library.utils.views.placeholder.HcPlaceholderView
import app.presenter.callbacks.PresenterActionDispatcher
import listeners.DialogDismissListener
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Single-argument function whose behaviour is selected by [kind], each variant working on [target].
 */
class a_2(val target: Any?, val kind: Int) :
    (Any?) -> Any? {

    /**
     * Fixes kind 25, so invoke builds the category list request. Both string arguments are
     * discarded and never stored.
     */
    constructor(presenter: CategoryListPresenter, first: String, second: String) : this(presenter, 25)

    /**
     * Fixes kind 29, which has no explicit branch, so invoke hands its argument to the
     * NotificationView through the else branch. The Int argument is discarded.
     */
    constructor(value: Int?, view: NotificationView) : this(view, 29)

    /**
     * Each branch casts o without checking it, so an argument of the wrong type, or null where a
     * non-null type is expected, throws. Kind 29 and every other kind without its own branch end
     * in the else branch, which expects a NotificationView target and a NotificationResponse
     * argument.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // Ignores o, runs the wrapped Callable on the calling thread and returns its
                // result.
                return (target as Callable<*>).call()
            }
            2 -> {
                // Passes the incoming configuration to the database's createOpenHelper and returns
                // the helper it builds.
                return (target as RoomDatabase).createOpenHelper(o as DatabaseConfiguration)
            }
            3 -> {
                val fragment = target as SendFeedbackFragment
                // o is an index into the fragment's image list, so an index out of range throws
                // before any dialog is created.
                val imageUrl = fragment.imageList[o as Int] as String
                val dialog = Dialog(
                    fragment.requireContext(),
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                )
                // Android requires requestWindowFeature to be called before setContentView; if the
                // two calls are swapped, it throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)
                dialog.setContentView(R.layout.dialog_feedback_image)
                val button = dialog.findViewById<View>(R.id.btnCloseFeedbackImage) as Button
                val imageView = dialog.findViewById<View>(R.id.ivFeedbackImage) as ImageView
                // Glide loads the URL asynchronously, so the dialog can appear before the image
                // has arrived.
                Glide.with(fragment.requireContext()).load(imageUrl).into(imageView)
                // The close button dismisses the dialog, and setCancelable(true) above also lets
                // the back key dismiss it.
                button.setOnClickListener(DialogDismissListener(dialog, 0))
                dialog.show()
                return Unit
            }
            4 -> {
                val view = target as HcPlaceholderView
                val height = o as Int
                val first = view.c.d
                val firstParams = first.layoutParams
                firstParams.height = height
                // Both views receive the same height. Assigning layoutParams back, instead of only
                // changing the object, makes the view request a new layout pass.
                first.layoutParams = firstParams
                val second = view.c.h
                val secondParams = second.layoutParams
                secondParams.height = height
                second.layoutParams = secondParams
                return Unit
            }
            6 -> {
                // Ignores o and returns the captured image as it is.
                return target as Image
            }
            7 -> {
                val index = target as Ref.IntRef
                val transformation = o as Transformation
                // The post-increment uses the counter's current value and then advances it. With
                // the counter at 0, two calls give "0:" plus the first cache key and "1:" plus the
                // second, so equal cache keys still get distinct strings.
                return "${index.element++}:${transformation.cacheKey}"
            }
            8 -> {
                val fragment = target as DirectionMapFragment
                val position = o as Int
                val cityList = fragment.cityList
                if (cityList != null) {
                    // Keeps a single selection: every selected entry is cleared first, and then
                    // only the entry at the tapped position is marked. A position outside the list
                    // throws.
                    for (response in cityList) {
                        if (response.isSelected == true) {
                            response.isSelected = false
                        }
                    }
                }
                if (cityList != null) {
                    val response = cityList[position]
                    if (response != null) {
                        response.isSelected = true
                    }
                }
                val binding = fragment.binding
                if (binding != null) {
                    // Refreshes every row because both the old and the new selection may have
                    // changed.
                    binding.rvCities.adapter?.notifyDataSetChanged()
                }
                return Unit
            }
            9 -> {
                val presenter = target as DirectionMapPresenter
                val repository = presenter.interactor.repository
                // SingleCreate runs its source only on subscription, so nothing reaches the
                // repository until the caller subscribes. The presenter's CompositeDisposable is
                // passed in together with the repository.
                return SingleCreate(PresenterActionDispatcher(repository, presenter.compositeDisposable, 10))
            }
            10 -> {
                (target as PreferredLocationsErrorListener)
                    .onError((o as Throwable).localizedMessage)
                return Unit
            }
            11 -> {
                val presenter = target as PreferredLocationPresenter
                // o is used as the string parameter of the fetch, and the repository's return
                // value goes straight back to the caller.
                return presenter.interactor.repository
                    .fetchPreferredLocations(o as String, presenter.compositeDisposable)
            }
            12 -> {
                val presenter = target as StoreDetailRevampPresenter
                // Stays null when the presenter has no shopping cart interactor, so the caller
                // receives null instead of a Single.
                var create: Single<*>? = null
                val interactor = presenter.shoppingCartInteractor
                if (interactor != null) {
                    create = interactor.repository.getCart(o as String, presenter.compositeDisposable)
                }
                return create
            }
            13 -> {
                val presenter = target as UniversalSearchPresenter
                // Passes the query string and the presenter's CompositeDisposable to the
                // interactor and returns its result directly.
                return presenter.interactor.fetchUniversalSearchQuery(o as String, presenter.compositeDisposable)
            }
            14 -> {
                (target as OnClickListener).onClicked()
                return Unit
            }
            15 -> {
                val storage = target as JavaDataStorage
                val context = o as Context
                // Every key of the named preferences is migrated.
                val keysToMigrate = MIGRATE_ALL_KEYS
                // Returns a one-element migration list built from the preferences file whose name
                // is the storage's name.
                return listOf(
                    androidx.datastore.preferences.SharedPreferencesMigration(
                        context, storage.name,
                        keysToMigrate
                    )
                )
            }
            17 -> {
                val image = target as MessagePart.Image
                // Returns a Boolean: whether field a of the image part equals field g of the file
                // part's field a. The function can therefore serve as a match predicate.
                return image.a == (o as MessagePart.File).a.g
            }
            18 -> {
                val deleted = target as MessagesSocketDeleted
                // Returns a Boolean that compares the message's field a with the result of the
                // deleted event's b().
                return (o as MessageModel).a == deleted.b()
            }
            19 -> {
                val fragment = target as HcChatsListFragment
                // Acts only when the integer equals 140. Any other value, or a null e, leaves the
                // fragment untouched.
                if ((o as Int) == 140) {
                    fragment.e?.a()
                }
                return Unit
            }
            20 -> {
                val fragment = target as HcKbCategoryDetailsFragment
                // Forwards the float unchanged and does nothing when e is null.
                fragment.e?.c3(o as Float)
                return Unit
            }
            21 -> {
                (target as HcArticlePartView).setArticle(o as KbOutModel)
                return Unit
            }
            22 -> {
                val view = target as HcVideoPartView
                val model = o as VideoPreviewModel
                view.b = model
                val url = model.a
                val imageUrl = model.c
                val title = model.b
                // A title equal to the default title string is treated as having no real title.
                val isDefaultTitle = title == view.context.getString(R.string.hc_video_default_title)
                val binding = view.c
                // The real preview is shown only when the title is not the default and the URL is
                // non-null. Every other case draws the placeholder bitmap.
                if (!isDefaultTitle && url != null) {
                    val titleView = binding.b
                    titleView.text = title
                    // Fades the title in only while it is hidden, so a repeated call does not
                    // replay the animation.
                    if (titleView.visibility != View.VISIBLE) {
                        ViewKt.fadeIn(titleView, 200L)
                    }
                    ImageViewKt.load(binding.a, imageUrl)
                } else {
                    // Draws a "404" placeholder image in place of the missing preview
                    val textColor = HcColorDelegate.textOnDark
                    val backgroundColor = view.context.getColor(android.R.color.black)
                    val width = ResourcesKt.pixelSize(view.context, R.dimen.hc_video_placeholder_width)
                    val height = ResourcesKt.pixelSize(view.context, R.dimen.hc_video_placeholder_height)
                    val widthF = width.toFloat()
                    // Text size is one third of the placeholder width. For a width of 300 px this
                    // gives 100 px text, and the StaticLayout below gets 200 px as its width.
                    val textSize = widthF / 3.0f
                    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                    paint.textSize = textSize
                    paint.color = textColor
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val layout: Layout = StaticLayout(
                        "404", paint, textSize.roundToInt() * 2,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
                    )
                    val lineLeft = layout.getLineLeft(0)
                    val lineWidth = layout.getLineWidth(0)
                    val lineBottom = layout.getLineBottom(0).toFloat()
                    val canvas = Canvas(bitmap)
                    canvas.drawColor(backgroundColor)
                    // Centres the first line. Horizontally it shifts by half the unused width
                    // minus the line's left offset: width 300, line width 180 and lineLeft 0 give
                    // 60. Vertically it shifts by half the space left below the line's bottom.
                    canvas.translate((widthF - lineWidth) / 2f - lineLeft, (height - lineBottom) / 2f)
                    layout.draw(canvas)
                    // Replaces whatever the image view showed with the drawn placeholder.
                    binding.a.setImageBitmap(bitmap)
                }
                return Unit
            }
            23 -> {
                val fragment = target as LoginFragment
                // Does nothing when the fragment has no activity, for example once it has been
                // detached.
                fragment.activity?.onBackPressed()
                return Unit
            }
            24 -> {
                (target as CategoryDetailErrorListener).onError((o as Throwable).localizedMessage)
                return Unit
            }
            25 -> {
                val presenter = target as CategoryListPresenter
                val token = o as String
                val repository = presenter.interactor.repository
                // Defers the repository work through SingleCreate, keeping the token and the
                // presenter's CompositeDisposable until subscription.
                return SingleCreate(androidx.transition.a_2(repository, 14, token, presenter.compositeDisposable))
            }
            26 -> {
                (target as ManageDeliveryAddressFragment).requireActivity().onBackPressed()
                return Unit
            }
            27 -> {
                (target as ManageDeliveryAddressHomePageListener)
                    .onError((o as Throwable).localizedMessage)
                // Forwards the throwable's possibly null localizedMessage to the listener.
                return Unit
            }
            28 -> {
                val presenter = target as ShoppingCartPresenter
                // The same cart fetch as kind 12, except that the interactor here is not
                // null-checked, so a Single is returned directly.
                return presenter.interactor.repository.getCart(o as String, presenter.compositeDisposable)
            }
            else -> {
                (target as NotificationView).onNotificationResponse(o as NotificationResponse)
                // Returns Unit once the notification response has been delivered to the view.
                return Unit
            }
        }
    }
}
