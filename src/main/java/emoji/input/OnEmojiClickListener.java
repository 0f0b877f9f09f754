/*
 * Callback that receives the EmojiItem for a click.
 */
package emoji.input;

public interface OnEmojiClickListener {
    void onEmojiClick(EmojiItem emoItem);
}
