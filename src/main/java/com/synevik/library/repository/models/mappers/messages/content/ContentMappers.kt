package com.synevik.library.repository.models.mappers.messages.content

/** A content item of a server message (text, image, file, article) into the message's part. */
class NContentItemToMessageContentMapper

/** A parsed bundle of message text into the message's parts. */
class TextBundleToMessagePartMapper
