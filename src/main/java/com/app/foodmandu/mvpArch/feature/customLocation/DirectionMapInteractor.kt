/*
 * Holds the map screen's repository, exposed through @JvmField as a plain field.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository

class DirectionMapInteractor {
    @JvmField
    val repository = DirectionMapRepository()
}
