package app.core.main.im;

/**
 * Message type (0 text, 1 image URL, 5 order JSON) and content.
 */
public class ImMessage {

    private final int msgType;
    private final String content;

    public ImMessage(int msgType, String content) {
        this.msgType = msgType;
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }
}
