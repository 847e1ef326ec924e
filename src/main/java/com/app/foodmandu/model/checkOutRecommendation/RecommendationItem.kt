package com.app.foodmandu.model.checkOutRecommendation

import com.app.foodmandu.model.response.homePageLayout.LayoutLink
import com.google.gson.annotations.SerializedName

/** A product recommended after an order is placed, with the link its tap opens. */
data class RecommendationItem(@SerializedName("RecommendationLink") val recommendationLink: LayoutLink? = null)
