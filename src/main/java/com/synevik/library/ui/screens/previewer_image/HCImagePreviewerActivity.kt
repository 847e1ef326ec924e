/*
 * Shows one image full screen from the PreviewerModel stored under "model", the key that the
 * companion's intent() writes. The layout is set first because the insets listener, the pager and
 * the buttons all look up views inside it. The one-page pager loads the image with Glide. Taps on
 * the image, the two buttons and the system back press go to dispatcher objects bound to this
 * activity, and PreviewerDownloadListener reports downloads on this screen.
 */
package com.synevik.library.ui.screens.previewer_image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.room.b_2
import androidx.viewpager2.widget.ViewPager2
import app.callbacks2.CallbackDispatcher
import app.callbacks2.PreviewClickListener
import com.app.foodmandu.R
import com.bumptech.glide.Glide
import com.synevik.library.core.SyneVik
import com.synevik.library.ui.models.preview.PreviewerModel
import com.synevik.library.utils.extensions.ContextExt
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.upload_download.DownloaderDelegate
import java.io.File

/** An image of the chat full screen: a tap hides or shows the bars; it can be downloaded or shared. c: bars shown. */
class HCImagePreviewerActivity : AppCompatActivity() {
    @JvmField var c = true
    /**
     * Created on first use, so the logger's settings are fetched from Koin only if something logs.
     */
    @JvmField val f: Lazy<HcLogger> = lazy { HcLogger(SyneVik.koin.get()) }

    @JvmField val e: Lazy<Any?> = lazy(b_2(this, 17))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hc_image_previewer)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0), com.google.firebase.components.b_2(22))
        val model = intent.getParcelableExtra<PreviewerModel>("model")
        val pager = findViewById<ViewPager2>(R.id.vpPreviewer)!!
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // A missing extra leaves model null, so the pager has no page; otherwise it has
            // exactly one.
            override fun getItemCount() = if (model == null) 0 else 1

            // The page is a plain ImageView that fills the pager, because ViewPager2 requires its
            // pages to match the parent's size.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setOnClickListener(PreviewClickListener(this@HCImagePreviewerActivity, 0))
            }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Takes the first non-null of e, f and g, so e wins when several are set.
                Glide.with(holder.itemView).load(model?.e ?: model?.f ?: model?.g).into(holder.itemView as ImageView)
            }
        }
        findViewById<android.view.View>(R.id.hc_previewer_back)!!.setOnClickListener(PreviewClickListener(this, 1))
        findViewById<android.view.View>(R.id.hc_previewer_save)!!.setOnClickListener(PreviewClickListener(this, 2))
        // With this activity as owner, the callback works only while the activity is started and
        // is removed when it is destroyed.
        @Suppress("UNCHECKED_CAST")
        onBackPressedDispatcher.addCallback(this, onBackPressed = CallbackDispatcher(this, 0) as OnBackPressedCallback.() -> Unit)
    }

    companion object {
        fun intent(context: Context, model: PreviewerModel) = Intent(context, HCImagePreviewerActivity::class.java).putExtra("model", model)
    }
}

/** Tells how the previewer's download went. */
class PreviewerDownloadListener(private val activity: HCImagePreviewerActivity) : DownloaderDelegate.Listener {
    /**
     * Called on the main thread from DownloaderDelegate's lifecycle scope; the saved string is
     * formatted with the file's name.
     */
    override fun onDownloaded(file: File) = ContextExt.showMessage(activity, activity.getString(R.string.hc_previewer_saved, file.name), 0, DARK, 0)

    /**
     * Passes no text, so showMessage falls back to the failure string resource.
     */
    override fun onFailed(error: Throwable) = ContextExt.showMessage(activity, null, R.string.hc_previewer_failed, DARK, 0)

    private companion object {
        const val DARK = 0xFF1D1D26.toInt()
    }
}
