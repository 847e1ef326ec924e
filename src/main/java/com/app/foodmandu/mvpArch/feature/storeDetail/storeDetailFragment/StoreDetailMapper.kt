package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

/** A store-detail request built from the session's token. */
class StoreDetailMapper(request: (Any?) -> Any?) : (Any?) -> Any? by request
