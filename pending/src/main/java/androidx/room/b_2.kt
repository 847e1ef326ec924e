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
import androidx.work.impl.background.systemjob.JobSchedulerExtKt
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import coil3.BitmapImage
import coil3.ExtrasKt
import coil3.Image
import coil3.ImageLoader
import coil3.RealImageLoader
import coil3.decode.DecodeResult
import coil3.decode.DecodeUtils
import coil3.memory.MemoryCache
import coil3.memory.RealMemoryCache
import coil3.memory.RealStrongMemoryCache
import coil3.memory.RealWeakMemoryCache
import coil3.request.ImageRequestsKt
import coil3.size.Scale
import coil3.size.Size
import coil3.svg.Svg
import coil3.svg.SvgDecoder
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.google.firebase.sessions.UuidGenerator
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcPreChatFragment
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.`HcPreChatFragment$createPreChatAdapter$1`
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.PreChatFormAdapter
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsFragment
import com.synevik.library.ui.screens.knowledge_base.categories.details.`HcKbCategoryDetailsFragment$createCategoriesDetailsAdapter$1`
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsViewModel
import com.synevik.library.ui.screens.knowledge_base.categories.details.adapters.CategoriesDetailsAdapter
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.ui.screens.previewer_image.`HCImagePreviewerActivity$getDownloaderDelegate$1$1`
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
import kotlin.collections.CollectionsKt
import kotlin.math.roundToInt
import kotlin.reflect.KType
import kotlin.text.StringsKt
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextAwareKt
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import lambdas.DescriptorBuilderAction
import okhttp3.Handshake
import okhttp3.internal._UtilCommonKt
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import okio.FileSystem
import okio.Path
import okio.internal.ResourceFileSystem
import okio.internal.ZipFilesKt

