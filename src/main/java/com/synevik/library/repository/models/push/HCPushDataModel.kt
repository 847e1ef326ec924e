/*
 * Carries one message's notification data behind short accessors and derives each chat's
 * notification id from its chat id.
 */
package com.synevik.library.repository.models.push

/**
 * A chat message to notify the customer of: who sent it (a: name, b: avatar URL, e: their colour,
 * g: "agent" or "customer"), c: its chat, d: the chat's notification id, n: whether it joins the
 * chat's notification already shown.
 */
class HCPushDataModel(
    private val name: String?,
    private val avatarUrl: String?,
    private val chatId: Int,
    private val color: String?,
    private val senderType: String,
    val text: String,
    val time: Long,
    private val joinsShown: Boolean,
) {
    fun a(): String? = name

    fun b(): String? = avatarUrl

    fun c(): Int = chatId

    fun d(): Int = notificationId(chatId)

    fun e(): String? = color

    fun g(): String = senderType

    fun n(): Boolean = joinsShown

    companion object {
        /**
         * Example: chat 42 gives 7042; the same chat always maps to the same id, so its
         * notifications share one.
         */
        fun notificationId(chatId: Int): Int = 7000 + chatId
    }
}
