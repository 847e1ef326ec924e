package com.app.foodmandu.enums

/** The information pages of the app, and a plain web page (URL). */
enum class MenuType {
    FAQS, ABOUTUS, DELIVERYCHARGE, TERMSANDCONDITION, PRIVACYPOLICY, URL
}
