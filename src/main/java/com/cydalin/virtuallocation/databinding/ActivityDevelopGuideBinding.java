/*
 * Binds the views of the activity_develop_guide layout, two text views and one image view, to
 * final fields on a LinearLayoutCompat root. inflate builds the layout and hands it to bind. bind
 * looks the three ids up in order and either constructs the binding or throws an exception naming
 * the first id that is missing.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class ActivityDevelopGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView btnToSetting;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatTextView tvDevelop;

    /**
     * The constructor is private, so instances come only from bind, after all three views have
     * been found.
     */
    private ActivityDevelopGuideBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView btnToSetting, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatTextView tvDevelop) {
        this.rootView = rootView;
        this.btnToSetting = btnToSetting;
        this.ivBack = ivBack;
        this.tvDevelop = tvDevelop;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDevelopGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDevelopGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create fitting layout params. Attaching is
        // left to the explicit addView, which runs only when attachToParent is true and then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_develop_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDevelopGuideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The lookup order is btn_to_setting, then iv_back, then tv_develop. id is set before each
        // search, so the thrown message names the first of these that is absent under rootView.
        missingId: {
            id = R.id.btn_to_setting;
            AppCompatTextView btnToSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnToSetting == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_develop;
            AppCompatTextView tvDevelop = ViewBindings.findChildViewById(rootView, id);
            if (tvDevelop == null) {
                break missingId;
            }

            // Casting to LinearLayoutCompat throws ClassCastException if the layout's root element
            // is of another type.
            return new ActivityDevelopGuideBinding((LinearLayoutCompat) rootView, btnToSetting,
                    ivBack, tvDevelop);
        }
        // The message carries the full resource name of the failed id, resolved through the root
        // view's Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
