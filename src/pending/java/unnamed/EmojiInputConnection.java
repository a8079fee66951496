/*
 * Wraps a TextView's InputConnection so that deletions go through an emoji-aware helper first. At
 * construction, when EmojiManager has an instance whose load state is 1, the metadata version and
 * a replaceAll flag of false are written into the EditorInfo extras. The bundle is created if it
 * is missing. Both delete methods offer the request to handleDeleteSurroundingText and fall back
 * to the wrapped connection when it returns false.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {

    public final TextView mTextView;

    public final BillingParamsBuilder mEmojiCompatDeleteHelper;

    public EmojiInputConnection(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        // Passing false makes the wrapper non-mutable, so its target connection cannot be replaced
        // later.
        super(inputConnection, false);
        BillingParamsBuilder deleteHelper = new BillingParamsBuilder(24);
        this.mTextView = textView;
        this.mEmojiCompatDeleteHelper = deleteHelper;
        if (EmojiManager.instance != null) {
            EmojiManager emojiManager = EmojiManager.get();
            // Only advertise emoji metadata once loading has succeeded
            if (emojiManager.getLoadState() == 1) {
                // A null EditorInfo skips the extras, but the connection still works.
                if (editorInfo == null) {
                    return;
                }
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                CompatHelper helper = emojiManager.helper;
                helper.getClass();
                BaseBundle extras = editorInfo.extras;
                FlatTable table = (MetadataList) ((FontManager) helper.metadataRepo).metadataList;
                // An offset of 0 means the field is absent and the version is written as 0.
                // Otherwise the int is read at the offset plus the table's position.
                int offset = table.offset(4);
                extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                        offset != 0 ? ((ByteBuffer) table.buffer).getInt(offset + table.position) : 0);
                editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editableText = this.mTextView.getEditableText();
        this.mEmojiCompatDeleteHelper.getClass();
        // The helper gets the first chance. If it does not handle the deletion, the wrapped
        // connection's own deletion runs and its result is returned.
        if (BillingParamsBuilder.handleDeleteSurroundingText(this, editableText, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editableText = this.mTextView.getEditableText();
        this.mEmojiCompatDeleteHelper.getClass();
        // Same flow as deleteSurroundingText, except that true is passed to the helper.
        if (BillingParamsBuilder.handleDeleteSurroundingText(this, editableText, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength)) {
            return true;
        }
        return false;
    }
}
