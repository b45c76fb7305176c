package io.edo.utils;

/**
 * Soft keyboard state, reported by KeyboardUtils.setListener.
 */
public interface KeyboardListener {
    /**
     * @param keyboardHeight height of the keyboard in pixels
     */
    void onKeyboardOpen(int keyboardHeight);

    void onKeyboardClose();
}
