package com.app.foodmandu.model.restaurant

/** Where a store banner leads. */
class StorePromoLink
