// Part of the stand-in chat backend (see ChatServer): one WebSocket connection, with the opening
// handshake and the frame codec (RFC 6455: text, ping/pong and close frames; client frames masked).
package stubs.chatserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

final class WebSocket {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ChatServer server;
    private final Socket socket;
    final ChatServer.Device device;
    private OutputStream out;

    WebSocket(ChatServer server, Socket socket, ChatServer.Device device) {
        this.server = server;
        this.socket = socket;
        this.device = device;
    }

    /** Answers the handshake, then reads frames until the client closes. */
    void run(String key) throws IOException {
        out = socket.getOutputStream();
        String accept;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.US_ASCII));
            accept = Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        synchronized (this) {
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
        DataInputStream in = new DataInputStream(socket.getInputStream());
        while (true) {
            int first = in.readUnsignedByte();
            int second = in.readUnsignedByte();
            long length = second & 0x7F;
            if (length == 126) length = in.readUnsignedShort();
            else if (length == 127) length = in.readLong();
            byte[] mask = new byte[4];
            // Unmasked client frames are accepted and read as they come, unlike RFC 6455, which
            // has the server fail the connection on them.
            if ((second & 0x80) != 0) in.readFully(mask);
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            // The FIN bit is never checked. A text frame that begins a fragmented message is
            // parsed on its own, and continuation, binary and pong frames fall to default and are
            // dropped. RFC 6455 has fragments joined into one message.
            switch (first & 0x0F) {
                case 1 -> onText(new String(payload, StandardCharsets.UTF_8));
                case 8 -> {
                    write(0x88, payload);
                    return;
                }
                case 9 -> write(0x8A, payload);
                default -> {
                }
            }
        }
    }

    /** A client event: "ping" is answered with "pong", anything else (typing) is recorded. */
    private void onText(String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        if ("ping".equals(frame.get("event").getAsString())) {
            send("{\"event\":\"pong\"}");
        } else {
            frame.addProperty("customer_id", device.customerId);
            server.received.add(frame);
        }
    }

    void send(String text) {
        try {
            write(0x81, text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            close();
        }
    }

    private synchronized void write(int head, byte[] payload) throws IOException {
        out.write(head);
        if (payload.length < 126) {
            out.write(payload.length);
        } else if (payload.length < 65536) {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xFF);
        } else {
            out.write(127);
            for (int shift = 56; shift >= 0; shift -= 8) out.write((int) ((long) payload.length >> shift) & 0xFF);
        }
        out.write(payload);
        out.flush();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
