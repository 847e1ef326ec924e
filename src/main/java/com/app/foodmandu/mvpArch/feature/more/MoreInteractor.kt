/*
 * Holds the MoreRepository instance that the More tab reaches through its interactor.
 */
package com.app.foodmandu.mvpArch.feature.more

import com.app.foodmandu.mvpArch.feature.repository.MoreRepository

class MoreInteractor {
    val repository = MoreRepository()
}
