package com.synevik.library.repository.remote.api

/** The knowledge base's endpoints (sent with the device's token, answers cached). */
interface KbApi
