package com.synevik.library.repository.remote.messages.model

/** A knowledge base article as a message shows it: its title, description and address. */
data class KbOutModel(val title: String, val description: String?, val url: String)
