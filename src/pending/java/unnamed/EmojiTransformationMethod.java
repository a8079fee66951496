/*
 * Wraps another TransformationMethod and runs it first. When EmojiProcessor then reports load
 * state 1, its output is also passed through the processor. Focus changes are only forwarded to
 * the delegate.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class EmojiTransformationMethod implements TransformationMethod {

    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        // In layout-editor previews the text is returned untouched, and neither the delegate nor
        // the processor is called.
        if (view.isInEditMode()) return charSequence;

        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }

        // Null text, or any load state other than 1, returns the delegate's output unchanged.
        if (charSequence == null || EmojiProcessor.get().getLoadState() != 1) {
            return charSequence;
        }

        EmojiProcessor processor = EmojiProcessor.get();
        processor.getClass();
        // Processes the whole text, from index 0 to its length.
        return processor.process(charSequence, 0, charSequence.length());
    }

    @Override
    public void onFocusChanged(View view, CharSequence charSequence, boolean focused, int direction, Rect rect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, focused, direction, rect);
        }
    }
}
