/*
 * Gson shapes for pieces of the organization's settings. Every NCustomField key has a default, so
 * Kotlin gives it a no-argument constructor and an absent key keeps its default: an empty name and
 * label, type text, not required.
 */
package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

// Parts of the organization's settings (Attributes) and of its tariff plan (AttributesX). They are
// data only: the SDK stores them with the settings and no check reads them.

/** A field the customer fills in before their first chat: name, label, type (text, email, checkbox, gdpr) and whether required. */
data class NCustomField(
    @SerializedName("name") val name: String = "",
    @SerializedName("label") val label: String = "",
    @SerializedName("type") val type: String = "text",
    @SerializedName("required") val required: Boolean = false
)

/**
 * All its parameters have defaults, so a missing attributes key still yields an AttributesX built
 * from its defaults.
 */
data class TariffData(@SerializedName("attributes") val attributes: AttributesX = AttributesX())

class NSocialSettings

class NOperatingHours

class VisibilitySettings

class Counters
