/*
 * Binds settings to one view, found by id inside the dialog's content view, and undoes the binding
 * on destroy. Setters store values and return BEAN for chaining. initView looks up the view,
 * forces it visible and calls refreshView, which subclasses extend after calling super.
 */
package com.elvatia.dialog.bean;

import android.view.View;

import com.elvatia.dialog.listener.DialogListener;

@SuppressWarnings({"all"})
public abstract class AbstractViewBean<BEAN,VIEW extends View> {

    private final int id;
    private int background = 0;
    // The flag lets the layout's own background stay until setBackground is called, even though
    // background starts at 0.
    private boolean refreshBackground = false;
    protected View.OnClickListener onClickListener = null;
    protected DialogListener dialogListener;

    public AbstractViewBean(int id) {
        this.id = id;
    }

    //---------------------------------------setter---------------------------------

    public final BEAN setBackground(int background) {
        this.background = background;
        this.refreshBackground = true;
        return (BEAN) this;
    }

    public final BEAN setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return (BEAN) this;
    }

    //------------------------------------initView--------------------------------------


    public final void initView(View view, DialogListener dialogListener){
        this.dialogListener = dialogListener;
        View v = view.findViewById(id);
        if(v == null){
            // This is thrown from the dialog constructor before show runs, so show's catch never
            // handles it and construction fails.
            throw new RuntimeException("can not findViewById " + id);
        }
        v.setVisibility(View.VISIBLE);
        refreshView((VIEW) v);
    }

    protected void refreshView(VIEW view){
        if(refreshBackground){
            view.setBackgroundResource(background);
        }
        setOnClickListener(view);
    }

    protected void setOnClickListener(VIEW view){
        if(onClickListener != null){
            view.setOnClickListener(onClickListener);
        }
    }

    public final void destroy(View view){
        View v = view.findViewById(id);
        if(v != null){
            destroyView((VIEW) v);
        }
    }

    protected void destroyView(VIEW view){
        // onClickListener is cleared as well. After Builder.destroy, a rebuilt dialog gets no
        // click handler from this bean unless setOnClickListener is called again.
        view.setOnClickListener(null);
        onClickListener = null;
        dialogListener = null;
    }
}
