package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

// Parts of the organization's settings (Attributes) and of its tariff plan (AttributesX). They are
// data only: the SDK stores them with the settings and no check reads them.

class NCustomField

data class TariffData(@SerializedName("attributes") val attributes: AttributesX = AttributesX())

class NSocialSettings

class NOperatingHours

class VisibilitySettings

class Counters
