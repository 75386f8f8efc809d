/*
 * Builds and shows an AppCompat dialog from a Builder subclass that supplies a layout id and a
 * list of view beans. On the first build, the dialog's constructor inflates the layout, sizes the
 * window, binds each bean in list order and shows the dialog at once. Later build calls only show
 * that same instance again. Show, failure and dismiss events go to the builder's DialogListener.
 * Builder.destroy dismisses the dialog, unbinds the beans and drops the dialog, so the next build
 * creates a new one.
 */
package com.elvatia.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.elvatia.dialog.bean.AbstractViewBean;
import com.elvatia.dialog.listener.DialogListener;
import com.socks.library.KLog;
import com.cydalin.base.action.ResourcesAction;
import com.cydalin.virtuallocation.R;

import java.util.Iterator;
import java.util.LinkedList;

@SuppressWarnings({"all"})
public class BaseBuilderDialog extends AppCompatDialog implements DialogListener{
    private View contentView;

    private Builder<? extends Builder<?>> builder;

    // Constructing the dialog is enough to display it, since show runs right after initUi. Every
    // builder setting is read only here, so setter calls and added beans after the first build
    // reach the screen only after Builder.destroy and another build.
    protected BaseBuilderDialog(@NonNull Context context,@NonNull Builder<? extends Builder<?>> builder) {
        super(context, R.style.theme_dialog);
        this.builder = builder;
        initUi();
        show();
    }

    private void initUi(){
        //初始化布局
        initLayout();
        //初始化元素
        for (AbstractViewBean viewBean : builder.linkedList) {
            // The dialog passes itself as each bean's DialogListener, so a bean that calls
            // onDialogDismissListener closes this dialog.
            viewBean.initView(contentView,this);
        }
        setCancelable(builder.getCancelable());
    }

    private void initLayout(){
        int layout = builder.layout;
        contentView = LayoutInflater.from(builder.context).inflate(layout,null,false);
        setContentView(contentView);
        Window window = getWindow();
        // Without a window, the content view is still set, but padding, backgrounds and sizing are
        // skipped.
        if(window == null){
            return;
        }
        //去掉内边距
        window.getDecorView().setPadding(0,0,0,0);
        //设置背景
        setBackground(window);
        //调整宽度
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //默认居中
        layoutParams.gravity = Gravity.CENTER;
        //全屏
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        //自适应大小
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width becomes the full display width in pixels (1080 on a 1080-pixel-wide screen),
        // height follows the content, and gravity centres the dialog.
        window.setAttributes(layoutParams);
    }

    @Override
    public void show() {
        // Failures in super.show() or in the show listener are logged and reported through
        // onDialogUnable2show, which tells the builder's listener, instead of being thrown.
        try {
            super.show();
            onDialogShowListener();
            KLog.i("dialog show success");
        }catch (Exception e){
            KLog.e("dialog show failed");
            KLog.e(e);
            onDialogUnable2show();
        }
    }

    @Override
    public void dismiss() {
        // The builder's listener is told only after the window is gone. This runs both for
        // dismisses from Builder.destroy and for those requested by beans.
        super.dismiss();
        callDialogDismissListener();
    }

    private void setBackground(Window window){
        window.setBackgroundDrawableResource(builder.windowBackground);
        contentView.setBackgroundResource(builder.dialogBackground);
    }

    @Override
    public void onDialogShowListener() {
        // builder is null after destroy, so callbacks from a destroyed dialog are dropped.
        if(builder != null && builder.dialogListener != null){
            builder.dialogListener.onDialogShowListener();
        }
    }

    @Override
    public void onDialogUnable2show() {
        if(builder != null && builder.dialogListener != null){
            builder.dialogListener.onDialogUnable2show();
        }
    }

    @Override
    public void onDialogDismissListener() {
        // Beans reach this through their DialogListener. It routes to dismiss, which then notifies
        // the builder's listener through callDialogDismissListener.
        dismiss();
    }

    private void callDialogDismissListener(){
        if(builder != null && builder.dialogListener != null){
            builder.dialogListener.onDialogDismissListener();
        }
    }

    private void destroy() {
        if (builder != null) {
            // Each bean clears the click listener on its view and its own listener references. The
            // bean list itself stays in the builder and is reused by the next build.
            Iterator iterator = builder.linkedList.iterator();
            while(iterator.hasNext()) {
                AbstractViewBean<?, ? extends View> item = (AbstractViewBean)iterator.next();
                item.destroy(contentView);
            }
        }
        contentView = null;
        builder = null;
    }

    // Self-typed so that chained setters return the concrete subclass. The unchecked (B) casts
    // hold only when a subclass names itself as B.
    public static abstract class Builder<B extends Builder<?>> implements ResourcesAction {

        private final Context context;
        /**
         * 是否能够展示
         * */
        private final boolean able2show;
        /**
         * 元素列表
         * */
        private final LinkedList<AbstractViewBean<?,? extends View>> linkedList = new LinkedList<>();
        /**
         * dialog监听器
         * */
        private DialogListener dialogListener;
        /**
         * 是否可以点外部关闭dialog
         * */
        private boolean cancelable = false;
        /**
         * 布局id
         * */
        private final int layout = getLayoutId();
        /**
         * dialog所在window的背景
         * */
        private int windowBackground = R.drawable.bg_dialog_window_margin_24dp;
        /**
         * dialog内容布局的背景
         * */
        private int dialogBackground = R.drawable.bg_white_8dp;

        /**
         * The dialog bound to this builder. It is null before the first build and after destroy.
         */
        private BaseBuilderDialog dialog;

        public Builder(@NonNull Context context) {
            this.context = context;
            // Evaluated once, here. build uses this stored value, so a later change in what
            // isAble2show returns has no effect on this builder.
            able2show = isAble2show();
        }

        //----------------------------------- builder-----------------------------------

        protected final B addViewBean(AbstractViewBean<?,? extends View> viewBean){
            // List order is the order in which initView and destroy visit the beans.
            linkedList.add(viewBean);
            return (B) this;
        }

        //------------------------------ setter ,getter----------------------------------

        public final B setWindowBackground(int windowBackground) {
            this.windowBackground = windowBackground;
            return (B) this;
        }

        public final B setDialogBackground(int dialogBackground) {
            this.dialogBackground = dialogBackground;
            return (B) this;
        }

        public final boolean isShowing(){
            return dialog != null && dialog.isShowing();
        }

        @Override
        public final Context getAppContext() {
            return context;
        }
        //-------------------------------listener---------------------------------------

        public final B setDialogListener(DialogListener dialogListener) {
            this.dialogListener = dialogListener;
            return (B) this;
        }

        //-------------------------------dialog------------------------------------------

        public final boolean getCancelable() {
            return cancelable;
        }

        public final B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        /**
         * Dismisses a showing dialog first. After this, the next build creates and binds a new
         * dialog.
         */
        public void destroy(){
            if(dialog != null){
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog.destroy();
                dialog = null;
            }
            // The listener is cleared too, so it must be set again before the next build to
            // receive callbacks. Added beans and background settings remain.
            dialogListener = null;
        }

        public void build(){
            // When display is not allowed, no dialog is created and only onDialogUnable2show is
            // reported, and only if a listener is set.
            if(able2show){
                if(dialog == null){
                    dialog = new BaseBuilderDialog(context,this);
                }else {
                    dialog.show();
                }
            }else {
                if(dialogListener != null){
                    dialogListener.onDialogUnable2show();
                }
            }
        }

        protected abstract int getLayoutId();

        public boolean isAble2show() {
            return true;
        }
    }
}
