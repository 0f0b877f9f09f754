/*
 * Part of the stand-in for the app's server: the chat WebSocket, on loopback, started with YxServer
 * (Java-WebSocket does the socket). Frames are the chat.proto messages. A connection sends
 * ChatRequest type 1 {userId, token}; unless the token is a session of that user, the socket is
 * closed. A message that a member sends to a group goes to the group's other connected members as
 * ChatMessage type 2.
 */
package server;

import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.proto.ChatMessage;
import app.proto.ChatRequest;

class ChatSocket extends WebSocketServer {

    private final YxServer server;
    private final CountDownLatch started = new CountDownLatch(1);

    ChatSocket(YxServer server) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.server = server;
        setReuseAddr(true);
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    String getUrl() {
        return "ws://127.0.0.1:" + getPort() + "/ws";
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    /** A connect request: the connection belongs to the user once the token checks out. */
    @Override
    public void onMessage(WebSocket conn, ByteBuffer frame) {
        ChatRequest request;
        try {
            request = ChatRequest.parseFrom(frame);
        } catch (InvalidProtocolBufferException e) {
            conn.close(CloseFrame.UNEXPECTED_CONDITION, "bad frame");
            return;
        }
        if (request.getType() != 1) {
            return;
        }
        String userId = String.valueOf(request.getUserId());
        boolean valid;
        synchronized (server) {
            JsonObject session = server.find("sessions", "token", request.getToken());
            valid = session != null && session.get("userId").getAsString().equals(userId);
        }
        if (valid) {
            conn.setAttachment(userId);
        } else {
            conn.close(CloseFrame.POLICY_VALIDATION, "token invalid");
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    /** Sends a new group message (a groupMessages row) to the group's connected members but its sender. */
    void push(JsonObject message) {
        JsonObject sender = server.find("users", "userId", message.get("senderId").getAsString());
        byte[] frame = ChatMessage.newBuilder()
                .setType(2)
                .setHeader(ChatMessage.Header.newBuilder()
                        .setSender(ChatMessage.Sender.newBuilder()
                                .setUserId(sender.get("userId").getAsLong())
                                .setNickName(sender.get("nickName").getAsString())
                                .setAvatar(sender.get("avatar").getAsString()))
                        .setGroupId(message.get("groupId").getAsString())
                        .setSendTime(System.currentTimeMillis()))
                .setBody(ChatMessage.Body.newBuilder()
                        .setMsgType(message.get("msgType").getAsInt())
                        .setContent(message.get("content").getAsString()))
                .build().toByteArray();
        for (WebSocket conn : getConnections()) {
            String userId = conn.getAttachment();
            if (userId != null && !userId.equals(sender.get("userId").getAsString()) && ChatEndpoints.member(server, message.get("groupId").getAsString(), userId) != null) {
                conn.send(frame);
            }
        }
    }
}
