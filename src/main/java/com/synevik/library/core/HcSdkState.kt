package com.synevik.library.core

/** Where the SDK's sign-in stands. */
enum class HcSdkState { NOT_INITIALIZED, LOADING, READY, ERROR }
