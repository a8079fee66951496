/*
 * Receives the new text as a string whenever it changes.
 */
package unnamed;

public interface TextListener {
    void onTextChanged(String text);
}
