package com.app.foodmandu.model.forgotPaswordRequest

import com.google.gson.annotations.SerializedName

/** The email that the password reset link goes to. */
data class ForgotPasswordRequest(@SerializedName("Email") val email: String)
