/*
 * Copies plain text to the system clipboard.
 */
package com.cydalin.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipUtil {

    /**
     * Puts the text on the clipboard.
     */
    public static void copyBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text doubles as the clip's label, which the clipboard keeps beside the content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
