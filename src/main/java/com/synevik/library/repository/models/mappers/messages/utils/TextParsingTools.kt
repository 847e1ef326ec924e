package com.synevik.library.repository.models.mappers.messages.utils

/** Turns a message's text into its parts (links, placeholders, emoji). */
class TextParsingTools
