package com.synevik.library.core.models

/** What the SDK was initialized with: the organization, its application and the application's secret. */
data class HcInitData(val organization: String, val appId: Int, val secret: String)
