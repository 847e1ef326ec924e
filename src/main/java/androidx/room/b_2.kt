/*
 * Runs one deferred action chosen by the integer code a against the single object b, so one
 * function class can carry many zero-argument callbacks. Each branch casts b to the type it
 * expects, does its work, and returns either a value or Unit. A code paired with an object of the
 * wrong type ends in ClassCastException. The file-level suppression lets these branches reach
 * members that their libraries keep internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.room

import android.app.ActivityManager
import android.app.job.JobScheduler
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import coil3.BitmapImage
import coil3.Image
import coil3.ImageLoader
import coil3.RealImageLoader
import coil3.decode.DecodeResult
import coil3.decode.DecodeUtils
import coil3.memory.MemoryCache
import coil3.memory.RealMemoryCache
import coil3.memory.RealStrongMemoryCache
import coil3.memory.RealWeakMemoryCache
import coil3.size.Scale
import coil3.size.Size
import coil3.svg.SvgDecoder
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcPreChatFragment
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.PreChatFormListener
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.PreChatFormAdapter
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsFragment
import com.synevik.library.ui.screens.knowledge_base.categories.details.CategoryDetailsListener
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsViewModel
import com.synevik.library.ui.screens.knowledge_base.categories.details.adapters.CategoriesDetailsAdapter
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.ui.screens.previewer_image.PreviewerDownloadListener
import com.synevik.library.utils.bottom_dialog.BottomSheetDialogFixed
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.upload_download.DownloaderDelegate
import com.synevik.library.utils.views.search_view.SearchFieldView
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.concurrent.Callable
import kotlin.math.roundToInt
import kotlin.reflect.KType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import okhttp3.Handshake
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import okio.FileSystem
import okio.Path
import okio.internal.ResourceFileSystem
import kotlinx.coroutines.runBlocking

/** Runs one of several deferred actions on [b], chosen by [a]. */
class b_2(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {
    /**
     * The opt-in covers the internal kotlinx.serialization types used by cases 21 to 24.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? = when (a) {
        0 -> {
            // True unless the database is in compatibility mode and not open.
            val tracker = b as InvalidationTracker
            (tracker.database.inCompatibilityMode() && !tracker.database.isOpenInternal).not()
        }
        1 -> {
            (b as Runnable).run()
        }
        // Returns whatever the Callable produces, and any exception from call propagates to the
        // invoker.
        2 -> {
            (b as Callable<*>).call()
        }
        4 -> {
            val owner = b as SavedStateRegistryOwner
            // The Recreator is built from the same owner it observes, so it reacts to that owner's
            // own lifecycle events.
            owner.lifecycle.addObserver(Recreator(owner))
            Unit
        }
        5 -> {
            val impl = b as WorkContinuationImpl
            // The continuation is enqueued through EnqueueRunnable, and the branch yields Unit no
            // matter what enqueue returns.
            EnqueueRunnable.enqueue(impl)
            Unit
        }
        6 -> {
            val impl = b as WorkManagerImpl
            val workDatabase = impl.workDatabase
            val context = impl.applicationContext
            // Cancels this app's JobScheduler jobs in every namespace, so jobs scheduled earlier
            // are gone before the work is scheduled again.
            SystemJobScheduler.cancelAllInAllNamespaces(context)

            // Order: jobs are cancelled first, then this database call, then Schedulers.schedule
            // hands the work to the schedulers.
            workDatabase.workSpecDao().resetScheduledState()

            // Because resetScheduledState has cleared the scheduled marker on the work specs, the
            // schedulers treat that work as eligible and schedule it afresh.
            Schedulers.schedule(impl.configuration, workDatabase, impl.schedulers)
            Unit
        }
        7 -> {
            val fragment = b as SendFeedbackFragment
            // The shared flag is set before leaving, so code that reads it after the back
            // navigation sees that feedback was sent.
            BaseMvpActivity.feedbackSubmitted = true
            val activity = fragment.getActivity()
            // A fragment that is no longer attached has no activity; in that case only the flag
            // changes.
            if (activity != null) {
                activity.onBackPressed()
            }
            Unit
        }
        8 -> {
            val view = b as SearchFieldView
            val s = view.binding.hcKbSearchInput.text.toString()
            val length = s.length
            // An empty string still reaches onQuery, so clearing the field is reported; "ab" is skipped,
            // "abc" is passed on.
            if (1 <= length && length < 3) {
                // one or two characters are too short to search for
            } else {
                // With no listener set, the safe call skips the query entirely.
                view.onQuery?.invoke(s)
            }
            Unit
        }
        9 -> {
            // Wraps the pair in a list of exactly one element.
            listOf(b as Pair<*, *>)
        }
        11 -> {
            (b as RealImageLoader).memoryCache
        }
        12 -> {
            val decoder = b as SvgDecoder
            // runBlocking holds the calling thread until the suspend decode finishes, then returns
            // its result or rethrows its exception.
            runBlocking { decoder.decode() }
        }
        13 -> {
            val fragment = (b as StoreDetailActivity).bottomSheetFragment
            // The sheet is null when none is showing, and then nothing is dismissed.
            if (fragment != null) {
                fragment.dismiss()
            }
            Unit
        }
        15 -> {
            val fragment = b as HcPreChatFragment
            val context = fragment.requireContext()
            // Reading the Lazy value initializes it on first access; later reads reuse the same
            // instance.
            val textParsingTools = (fragment.j as Lazy<*>).value as TextParsingTools
            PreChatFormAdapter(context, textParsingTools, PreChatFormListener(fragment))
        }
        16 -> {
            val fragment = b as HcKbCategoryDetailsFragment
            val context = fragment.requireContext()
            val viewModel = (fragment.c as Lazy<*>).value as HcKbCategoryDetailsViewModel
            // The page size comes from the cached config and the colour from the base view model,
            // so the adapter uses values that are already loaded.
            CategoriesDetailsAdapter(context, viewModel.getConfig.cached().pageSize, fragment.baseViewModel().mainColor(), CategoryDetailsListener(fragment))
        }
        17 -> {
            val activity = b as HCImagePreviewerActivity
            // apply sets the listener before the delegate is returned, so callers never receive it
            // unconfigured.
            DownloaderDelegate(activity, (activity.f as Lazy<*>).value as HcLogger).apply {
                listener = PreviewerDownloadListener(activity)
            }
        }
        18 -> {
            (b as BottomSheetDialogFixed).dismiss()
        }
        19 -> {
            (b as Array<*>).iterator()
        }
        20 -> {
            // Returns b unchanged, which turns the instance into a constant supplier.
            b
        }
        21 -> {
            val serializer = b as PolymorphicSerializer<*>
            serializer.descriptor
        }
        22 -> {
            ((b as ArrayList<*>)[0] as KType).classifier
        }
        23 -> {
            val impl = b as SerialDescriptorImpl
            // Only the hash is computed and returned.
            impl.hashCode()
        }
        24 -> {
            val serializer = b as ObjectSerializer<*>
            serializer.descriptor
        }
        25 -> {
            val iterableA = (b as Handshake).peerCertificates
            val arrayList = ArrayList<X509Certificate>()
            val iterator = iterableA.iterator()
            while (iterator.hasNext()) {
                // Each certificate is cast one by one, so any peer certificate that is not an
                // X509Certificate throws ClassCastException.
                arrayList.add(iterator.next() as X509Certificate)
            }
            arrayList
        }
        26 -> {
            val connection = b as Http2Connection
            try {
                // Writes a non-ack ping with payloads 2 and 0. If the write fails, the connection
                // closes with PROTOCOL_ERROR as both error codes, and the IOException is passed as
                // the cause.
                connection.writer.ping(false, 2, 0)
            } catch (e: IOException) {
                val protocolError1 = ErrorCode.PROTOCOL_ERROR
                connection.close(protocolError1, protocolError1, e)
            }
            Unit
        }
        27 -> {
            (b as RealWebSocket).cancel()
        }
        else -> {
            // Every code not matched above, such as 3, 10 or 14, lands here and expects a
            // WebSocketWriter.
            val writer = b as WebSocketWriter
            // closeQuietly closes the writer and discards checked exceptions thrown by close.
            writer.closeQuietly()
            Unit
        }
    }
}
