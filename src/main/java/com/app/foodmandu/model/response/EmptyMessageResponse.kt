package com.app.foodmandu.model.response

/** A request that answered without a message (the vendor takes orders). */
class EmptyMessageResponse
