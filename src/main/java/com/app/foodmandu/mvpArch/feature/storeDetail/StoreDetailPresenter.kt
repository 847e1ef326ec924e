package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.base.BasePresenter

class StoreDetailPresenter : BasePresenter<StoreDetailView>()
