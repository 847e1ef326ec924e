/*
 * One class whose behaviour is chosen by the kind given at construction, so a single type can fill
 * many different callback slots. As a Single source it reads or deletes local ActiveAndroid tables
 * and emits the result. As a Firebase ComponentFactory it builds a transport factory for the CCT
 * destination that matches the kind. As a task listener it stores a new device token, and as an
 * insets listener it pads a view above the system bar.
 */
package app.callbacks3

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.activeandroid.query.Delete
import com.activeandroid.query.Select
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.QaFeedback
import com.app.foodmandu.model.RateFeedBack
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.util.constants.Constants
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.prefs.Prefs
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import io.reactivex.Completable
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.completable.CompletableEmpty

class TaskDispatcher(private val kind: Int): OnCompleteListener<Any>, Consumer<Any>, SingleOnSubscribe<Any>,OnApplyWindowInsetsListener, ComponentFactory<Any>, ActivityResultCallback<ActivityResult>,
    GoogleMap.OnMapClickListener {
    /**
     * The first argument is ignored, so only kind affects behaviour.
     */
    constructor(o: Any?, kind: Int) : this(kind)

    override fun onComplete(task: Task<Any>) {

        // A failed task is ignored, and the stored device id stays as it was.
        if (task.isSuccessful) {
            val newToken: String? = task.result as String?
            if (newToken != null && newToken.isNotEmpty()) {
                // A null or empty token leaves both values untouched; Constants.deviceId is
                // refreshed only after the new token is stored.
                Prefs.putString("PREF_DEVICE_ID", newToken)
                Constants.deviceId = PrefUtils.getDeviceId()
            }
        }
    }

    override fun accept(t: Any) {
        when(kind) {
            1 -> {

                val throwable = t as Throwable?

            }
            6 -> {

                val completable = t as Completable?

            }
            8 -> {
                val throwable = t as Throwable?

            }
            10 -> {

                val throwable = t as Throwable?
            }
            11 -> {

                val throwable = t as Throwable?
            }
            13 -> {

                val completable = t as Completable?
            }
            else -> {

                val generalSuccessResponse = t as GeneralSuccessResponse?
            }
        }

    }

    override fun onActivityResult(result: ActivityResult) {
        // Any code other than RESULT_OK, including a cancel, is printed to standard output;
        // success prints nothing.
        if(result.resultCode != Activity.RESULT_OK) System.out.println(android.support.v4.media.MessageText.prefixed(result.resultCode, "Update flow failed! Code: "))
    }
    override fun onMapClick(latLng: LatLng) {}
    override fun create(container: ComponentContainer): Any {
        // Kind 14 selects CCTDestination.INSTANCE; kind 15 and every other kind use
        // LEGACY_INSTANCE.
        return when(kind) {
            14 -> transportFactory(container, CCTDestination.INSTANCE)
            15 -> transportFactory(container, CCTDestination.LEGACY_INSTANCE)
            else -> transportFactory(container, CCTDestination.LEGACY_INSTANCE)
        }
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        when(kind) {
            2 -> {
                emitter.onSuccess(StoreConfig.get())
                return
            }
            3 -> {
                val appinfo = AppInfo.getAll()
                // Kind 3 emits only the first AppInfo row; a null or empty result takes the else
                // branch with a retry message and emits nothing.
                if(appinfo!=null && !appinfo.isEmpty()) {
                    emitter.onSuccess(appinfo.get(0))
                } else {
                    com.activeandroid.a_2.s("Something went wrong. Please try again.",emitter)
                }
                return
            }
            4 -> {
                try {
                    // Kind 4 deletes each DeliverySchedule row one by one and emits an empty
                    // string as a done signal. An exception during the select or the deletes
                    // becomes onError with an empty-message Throwable, so some rows may already be
                    // gone when the error arrives.
                    val schedule: List<DeliverySchedule>? = Select().from(DeliverySchedule::class.java).execute<DeliverySchedule>()
                    if(schedule!=null && !schedule.isEmpty()) {
                        for (ds in schedule) ds.delete()
                    }
                    emitter.onSuccess("")
                } catch (e: Exception) {
                    e.printStackTrace()
                    emitter.onError(Throwable(""))
                }
                return
            }
            5 -> {

                //get synevik credentials
                val syneVikCredentials: HelpCrunchCredentials? = Select()
                        .from(HelpCrunchCredentials::class.java)
                        .executeSingle<HelpCrunchCredentials?>()

                // Only the first UserInfo row is used; with no rows, userInfo is null.
                val userInfos = UserInfo.getAll()
                val userInfo: UserInfo? = if (userInfos != null && userInfos.isNotEmpty()) {
                    userInfos[0]
                } else null

                // Credentials are emitted only if a row exists, after their user id has been set
                // from the first user.
                if(syneVikCredentials!=null) {
                    syneVikCredentials.setUserId(if (userInfo != null) java.lang.String.valueOf(userInfo.userId) else java.lang.String.valueOf(null as Int?))
                    emitter.onSuccess(syneVikCredentials)
                } else {
                    com.activeandroid.a_2.s("",emitter)
                }
                return
            }
            7 -> {
                // Kind 7 clears UserInfo and then UserAddress, and emits the empty Completable
                // instance as a completion marker rather than as data.
                Delete().from(UserInfo::class.java).execute<UserInfo>()
                Delete().from(UserAddress::class.java).execute<UserAddress>()
                emitter.onSuccess(CompletableEmpty.INSTANCE)
                return
            }
            else -> {
                // Every remaining kind builds a feedback object from the stored rating's title and
                // all QA feedback rows.
                val rating = RateFeedBack.get()
                val qaFeedbacks = QaFeedback.getAll()
                val feedback = RateFeedBack(rating.title,qaFeedbacks)
                emitter.onSuccess(feedback)
                return
            }
        }
    }

    /** What TransportRegistrar's own factories do, through TransportRuntime's public members. */
    private fun transportFactory(container: ComponentContainer, destination: CCTDestination): Any {
        // TransportRuntime.getInstance() throws unless initialize has run, so the container's
        // Context must be passed in first.
        TransportRuntime.initialize(container.get(Context::class.java))
        return TransportRuntime.getInstance().newFactory(destination)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the bottom padding changes: a 48 px navigation bar gives 48 px of bottom padding,
        // while left, top and right keep their values. The insets are returned as they came, so
        // child views still receive them.
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.systemWindowInsetBottom)
        return insets
    }
}
