/*
 * Gson fills the summary and its nested reviews. averageRating and totalRatings fall back to 0
 * when absent, so a vendor with no ratings reads as 0.0 from 0.
 */
package com.app.foodmandu.model.response.vendorRating

import com.google.gson.annotations.SerializedName

/** A vendor's ratings: the average, how many, and each review with its images. */
class VendorRatingResponse {
    @SerializedName("VendorId") var vendorId: String? = null
    @SerializedName("AverageRating") var averageRating: Double = 0.0
    @SerializedName("TotalRatings") var totalRatings: Int = 0
    @SerializedName("Reviews") var reviews: List<Review>? = null

    class Review {
        @SerializedName("Rating") var rating: Int = 0
        @SerializedName("Comment") var comment: String? = null
        /**
         * Holds one review's image references as strings, and is null when the key is missing.
         */
        @SerializedName("Images") var images: List<String>? = null
    }
}
