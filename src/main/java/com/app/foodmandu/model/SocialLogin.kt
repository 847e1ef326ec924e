package com.app.foodmandu.model

/** The access token that a social sign-in (Facebook or Google) gave, and which one gave it. */
data class SocialLogin(val token: String?, val type: LoginType.Type)
