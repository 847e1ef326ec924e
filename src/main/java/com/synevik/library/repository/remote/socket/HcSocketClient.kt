/*
 * Keeps one OkHttp WebSocket to the chat server, turns text frames into HcSocketEvent values on
 * events, and mirrors the connection state in status. connect and disconnect are synchronized on
 * the client, and the listener's drop handler takes the same lock. That handler clears the socket
 * only if it is still the current one, then schedules a reconnect to the last url. Setting url to
 * null in disconnect is what stops those reconnects.
 */
package com.synevik.library.repository.remote.socket

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.synevik.library.repository.models.remote.chats.NMessage
import com.synevik.library.repository.models.socket.new_api.HcSocketEvent
import com.synevik.library.repository.models.socket.new_api.MessagesSocketDeleted
import com.synevik.library.repository.models.socket.new_api.SChatChanged
import com.synevik.library.repository.models.socket.new_api.STyping
import com.synevik.library.repository.models.socket.new_api.SocketStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The chat socket: frames are {"event": name, "data": {...}}. Incoming messages, deletions, chat
 * changes and typing go to [events]; the connection comes back after a drop until [disconnect].
 */
class HcSocketClient(
    private val client: OkHttpClient,
    private val gson: Gson,
    private val scope: CoroutineScope,
) {
    /**
     * tryEmit drops an event once 64 are buffered for a slow subscriber; with no subscribers,
     * events are simply lost.
     */
    val events = MutableSharedFlow<HcSocketEvent>(extraBufferCapacity = 64)
    val status = MutableStateFlow(SocketStatus.DISCONNECTED)
    private var socket: WebSocket? = null
    private var url: String? = null

    @Synchronized
    fun connect(url: String) {
        this.url = url
        // The url is stored before this check, so a later reconnect uses the newest url even when
        // a socket already exists and nothing else happens.
        if (socket != null) return
        status.value = SocketStatus.CONNECTING
        socket = client.newWebSocket(Request.Builder().url(url).build(), Listener())
    }

    @Synchronized
    fun disconnect() {
        url = null
        // Code 1000 is a normal close. The socket is cleared right after, so the onClosed that
        // follows fails the identity check in dropped and schedules no reconnect.
        socket?.close(1000, null)
        socket = null
        status.value = SocketStatus.DISCONNECTED
    }

    /** Sends an event; false when the socket is not open. */
    fun send(event: String, data: Any?): Boolean {
        val frame = JsonObject()
        frame.addProperty("event", event)
        // A null data leaves the key out, giving a frame such as {"event":"typing"}.
        if (data != null) frame.add("data", gson.toJsonTree(data))
        // Returns false when there is no socket; OkHttp's send also returns false once the socket
        // is closing.
        return socket?.send(gson.toJson(frame)) ?: false
    }

    private fun parse(text: String): HcSocketEvent? {
        val frame = JsonParser.parseString(text).asJsonObject
        val data = frame.get("data")
        // Unknown event names give null, and onMessage ignores them.
        return when (frame.get("event").asString) {
            "message" -> HcSocketEvent.NewMessage(gson.fromJson(data, NMessage::class.java))
            "message.deleted" -> HcSocketEvent.Deleted(gson.fromJson(data, MessagesSocketDeleted::class.java))
            "chat.changed" -> HcSocketEvent.ChatChanged(gson.fromJson(data, SChatChanged::class.java))
            "typing" -> HcSocketEvent.Typing(gson.fromJson(data, STyping::class.java))
            else -> null
        }
    }

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            status.value = SocketStatus.CONNECTED
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            parse(text)?.let { events.tryEmit(it) }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = dropped(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = dropped(webSocket)

        private fun dropped(webSocket: WebSocket) {
            synchronized(this@HcSocketClient) {
                // Ignores a callback from a socket that was already replaced or was closed by
                // disconnect.
                if (socket !== webSocket) return
                socket = null
                status.value = SocketStatus.DISCONNECTED
            }
            scope.launch {
                // After 3000 ms it reconnects only if url is still set; connect returns early if
                // another socket exists by then.
                delay(RECONNECT_DELAY_MS)
                url?.let { connect(it) }
            }
        }
    }

    private companion object {
        const val RECONNECT_DELAY_MS = 3000L
    }
}
