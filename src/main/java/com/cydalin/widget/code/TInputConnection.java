/*
 * Wraps an InputConnection so that deleting exactly one character before the cursor is sent as a
 * DEL key press and release instead, which lets key listeners see backspaces from soft keyboards.
 * Any other deletion passes through unchanged.
 */
package com.cydalin.widget.code;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 退格
 */
public class TInputConnection extends InputConnectionWrapper {

    public TInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }
    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (beforeLength == 1 && afterLength == 0) {
            // Returns true only if both events were accepted. If the press fails, the release is
            // not sent.
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)); //退格键keycode
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
