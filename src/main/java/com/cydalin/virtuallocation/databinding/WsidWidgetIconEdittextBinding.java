/*
 * Gives typed access to the wsid_widget_icon_edittext layout: its root row, an edit text and a
 * delete icon. The inflate overloads create the view and then call bind, which looks up the two
 * children and builds the instance. bind can also be called directly on a view inflated elsewhere.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class WsidWidgetIconEdittextBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView customWidgetDelete;

    @NonNull
    public final AppCompatEditText customWidgetInput;

    /**
     * Same object as the private root field; bind fills both from the one root view, so getRoot
     * and this field refer to the same view.
     */
    @NonNull
    public final LinearLayoutCompat customWidgetRoot;

    private WsidWidgetIconEdittextBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView customWidgetDelete, @NonNull AppCompatEditText customWidgetInput,
            @NonNull LinearLayoutCompat customWidgetRoot) {
        this.rootView = rootView;
        this.customWidgetDelete = customWidgetDelete;
        this.customWidgetInput = customWidgetInput;
        this.customWidgetRoot = customWidgetRoot;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static WsidWidgetIconEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WsidWidgetIconEdittextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, and attachToParent
        // true with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.wsid_widget_icon_edittext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WsidWidgetIconEdittextBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Only the delete icon and the input are searched for; when one is missing its id is left
        // in id and the break jumps to the exception below.
        missingId: {
            id = R.id.custom_widget_delete;
            AppCompatImageView customWidgetDelete = ViewBindings.findChildViewById(rootView, id);
            if (customWidgetDelete == null) {
                break missingId;
            }

            id = R.id.custom_widget_input;
            AppCompatEditText customWidgetInput = ViewBindings.findChildViewById(rootView, id);
            if (customWidgetInput == null) {
                break missingId;
            }

            // The root itself becomes customWidgetRoot instead of being searched for, since the
            // child lookup only looks below the root; a root that is not a LinearLayoutCompat
            // fails this cast.
            LinearLayoutCompat customWidgetRoot = (LinearLayoutCompat) rootView;

            return new WsidWidgetIconEdittextBinding((LinearLayoutCompat) rootView, customWidgetDelete,
                    customWidgetInput, customWidgetRoot);
        }
        // Runs only after a break, turning the stored id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
