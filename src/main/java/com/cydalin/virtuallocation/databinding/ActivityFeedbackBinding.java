/*
 * Gives typed access to the nine views of the activity_feedback layout on a LinearLayoutCompat
 * root. They are a send text view, three AppCompatEditText inputs, a back image, a type row with
 * its label, a text view at image_log_check and a status bar spacer view. inflate creates the view
 * tree and passes it to bind, which finds each id in order. bind returns the binding only if all
 * nine are present, and otherwise throws an exception naming the first missing one.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView buttonSend;

    @NonNull
    public final AppCompatEditText editContent;

    @NonNull
    public final AppCompatImageView imageBack;

    /**
     * Though named like an image, this field is an AppCompatTextView, so the view at
     * image_log_check must be a text view or its subclass.
     */
    @NonNull
    public final AppCompatTextView imageLogCheck;

    /**
     * Typed as plain View, so bind only needs some view with this id to exist, whatever its class.
     */
    @NonNull
    public final View immersionStatusBarView;

    @NonNull
    public final LinearLayoutCompat layoutType;

    @NonNull
    public final AppCompatEditText textEmail;

    @NonNull
    public final AppCompatEditText textSubject;

    @NonNull
    public final AppCompatTextView textType;

    /**
     * The constructor is private; bind is its only caller and passes views it has already checked
     * for null.
     */
    private ActivityFeedbackBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView buttonSend, @NonNull AppCompatEditText editContent,
            @NonNull AppCompatImageView imageBack, @NonNull AppCompatTextView imageLogCheck,
            @NonNull View immersionStatusBarView, @NonNull LinearLayoutCompat layoutType,
            @NonNull AppCompatEditText textEmail, @NonNull AppCompatEditText textSubject,
            @NonNull AppCompatTextView textType) {
        this.rootView = rootView;
        this.buttonSend = buttonSend;
        this.editContent = editContent;
        this.imageBack = imageBack;
        this.imageLogCheck = imageLogCheck;
        this.immersionStatusBarView = immersionStatusBarView;
        this.layoutType = layoutType;
        this.textEmail = textEmail;
        this.textSubject = textSubject;
        this.textType = textType;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent, so the returned root is unattached and has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToParent false gives the root layout params that match
        // the parent, without adding it. When attachToParent is true, addView needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id holds the id currently being searched, so a break carries out the first missing one.
        // The order runs button_send, edit_content, image_back and so on, ending with text_type.
        missingId: {
            id = R.id.button_send;
            AppCompatTextView buttonSend = ViewBindings.findChildViewById(rootView, id);
            if (buttonSend == null) {
                break missingId;
            }

            id = R.id.edit_content;
            AppCompatEditText editContent = ViewBindings.findChildViewById(rootView, id);
            if (editContent == null) {
                break missingId;
            }

            id = R.id.image_back;
            AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.image_log_check;
            // findChildViewById's result is assigned to AppCompatTextView, so a view of another
            // class at this id throws ClassCastException rather than breaking out.
            AppCompatTextView imageLogCheck = ViewBindings.findChildViewById(rootView, id);
            if (imageLogCheck == null) {
                break missingId;
            }

            id = R.id.immersion_status_bar_view;
            View immersionStatusBarView = ViewBindings.findChildViewById(rootView, id);
            if (immersionStatusBarView == null) {
                break missingId;
            }

            id = R.id.layout_type;
            LinearLayoutCompat layoutType = ViewBindings.findChildViewById(rootView, id);
            if (layoutType == null) {
                break missingId;
            }

            id = R.id.text_email;
            AppCompatEditText textEmail = ViewBindings.findChildViewById(rootView, id);
            if (textEmail == null) {
                break missingId;
            }

            id = R.id.text_subject;
            AppCompatEditText textSubject = ViewBindings.findChildViewById(rootView, id);
            if (textSubject == null) {
                break missingId;
            }

            id = R.id.text_type;
            AppCompatTextView textType = ViewBindings.findChildViewById(rootView, id);
            if (textType == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayoutCompat; if it is not, this
            // throws even though every child view was found.
            return new ActivityFeedbackBinding((LinearLayoutCompat) rootView, buttonSend, editContent,
                    imageBack, imageLogCheck, immersionStatusBarView, layoutType, textEmail,
                    textSubject, textType);
        }
        // Only a break reaches this line. The full resource name of the stored id becomes part of
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
