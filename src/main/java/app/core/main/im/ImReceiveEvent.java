package app.core.main.im;

import app.proto.ChatMessage;

/**
 * A group message received over the chat socket, as the chat screen shows it.
 */
public class ImReceiveEvent {

    private final ImMessage message;
    private final ImSender sender;

    public ImReceiveEvent(ChatMessage chatMessage) {
        ChatMessage.Sender from = chatMessage.getHeader().getSender();
        message = new ImMessage(chatMessage.getBody().getMsgType(), chatMessage.getBody().getContent());
        sender = new ImSender(from.getNickName(), from.getAvatar());
    }

    public ImMessage getMessage() {
        return message;
    }

    public ImSender getSender() {
        return sender;
    }
}
