/*
 * Activity that shows a vendor's rating. It reads the vendor id from the launching intent,
 * attaches a presenter it creates itself, and starts the rating request through a view action.
 * showVendorRating fills the summary, the joined review lines and a horizontal strip of every
 * review's images. showErrorMessage writes the message into the summary instead. Both dismiss the
 * shared progress dialog.
 */
package com.app.foodmandu.mvpArch.feature.vendorRating

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.presenter.actions.MultiCaseViewAction
import com.app.foodmandu.mvpArch.feature.shared.adapter.vendorRating.VendorRatingImagesAdapter
import com.app.foodmandu.util.Util
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.response.vendorRating.VendorRatingResponse

/** A vendor's ratings: the average and count, then each review's words and images. */
class VendorRatingActivity : AppCompatActivity(), VendorRatingView {
    @JvmField
    var presenter: VendorRatingPresenter? = null

    private var summary: TextView? = null
    private var reviews: TextView? = null

    /** The vendor whose ratings are shown. */
    val vendorId: String? get() = intent.getStringExtra("selected_restaurant_id")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vendor_rating)
        summary = findViewById(R.id.tvRatingSummary)
        reviews = findViewById(R.id.tvRatingReviews)
        findViewById<RecyclerView>(R.id.rvRatingImages)!!.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Attached before the action runs, because the presenter's run executes only while a view
        // is attached.
        presenter = VendorRatingPresenter().also { it.attachView(this) }
        // vendorId is null when the intent lacks the extra, and it is passed on as is.
        presenter!!.run(MultiCaseViewAction(this, 3, presenter, vendorId))
    }

    override fun onDestroy() {
        presenter?.detachView()
        presenter?.destroy()
        super.onDestroy()
    }

    override fun showVendorRating(rating: VendorRatingResponse) {
        Util.dismissProgressDialog()
        // One flat list of every review's images, in review order, with null reviews or images
        // counting as empty; the tapped index points into this list.
        val images = rating.reviews.orEmpty().flatMap { it.images.orEmpty() }
        // A tapped image opens full size in the viewer the device offers.
        findViewById<RecyclerView>(R.id.rvRatingImages)!!.adapter = VendorRatingImagesAdapter(images) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(images[it])))
        }
        summary?.text = getString(R.string.vendor_rating_summary, rating.averageRating, rating.totalRatings)
        // One line per review, built from its rating and its comment or an empty string; with no
        // reviews the text is empty.
        reviews?.text = rating.reviews.orEmpty().joinToString("\n") { getString(R.string.vendor_rating_review, it.rating, it.comment.orEmpty()) }
    }

    override fun showErrorMessage(message: String?) {
        Util.dismissProgressDialog()
        summary?.text = message
    }
}
