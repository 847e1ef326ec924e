/*
 * Reacts to the outcome of a search call according to a mode fixed at construction, so one
 * instance handles one kind of outcome. Mode 0 shows the message of a Throwable, and mode 1 maps a
 * list of CategoryResult into HomeSubCategoryDTO rows for the view. Mode 2 passes on a
 * StoreConfig, and any other mode shows a generic error and hides loading.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.StoreConfig

class UniversalSearchResultHandler(val view: UniversalSearchView, private val mode: Int) : (Any?) -> Unit {
    constructor(view: UniversalSearchView, mode: Int?) : this(view, 1)


    override fun invoke(`object`: Any?) {
        when(mode) {
            0 -> {
                // A null object, or a Throwable without a message, passes a null message to the
                // view.
                val message = (`object` as Throwable?)?.localizedMessage
                view.showErrorMessage(message)
            }
            1 -> {
                val results = `object` as List<CategoryResult>?
                view.hideProgress()
                val dto: ArrayList<HomeSubCategoryDTO> = ArrayList()
                // A null list still reaches showResults, as an empty list.
                if (results != null) {
                    // The try wraps the whole loop, so one failing item (for example a null id at
                    // r.id!!) stops the mapping, and the view gets only the items converted before
                    // it.
                    try {
                        for (i in 0 until results.size) {
                            val dto2 = HomeSubCategoryDTO()
                            val r = results[i]
                            dto2.name = r.name
                            dto2.vendorLocation = r.address1
                            dto2.distance = if (r.distance != null) r.distance!! else 0.0
                            dto2.cuisine = r.cuisine
                            dto2.openingHours = r.openingHours
                            dto2.vendorNotice = r.vendorNotice
                            val isVendorFavorite = r.isFavorite()
                            // An item counts as favourite only when isFavorite() returns exactly
                            // 1; null or any other value counts as not favourite.
                            dto2.setIsFavouriteInt(isVendorFavorite != null &&  isVendorFavorite==1)
                            dto2.vendorId = r.id!!
                            dto2.logo = r.vendorCoverImageName
                            dto2.vendorClosed = if (r.isVendorClosed==true) 1 else 0
                            dto2.image = r.vendorLogoImageName
                            dto2.promoText = r.promoText
                            dto2.vendorCloseLabel = r.vendorCloseLabel
                            dto2.estimatedTime = r.estimatedTime
                            dto2.deliveryCharge = r.deliveryCharge
                            dto2.vendorRatingString = r.vendorRatingString
                            dto2.deliveryDistanceString = r.deliveryDistanceString
                            dto.add(dto2)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                view.showResults(dto)
            }
            2 -> {
                val storeConfig = `object` as StoreConfig
                view.showStoreConfig(storeConfig)
            }
            else -> {
                view.showError()
                view.hideLoading()
                return
            }
        }
    }

}
