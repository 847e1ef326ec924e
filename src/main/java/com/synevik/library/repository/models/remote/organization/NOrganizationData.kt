package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

/** The organization's settings as the server sends them. */
data class NOrganizationData(@SerializedName("attributes") val attributes: Attributes = Attributes())
