package com.synevik.library.repository.remote.api

/** The chat bot's gateway. */
interface BotApi
