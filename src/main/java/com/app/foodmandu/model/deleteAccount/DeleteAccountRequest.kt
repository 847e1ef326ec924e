package com.app.foodmandu.model.deleteAccount

import com.google.gson.annotations.SerializedName

/** The reason the user gives for deleting the account. */
data class DeleteAccountRequest(@SerializedName("Reason") val reason: String?)
