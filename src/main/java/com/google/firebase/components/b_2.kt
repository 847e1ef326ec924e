/*
 * Combines a dozen callback and factory interfaces from Firebase, Crashlytics, Gson, AndroidX,
 * Google Maps, Play Services tasks, a dialog library and the Facebook SDK in one class. An integer
 * kind, stored in [a] at construction, picks the branch that runs in the methods that switch on
 * it: handle, create, construct, onCompleted, onApplyWindowInsets and onComplete. The other
 * overrides behave the same for every kind. Nothing changes after construction, so one instance
 * always takes the same branch. A kind that no when expression lists silently runs that method's
 * else branch instead of failing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.firebase.components

import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import com.app.foodmandu.util.responseHandler.EmptyResponseHandler
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphRequestBatch
import com.facebook.UserSettingsManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.Utility
import com.facebook.internal.Validate
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.google.android.datatransport.Transformer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseAppLifecycleListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import callbacks.InstrumentCallback
import request.RestRequest
import java.io.File
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.TimeUnit
import okhttp3.EventListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Shared implementation of several callbacks; [a] selects which behaviour runs.
class b_2 : ComponentRegistrarProcessor, Deferred.DeferredHandler<Any?>,
    OnFailureListener, Transformer<Any?, Any?>, ComponentFactory<Any?>, ObjectConstructor<Any?>,
    OnApplyWindowInsetsListener, OnCompleteListener<Any?>, GoogleMap.OnMarkerClickListener,
    SweetAlertDialog.OnSweetClickListener, FeatureManager.Callback
    {
        // Branch selector for the when expressions below, set once by either constructor and never
        // changed. An unlisted value such as 0 reaches each method's else case, so construct with
        // kind 0 yields an ArrayDeque.
        @JvmField
        val a: Int

        // The first argument is ignored and only kind is stored, so both constructors build
        // identical objects for the same kind.
        constructor(o: Any?, kind: Int) {
            this.a = kind
        }

        private fun h(provider: Provider<Any>) {
        }

        constructor(kind: Int) {
            this.a = kind
        }

        // Returns the registrar's component list unchanged for every kind, so no component is
        // filtered or wrapped.
        override fun processRegistrar(registrar: ComponentRegistrar) = registrar.getComponents()

        // The cast means any input that is not a CrashlyticsReport throws ClassCastException. The
        // report is serialized to JSON text and then encoded as UTF-8 bytes, whatever the kind.
        override fun apply(input: Any?): Any {
            val report = input as CrashlyticsReport
            val transportReport = CrashlyticsReportJsonTransform()
            return transportReport.reportToJson(report).toByteArray(Charset.forName("UTF-8"))
        }

        // Kind 1 does nothing. Every other kind logs the registration.
        override fun handle(provider: Provider<Any?>) {
            when(a) {
                1 -> {}
                else -> {
                    // Only logs; the provider is never read, so nothing is subscribed here.
                    Logger.getLogger().d("Registering RemoteConfig Rollouts subscriber", null)
                }
            }
        }

        // Any kind other than 5 or 7 falls through to the sessions registrar's first factory, so an
        // unexpected kind still returns a component instead of failing.
        override fun create(container: ComponentContainer): Any {
            return when(a) {
               // Components are picked by list position from a freshly built registrar on every
               // call, so reordering a registrar's component list would change what gets created.
               5 -> FirebaseInstallationsRegistrar().components[0].factory.create(container)
                7 -> FirebaseSessionsRegistrar().components[1].factory.create(container)
                else -> FirebaseSessionsRegistrar().components[0].factory.create(container)
            }
        }

        // The shared LocationPreference flag is set even when the dialog argument is null.
        override fun onClick(sweetAlertDialog: SweetAlertDialog?) {
            sweetAlertDialog?.dismiss()
            LocationPreference.dialogDismissed = true
        }

        // Creates an empty collection of the kind selected by [a]
        override fun construct(): Any {
            // Kinds 9 to 13 give maps, 14 a list, and 15 and 16 sets; every other kind returns an
            // ArrayDeque. Each call returns a new instance.
            return when(a) {
                9 -> LinkedTreeMap<Any, Any>()
                10 -> LinkedHashMap<Any, Any>()
                11 -> TreeMap<Any, Any>()
                12 -> ConcurrentHashMap<Any, Any>()
                13 -> ConcurrentSkipListMap<Any, Any>()
                14 -> ArrayList<Any>()
                15 -> LinkedHashSet<Any>()
                16 -> TreeSet<Any>()
                else -> ArrayDeque<Any>()
            }
        }

        // Nothing happens when enabled is false. Kind 25 sets up crash handling and uploads stored
        // crash-shield reports, kind 26 uploads stored error reports, and any other kind sends ANR
        // reports and starts ANR detection.
        override fun onCompleted(enabled: Boolean) {
            when(a) {
                25 -> {
                    if (enabled) {
                        // Crash handling is enabled before the feature check, so it stays on even
                        // when the crash-shield branch is skipped.
                        CrashHandler.enable()
                        // Stored crash-shield reports are sent only when the settings check passes
                        // and Utility.isDataProcessingRestricted is false. A missing directory or
                        // failed listing gives an empty array, so nothing is sent.
                        if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                            if (UserSettingsManager.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted) {
                                val reportDir = InstrumentUtility.getInstrumentReportDir()
                                val reportFiles: Array<File> = if (reportDir == null) {
                                    arrayOf()
                                } else {
                                    reportDir.listFiles(com.facebook.internal.InstrumentReportFilter(5)) ?: arrayOf()
                                }
                                val reports: MutableList<GraphRequest> =
                                    mutableListOf<GraphRequest>()
                                for (i in reportFiles.indices) {
                                    // A file that loads into an invalid report is skipped, and no
                                    // request is built for it.
                                    val report = InstrumentData.Builder.load(reportFiles[i])
                                    if (report.isValid) {
                                        val reportObject = JSONObject()
                                        // Each valid report becomes its own POST to the app's
                                        // instruments path, with the report string under the
                                        // crash_shield key. A JSONException drops only that report
                                        // and the loop goes on.
                                        try {
                                            reportObject.put(
                                                "crash_shield",
                                                report.toString()
                                            )
                                            reports.add(
                                                GraphRequest.newPostRequest(
                                                    null,
                                                    java.lang.String.format(
                                                        "%s/instruments",
                                                        FacebookSdk.getApplicationId()
                                                    ),
                                                    reportObject,
                                                    InstrumentCallback(report, 0)
                                                )
                                            )
                                        } catch (e: JSONException) {
                                            // ignore
                                        }
                                    }
                                }
                                // All requests go out together as one batch that runs
                                // asynchronously on the SDK executor. An empty list sends nothing.
                                if (!reports.isEmpty()) {
                                    val batch = GraphRequestBatch(reports)
                                    Validate.notEmptyAndContainsNoNulls(batch, "requests")
                                    GraphRequestAsyncTask(batch).executeOnExecutor(FacebookSdk.getExecutor())
                                }
                            }
                            // Crash shield is enabled whenever the feature is on, whether or not
                            // the settings check passed or any report was sent.
                            CrashShieldHandler.enable()
                        }
                        FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
                    }
                }
                26 -> {
                    if (enabled) {
                        // Uses the same settings gate as kind 25; when it fails, no file is read
                        // and nothing is sent.
                        if (UserSettingsManager.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted) {
                            val reportDir = InstrumentUtility.getInstrumentReportDir()
                            val exceptionFiles: Array<File> = if (reportDir == null) {
                                arrayOf()
                            } else {
                                reportDir.listFiles(com.facebook.internal.InstrumentReportFilter(6)) ?: arrayOf()
                            }
                            val errorReports: MutableList<ErrorReportData> =
                                mutableListOf<ErrorReportData>()
                            for (i in exceptionFiles.indices) {
                                val file: File = exceptionFiles[i]
                                val builder = ErrorReportData(file)
                                // Invalid reports are dropped before sorting, so they never count
                                // toward the cap.
                                if (builder.isValid) {
                                    errorReports.add(builder)
                                }
                            }

                            // Sorting happens before the cap, so the comparator's order decides
                            // which reports are kept when there are more than 1000.
                            errorReports.sortWith(
                                androidx.compose.foundation.lazy.layout.ErrorReportComparator(5)
                            )
                            // At most 1000 reports are sent
                            val errorReportsJSONArray = JSONArray()
                            // For example, with 1200 valid reports, indices 0 to 999 go into the
                            // array and the last 200 in sorted order are left out.
                            for (i in errorReports.indices) {
                                if (i >= 1000) {
                                    break
                                }
                                errorReportsJSONArray.put(errorReports[i])
                            }
                            // The capped array is sent under the error_reports key, but the
                            // callback receives the whole sorted list, including any reports past
                            // the cap.
                            InstrumentUtility.sendReports(
                                "error_reports",
                                errorReportsJSONArray,
                                InstrumentCallback(errorReports, 1)
                            )
                        }
                    }
                }
                else -> {
                    if (enabled) {
                        // Any throwable goes to CrashShieldHandler instead of propagating.
                        synchronized(ANRHandler::class.java) {
                            // All work is skipped once ANRHandler is flagged as crashing. Locking
                            // on the class object makes concurrent callers of this block run one
                            // at a time.
                            if (!CrashShieldHandler.isObjectCrashing(ANRHandler::class.java)) {
                                try {
                                    if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                                        // Reports are sent only when automatic app-event logging
                                        // is on, but the detector below can start either way.
                                        ANRHandler.sendANRReports()
                                    }
                                    if (CrashShieldHandler.isObjectCrashing(ANRDetector::class.java)) {
                                        // Returns from onCompleted entirely, leaving in place any
                                        // reports already sent above.
                                        return
                                    }
                                    try {
                                        ANRDetector.start()
                                    } catch (th: Throwable) {
                                        // A detector failure is recorded against ANRDetector and
                                        // caught here, so the outer catch, which records against
                                        // ANRHandler, does not see it.
                                        CrashShieldHandler.handleThrowable(th, ANRDetector::class.java)
                                    }
                                } catch (th: Throwable) {
                                    CrashShieldHandler.handleThrowable(th, ANRHandler::class.java)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Returning false for every marker lets the Maps API still run its default click
        // behaviour.
        override fun onMarkerClick(marker: Marker): Boolean {
            return false
        }

        override fun onApplyWindowInsets(
            view: View,
            insets: WindowInsetsCompat,
        ): WindowInsetsCompat {
            // All kinds read the same inset type. Kind 18 leaves the top unpadded and passes the
            // insets on. Kinds 19 and 21 leave the bottom unpadded and return
            // WindowInsetsCompat.CONSUMED. Any other kind pads all four sides and passes the insets on.
            when (a) {
                18 -> {
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    view.setPadding(bars.left, 0, bars.right, bars.bottom)
                    return insets
                }
                19 -> {
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    view.setPadding(bars.left, bars.top, bars.right, 0)
                    // Returning CONSUMED keeps these insets from being dispatched to child views.
                    // For example, bars of 0, 63, 0 and 126 pad the view 0, 63, 0 and 0.
                    return WindowInsetsCompat.CONSUMED
                }
                21 -> {
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    view.setPadding(bars.left, bars.top, bars.right, 0)
                    return WindowInsetsCompat.CONSUMED
                }
                else -> {
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                    return insets
                }
            }
        }

        // Kind 20 registers the push token with the backend, and a failed task returns before any
        // request is built.
        override fun onComplete(task: Task<Any?>) {
            when(a) {
                20 -> {
                    if (!task.isSuccessful) {
                        task.exception?.message
                        return
                    }
                    // The result must be an InstanceIdResult or the cast throws. A null result or
                    // a null token skips registration.
                    val instanceIdResult: InstanceIdResult? = task.result as InstanceIdResult?
                    val registrationId = instanceIdResult?.token
                    registrationId?.let {
                        // The request carries the token as RegistrationId and the platform as
                        // android, and goes to the PushNotification/RegisterClient path with a
                        // handler from EmptyResponseHandler.
                        val params = RequestParams()
                        params.put("RegistrationId", registrationId)
                        params.put("platform", "android")
                        FoodManduRestClient.execute(
                            RestRequest(
                                null,
                                EmptyResponseHandler().responseHandler,
                                params,
                                "PushNotification/RegisterClient"
                            )
                        )
                    }
                }
                else -> {
                    if (task.isSuccessful) {
                        val token = task.result as String?
                    }
                }
            }
        }

        // Logs every failure the same way for every kind, with the exception attached. Nothing is
        // retried or rethrown.
        override fun onFailure(exception: Exception) {
            Logger.getLogger().e("Error fetching settings.", exception)
        }
    }
