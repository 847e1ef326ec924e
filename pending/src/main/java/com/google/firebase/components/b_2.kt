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
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.views.toolbar.chat.HCToolbarView
import com.synevik.library.utils.views.toolbar.simple.HcToolbarSimple
import callbacks.InstrumentCallback
import requests.ApiRequest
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
    OnFailureListener, Transformer<Any?, Any?>, ComponentFactory<Any?>, FirebaseAppLifecycleListener, ObjectConstructor<Any?>,
    OnApplyWindowInsetsListener, OnCompleteListener<Any?>, GoogleMap.OnMarkerClickListener,
    SweetAlertDialog.OnSweetClickListener, FeatureManager.Callback, EventListener.Factory
    {
        @JvmField
        val a: Int

        // The first argument is ignored and only kind is stored, so both constructors behave the
        // same for a given kind.
        constructor(o: Any?, kind: Int) {
            this.a = kind
        }

        private fun h(provider: Provider<Any>) {
        }

        constructor(kind: Int) {
            this.a = kind
        }

        override fun a(registrar: ComponentRegistrar) = registrar.getComponents()

        // The input must be a CrashlyticsReport or the cast throws. The JSON text is returned as
        // UTF-8 bytes.
        override fun apply(input: Any?): Any {
            val report = input as CrashlyticsReport
            val transportReport = DataTransportCrashlyticsReportSender.c
            return CrashlyticsReportJsonTransform.a.encode(report).toByteArray(Charset.forName("UTF-8"))
        }

        // Kind 1 does nothing. Every other kind calls the interop from the provider and logs the
        // registration, so the provider must yield a FirebaseRemoteConfigInterop.
        override fun b(provider: Provider<Any?>) {
            when(a) {
                1 -> {}
                else -> {
                    (provider.get() as FirebaseRemoteConfigInterop).a()
                    Logger.a.b("Registering RemoteConfig Rollouts subscriber", null)
                }
            }
        }

        // Any kind other than 5 or 7 falls through to FirebaseSessionsRegistrar.a, so an
        // unexpected kind still returns a component instead of failing.
        override fun c(container: ComponentContainer): Any {
            return when(a) {
               5 -> FirebaseInstallationsRegistrar.a(container)
                7 -> com.google.firebase.sessions.FirebaseSessionsRegistrar.b(container)
                else -> com.google.firebase.sessions.FirebaseSessionsRegistrar.a(container)
            }
        }

        // The shared flag is set after dismissing, so it records that this button was pressed even
        // if the dialog is null.
        override fun onClick(sweetAlertDialog: SweetAlertDialog?) {
            sweetAlertDialog?.dismiss()
            LocationPreference.dialogDismissed = true
        }

        // Creates an empty collection of the kind selected by [a]
        override fun e(): Any {
            // A kind outside 9 to 16 yields an ArrayDeque rather than an error.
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

        // Only a true argument does anything. False is ignored for every kind.
        override fun f(z: Boolean) {
            when(a) {
                25 -> {
                    if (z) {
                        // Holding the lock keeps two callers from both installing a handler. If
                        // one is already set, a warning is logged and the current handler stays.
                        synchronized(CrashHandler.b) {
                            val sdk = FacebookSdk.a
                            if (UserSettingsManager.c()) {
                                CrashHandler.Companion.a()
                            }
                            if (CrashHandler.c != null) {
                                Log.w(
                                    com.facebook.internal.instrument.crashreport.CrashHandler::class.java.canonicalName,
                                    "Already enabled!"
                                )
                                return@synchronized
                            }
                            // The previous default handler is passed to the new CrashHandler
                            // before it is replaced, so that reference is kept.
                            val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
                            CrashHandler.c = CrashHandler(currentHandler)
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.c)
                            Unit
                        }
                        // Stored crash-shield reports are sent only when the settings check passes
                        // and Utility.x() is false. A missing directory or failed listing gives an
                        // empty array, so nothing is sent.
                        if (FeatureManager.b(FeatureManager.Feature.CrashShield)) {
                            ExceptionAnalyzer.a = true
                            if (UserSettingsManager.c() && !Utility.x()) {
                                val reportDir = InstrumentUtility.b()
                                val reportFiles: Array<File> = if (reportDir == null) {
                                    arrayOf()
                                } else {
                                    reportDir.listFiles(com.facebook.internal.e_2(5)) ?: arrayOf()
                                }
                                val reports: MutableList<GraphRequest> =
                                    mutableListOf<GraphRequest>()
                                for (i in reportFiles.indices) {
                                    val report = InstrumentData.Builder.c(reportFiles[i])
                                    if (report.a()) {
                                        val reportObject = JSONObject()
                                        // A report that cannot be put into JSON is skipped, and
                                        // the remaining reports are still queued.
                                        try {
                                            reportObject.put(
                                                "crash_shield",
                                                report.toString()
                                            )
                                            reports.add(
                                                GraphRequest.Companion.h(
                                                    null,
                                                    java.lang.String.format(
                                                        "%s/instruments",
                                                        FacebookSdk.b()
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
                                // All reports go out as one batch on the SDK executor. With none,
                                // no request is made.
                                if (!reports.isEmpty()) {
                                    val batch = GraphRequestBatch(reports)
                                    Validate.e(batch)
                                    GraphRequestAsyncTask(batch).executeOnExecutor(FacebookSdk.e())
                                }
                            }
                            // This flag is set whenever the CrashShield feature check passes,
                            // whether or not any reports were sent.
                            com.facebook.internal.instrument.crashshield.CrashShieldHandler.b =
                                true
                        }
                        FeatureManager.b(FeatureManager.Feature.ThreadCheck)
                    }
                }
                26 -> {
                    if (z) {
                        val sdk = FacebookSdk.a
                        if (UserSettingsManager.c() && !Utility.x()) {
                            val reportDir = InstrumentUtility.b()
                            val exceptionFiles: Array<File> = if (reportDir == null) {
                                arrayOf()
                            } else {
                                reportDir.listFiles(com.facebook.internal.e_2(6))
                            }
                            val errorReports: MutableList<ErrorReportData> =
                                mutableListOf<ErrorReportData>()
                            for (i in exceptionFiles.indices) {
                                val file: File = exceptionFiles[i]
                                val builder = ErrorReportData()
                                val name = file.name
                                builder.a = name
                                val jsonObject = InstrumentUtility.e(name)
                                if (jsonObject != null) {
                                    builder.c = jsonObject.optLong(
                                        "timestamp",
                                        0
                                    )
                                    builder.b = jsonObject.optString("error_message", null)
                                }
                                // Files with no readable JSON or no error_message are dropped. A
                                // missing timestamp defaults to 0, so those reports are kept.
                                if (builder.b != null && builder.c != null) {
                                    errorReports.add(builder)
                                }
                            }

                            // The list is sorted before the cut to 1000, so this comparator
                            // decides which reports are kept.
                            errorReports.sortWith(
                                androidx.compose.foundation.lazy.layout.a_2(5)
                            )
                            // At most 1000 reports are sent
                            val errorReportsJSONArray = JSONArray()
                            // With 1500 reports, only indices 0 to 999 are put into the array, but
                            // the callback still receives the full list.
                            for (i in errorReports.indices) {
                                if (i >= 1000) {
                                    break
                                }
                                errorReportsJSONArray.put(errorReports[i])
                            }
                            InstrumentUtility.f(
                                "error_reports",
                                errorReportsJSONArray,
                                InstrumentCallback(errorReports, 1)
                            )
                        }
                    }
                }
                else -> {
                    if (z) {
                        // getAndSet lets the ANR handler start only once, and later calls return
                        // at once. Any throwable goes to CrashShieldHandler instead of
                        // propagating.
                        synchronized(ANRHandler::class.java) {
                            if (!CrashShieldHandler.b(ANRHandler::class.java)) {
                                try {
                                    if (ANRHandler.a.getAndSet(true)) {
                                        return
                                    }
                                    val sdk = FacebookSdk.a
                                    if (UserSettingsManager.c()) {
                                        ANRHandler.a()
                                    }
                                    val detector = ANRDetector.a
                                    if (CrashShieldHandler.b(ANRDetector::class.java)) {
                                        return
                                    }
                                    try {
                                        // Detection starts immediately and then repeats 500 ms
                                        // after each run ends. The returned future is not kept, so
                                        // nothing here can cancel it.
                                        val scheduled = ANRDetector.b.scheduleWithFixedDelay(
                                            ANRDetector.d,
                                            0,
                                            500,
                                            TimeUnit.MILLISECONDS
                                        )
                                    } catch (th: Throwable) {
                                        CrashShieldHandler.a(ANRDetector::class.java, th)
                                    }
                                } catch (th: Throwable) {
                                    CrashShieldHandler.a(ANRHandler::class.java, th)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Returning false leaves the click unconsumed, so the map's default marker behaviour still
        // runs.
        override fun g(marker: Marker?): Boolean {
            return false
        }

        override fun onApplyWindowInsets(
            view: View,
            insets: WindowInsetsCompat,
        ): WindowInsetsCompat {
            // All kinds read the same inset type. Kind 18 leaves the top unpadded and passes the
            // insets on. Kinds 19 and 21 leave the bottom unpadded and return
            // WindowInsetsCompat.b. Any other kind pads all four sides and passes the insets on.
            when (a) {
                18 -> {
                    val sdk = SyneVikMainActivity.h
                    val bars = insets.e(519)
                    view.setPadding(bars.a, 0, bars.c, bars.d)
                    return insets
                }
                19 -> {
                    val sdk = HCToolbarView.d
                    val bars = insets.e(519)
                    view.setPadding(bars.a, bars.b, bars.c, 0)
                    return WindowInsetsCompat.b
                }
                21 -> {
                    val sdk = HcToolbarSimple.p
                    val bars = insets.e(519)
                    view.setPadding(bars.a, bars.b, bars.c, 0)
                    return WindowInsetsCompat.b
                }
                else -> {
                    val sdk = HCImagePreviewerActivity.g
                    val bars = insets.e(519)
                    view.setPadding(bars.a, bars.b, bars.c, bars.d)
                    return insets
                }
            }
        }

        override fun onComplete(task: Task<Any?>) {
            when(a) {
                20 -> {
                    // A failed task only reads the exception message and returns, so no
                    // registration request is sent.
                    if (!task.r()) {
                        task.m()?.message
                        return
                    }
                    val instanceIdResult: InstanceIdResult? = task.n() as InstanceIdResult?
                    val registrationId = instanceIdResult?.a()
                    // The request is sent only for a non-null ID, with the platform fixed to
                    // android.
                    registrationId?.let {
                        val params = RequestParams()
                        params.put("RegistrationId", registrationId)
                        params.put("platform", "android")
                        FoodManduRestClient.sendRequest(
                            ApiRequest(
                                "PushNotification/RegisterClient",
                                params,
                                EmptyResponseHandler().responseHandler,
                                1
                            )
                        )
                    }
                }
                else -> {
                    if (task.r()) {
                        val token = task.n() as String?
                    }
                }
            }
        }

        // Failures are only logged, and nothing is retried here.
        override fun onFailure(exception: Exception) {
            Logger.a.c("Error fetching settings.", exception)
        }
    }
