package com.elvatia.dialog.listener;

/**
 * Description: 监听器
 *
 */
public interface DialogListener {
    /**
     * 对话框无法显示
     */
    default void onDialogUnable2show() {
    }


    /**
     * 对话框显示
     */
    default void onDialogShowListener() {
    }

    /**
     * 对话消失
     */
    default void onDialogDismissListener() {
    }
}
