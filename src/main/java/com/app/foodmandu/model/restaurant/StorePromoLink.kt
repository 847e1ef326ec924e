package com.app.foodmandu.model.restaurant

/** The link of a store's promotion, as a tap hands it on (DispatchFunction 5 takes it). */
class StorePromoLink
