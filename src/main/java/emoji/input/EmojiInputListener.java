/*
 * Callback for editable text changes and delete presses.
 */
package emoji.input;

import android.text.Editable;

public interface EmojiInputListener {
    void onTextChanged(Editable editable);

    void onDeleteClick();
}
