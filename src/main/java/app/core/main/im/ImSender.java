/*
 * Immutable sender of a chat message: nickname and avatar, taken by ImReceiveEvent from the
 * ChatMessage header.
 */
package app.core.main.im;

public class ImSender {

    private final String nickName;
    private final String avatar;

    public ImSender(String nickName, String avatar) {
        this.nickName = nickName;
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
