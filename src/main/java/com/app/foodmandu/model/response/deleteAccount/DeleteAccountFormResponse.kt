package com.app.foodmandu.model.response.deleteAccount

import com.google.gson.annotations.SerializedName

/** The delete-account form: its title, the note on what is lost and the reasons to pick from. */
data class DeleteAccountFormResponse(
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Note") val note: String? = null,
    @SerializedName("Reasons") val reasons: List<String>? = null
)
