package com.app.foodmandu.model

/** The products a cart's totals recommend adding: the group's title and link, and the products. */
class CartRecommendation(
    var id: Int? = null,
    var linkTitle: String? = null,
    var title: String? = null,
    var foodList: List<RecommendedFood>? = null
)

/** The recommended products as the cart screen keeps them. */
class ProductRecommendationGroup(
    var id: Int = 0,
    var linkTitle: String? = null,
    var title: String? = null,
    var foodList: List<RecommendedFood> = emptyList()
)

/** One recommended product, with what its card and adding it to the cart need. */
class RecommendedFood(
    var restaurantId: Int? = null,
    var totalPrice: Double? = null,
    var categoryId: String? = null,
    var foodId: Int? = null,
    var name: String? = null,
    var price: Double? = null,
    var oldprice: Double? = null,
    var description: String? = null,
    var isFavourite: Boolean? = null,
    var quantity: Int? = null,
    var comment: String? = null,
    var isVatApplicable: Boolean? = null,
    var serviceCharge: Double? = null,
    var minimumOrderAmount: Double? = null,
    var foodImage: String? = null,
    var foodgridImage: String? = null,
    var categoryTree: String? = null,
    var quantityInfo: String? = null,
    var available: Boolean? = null,
    var showItemImage: Boolean? = null,
    var type: String? = null,
    var itemDisplayTag: String? = null,
    var productDeliveryTargetId: Int? = null,
    var deliveryScheduleIcon: String? = null,
    var keyword: String? = null
)
