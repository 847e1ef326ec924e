package com.synevik.library.repository.models.mappers

import com.synevik.library.repository.models.mappers.messages.MessageOutModelToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper

/** The mappers that turn server and outgoing messages into the chat's messages. */
class MessageMappers(
    val fromServer: NMessageToMessageItemMapper,
    val fromOutgoing: MessageOutModelToMessageItemMapper,
)