/** Runs one of several deferred actions on [b], chosen by [a]. */
class b_2(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? = when (a) {
        0 -> {
            // True unless r() is true and u() is false, i.e. (!r() || u()).
            val tracker = b as InvalidationTracker
            (tracker.a.r() && !tracker.a.u()).not()
        }
        1 -> {
            (b as Runnable).run()
        }
        2 -> {
            (b as Callable<*>).call()
        }
        3 -> {
            (b as SharedSQLiteStatement).b()
        }
        4 -> {
            val owner = b as SavedStateRegistryOwner
            owner.lifecycle.a(Recreator(owner))
            Unit
        }
        5 -> {
            val impl = b as WorkContinuationImpl
            EnqueueRunnable.a(impl)
            Unit
        }
        6 -> {
            val impl = b as WorkManagerImpl
            val workDatabase = impl.c
            val context = impl.a
            // From API 34 every job from JobSchedulerExtKt.b(context) is cancelled as well as
            // those listed below.
            if (Build.VERSION.SDK_INT >= 34) {
                JobSchedulerExtKt.b(context)
                    .cancelAll()
            }
            val systemService = context.getSystemService("jobscheduler") as JobScheduler?
            val list = SystemJobScheduler.e(context, systemService)
            // A null or empty list skips cancelling.
            if (list != null && !list.isEmpty()) {
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val jobInfo = iterator.next()
                    SystemJobScheduler.c(systemService, jobInfo.id)
                }
            }

            // Order: jobs are cancelled first, then this database call, then Schedulers.b hands
            // the work to the schedulers.
            workDatabase.F().r()

            Schedulers.b(impl.b, workDatabase, impl.e)
            Unit
        }
        7 -> {
            val fragment = b as SendFeedbackFragment
            // The static flag is set first, so it already reads true while the activity goes back;
            // it stays set even when the fragment has no activity.
            BaseMvpActivity.feedbackSubmitted = true
            val activity = fragment.getActivity()
            if (activity != null) {
                activity.onBackPressed()
            }
            Unit
        }
        8 -> {
            val view = b as SearchFieldView
            val s = view.c.e.text.toString()
            val length = s.length
            // An empty string still reaches l, so clearing the field is reported; "ab" is skipped,
            // "abc" is passed on.
            if (1 <= length && length < 3) {
                // one or two characters are too short to search for
            } else {
                view.l?.invoke(s)
            }
            Unit
        }
        9 -> {
            CollectionsKt.E(b as Pair<*, *>)
        }
        10 -> {
            val builder = b as ImageLoader.Builder
            val builder1: MemoryCache.Builder = MemoryCache.Builder()
            val context = builder.a
            // 20% of memory by default, 15% on low-RAM devices; if the service lookup throws, 0.2
            // is kept.
            var percent = 0.2
            try {
                if (context.getSystemService(ActivityManager::class.java)!!.isLowRamDevice) {
                    percent = 0.15
                }
            } catch (e: Exception) {
                // keep the default percentage
            }
            if (!(0.0 <= percent) || !(percent <= 1.0)) {
                throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
            }
            builder1.a = coil3.memory.a_2(percent, context)
            // The same weak cache instance goes to both the strong cache and RealMemoryCache.
            val kSoftWeakMemoryCacheServiceD = RealWeakMemoryCache()
            val maxSizeBytesFactory = builder1.a

            // Throws IllegalStateException with this message when no factory was set.
            checkNotNull(maxSizeBytesFactory) { "maxSizeBytesFactory == null" }
            RealMemoryCache(RealStrongMemoryCache((maxSizeBytesFactory.invoke() as Number).toLong(), kSoftWeakMemoryCacheServiceD), kSoftWeakMemoryCacheServiceD)
        }
        11 -> {
            (b as RealImageLoader).a()
        }
        12 -> {
            val decoder = b as SvgDecoder
            val imageSource = decoder.a
            val renderToBitmap = decoder.f
            val options = decoder.b
            val svg = imageSource.source().use { decoder.c.a(it) }
            val box = svg.c()
            var width: Float
            var height: Float
            // With flag e and a view box, the size is the box's corner differences; otherwise the
            // SVG's own width and height.
            if (decoder.e && box != null) {
                width = box.c - box.a
                height = box.d - box.b
            } else {
                width = svg.width
                height = svg.height
            }
            val size = options.b
            val scale = options.c
            // Only for this size are sides scaled by the factor from d, e.g. 24 × 2.0 = 48; a side
            // of zero or less stays and falls back to 512.
            if (size == Size.c) {
                val floatValue = (decoder.d.invoke(options.a) as Number).toFloat()
                if (width > 0.0f) {
                    width *= floatValue
                }
                if (height > 0.0f) {
                    height *= floatValue
                }
            }

            // 512 is used for a side the SVG does not specify
            val intWidth = if (width > 0.0f) width.roundToInt() else 512
            val intHeight = if (height > 0.0f) height.roundToInt() else 512

            // the destination size comes back packed as two ints in a long
            val dstSize = DecodeUtils.a(intWidth, intHeight, options.b, scale, ExtrasKt.b(options, ImageRequestsKt.b) as Size)
            // The high 32 bits hold the width and the low 32 bits the height, e.g.
            // 0x0000020000000100 gives 512 × 256.
            var dstWidth = (dstSize shr 32).toInt()
            var dstHeight = (dstSize and 0xffffffffL).toInt()
            // Keeps the aspect ratio: for 100 × 50 into 200 × 200 the scales are 2 and 4; FILL
            // takes 4 (400 × 200), FIT takes 2 (200 × 100).
            if (width > 0.0f && height > 0.0f) {
                val widthScale = dstWidth / width
                val heightScale = dstHeight / height
                val factor = when (scale) {
                    Scale.FILL -> Math.max(widthScale, heightScale)
                    Scale.FIT -> Math.min(widthScale, heightScale)
                }
                dstWidth = (factor * width).toInt()
                dstHeight = (factor * height).toInt()
                // Without a view box, one of the measured width and height is passed so the
                // drawing scales to the destination.
                if (box == null) {
                    svg.e(Svg.ViewBox(0.0f, 0.0f, width, height))
                }
            }
            svg.d()
            svg.a()
            svg.b(options)

            val image = svg.f(dstWidth, dstHeight)
            // With renderToBitmap the image is drawn into an ARGB_8888 bitmap of the image's size;
            // otherwise it is returned as is.
            val drawable: Image = if (renderToBitmap) {
                val bitmap = Bitmap.createBitmap(image.c, image.d, Bitmap.Config.ARGB_8888)
                image.c(Canvas(bitmap))

                BitmapImage(bitmap)
            } else {
                image
            }

            // renderToBitmap is also passed as the second DecodeResult argument.
            DecodeResult(drawable, renderToBitmap)
        }
        13 -> {
            val fragment = (b as StoreDetailActivity).bottomSheetFragment
            // Nothing happens when no bottom sheet is shown.
            if (fragment != null) {
                fragment.k4()
            }
            Unit
        }
        14 -> {
            (b as UuidGenerator).next().toString()
        }
        15 -> {
            val fragment = b as HcPreChatFragment
            val context = fragment.requireContext()
            // Reading the lazy value creates TextParsingTools on first use.
            val textParsingTools = (fragment.j as Lazy<*>).value as TextParsingTools
            PreChatFormAdapter(context, textParsingTools, `HcPreChatFragment$createPreChatAdapter$1`(fragment))
        }
        16 -> {
            val fragment = b as HcKbCategoryDetailsFragment
            val context = fragment.requireContext()
            val viewModel = (fragment.c as Lazy<*>).value as HcKbCategoryDetailsViewModel
            CategoriesDetailsAdapter(context, viewModel.a.a().a, fragment.d4().d(), `HcKbCategoryDetailsFragment$createCategoriesDetailsAdapter$1`(fragment))
        }
        17 -> {
            val activity = b as HCImagePreviewerActivity
            DownloaderDelegate(activity, (activity.f as Lazy<*>).value as HcLogger).apply {
                f = `HCImagePreviewerActivity$getDownloaderDelegate$1$1`(activity)
            }
        }
        18 -> {
            (b as BottomSheetDialogFixed).dismiss()
        }
        19 -> {
            (b as Array<*>).iterator()
        }
        20 -> {
            // Returns b unchanged.
            b
        }
        21 -> {
            val serializer = b as PolymorphicSerializer<*>
            val descriptor = buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, builder = DescriptorBuilderAction(serializer, 24))
            ContextAwareKt.b(descriptor, serializer.baseClass)
        }
        22 -> {
            ((b as ArrayList<*>)[0] as KType).b()
        }
        23 -> {
            val impl = b as SerialDescriptorImpl
            PluginGeneratedSerialDescriptorKt.a(impl, impl.k)
        }
        24 -> {
            val serializer = b as ObjectSerializer<*>
            buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT, builder = DescriptorBuilderAction(serializer, 26))
        }
        25 -> {
            val iterableA = (b as Handshake).a()
            val arrayList = ArrayList<X509Certificate>()
            val iterator = iterableA.iterator()
            while (iterator.hasNext()) {
                // Every element must be an X509Certificate; any other type throws
                // ClassCastException.
                arrayList.add(iterator.next() as X509Certificate)
            }
            arrayList
        }
        26 -> {
            val connection = b as Http2Connection
            try {
                // If the ping cannot be written, the connection is closed with PROTOCOL_ERROR for
                // both codes and the exception as cause.
                connection.w.ping(false, 2, 0)
            } catch (e: IOException) {
                val protocolError1 = ErrorCode.PROTOCOL_ERROR
                connection.a(protocolError1, protocolError1, e)
            }
            Unit
        }
        27 -> {
            (b as RealWebSocket).h!!.cancel()
        }
        28 -> {
            val writer = b as WebSocketWriter
            _UtilCommonKt.b(writer)
            Unit
        }
        else -> {
            val system = b as ResourceFileSystem
            val classLoader = system.c
            val fileSystem = system.d
            // The empty name lists each class path directory.
            val resources = classLoader.getResources("")

            // directories on the class path
            val fileRoots = ArrayList<Pair<FileSystem, Path>>()
            val iterator = Collections.list(resources).iterator()
            while (iterator.hasNext()) {
                val u = iterator.next()
                // Only file: URLs become roots; other protocols are dropped.
                val pair: Pair<FileSystem, Path>? = if (u.protocol != "file") {
                    null
                } else {
                    Pair(fileSystem, Path.Companion.b(File(u.toURI())))
                }
                if (pair != null) {
                    fileRoots.add(pair)
                }
            }
            val resources1 = classLoader.getResources("META-INF/MANIFEST.MF")

            // jar files on the class path, opened as zip file systems
            val jarRoots = ArrayList<Pair<FileSystem, Path>>()
            val iterator2 = Collections.list(resources1).iterator()
            while (iterator2.hasNext()) {
                val u2 = iterator2.next()
                val string = u2.toString()
                var pair: Pair<FileSystem, Path>? = null
                // For "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" the text from index 4 up to "!" is
                // "file:/a/b.jar", which is opened as a zip; URLs without "!" are skipped.
                if (string.startsWith("jar:file:")) {
                    val separatorIndex = StringsKt.B(6, string, "!")
                    if (separatorIndex != -1) {
                        val jarFile = string.substring(4, separatorIndex)
                        val system2 = ZipFilesKt.c(Path.Companion.b(File(URI.create(jarFile))), fileSystem, okio.internal.a_2(0))
                        pair = Pair(system2, ResourceFileSystem.f)
                    }
                }
                if (pair != null) {
                    jarRoots.add(pair)
                }
            }
            // Directory roots come before jar roots.
            CollectionsKt.I(fileRoots, jarRoots)
        }
    }
}
