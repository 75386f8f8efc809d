/*
 * Binds the five views of the activity_guide layout, an image, a start container, two text views
 * and a ViewPager, to final fields whose root is an android.widget.LinearLayout. inflate builds
 * the tree and passes it to bind. bind looks each id up in a fixed order and either returns the
 * filled binding or throws an exception naming the first id it did not find.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydalin.virtuallocation.R;

public final class ActivityGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivViewPager;

    @NonNull
    public final LinearLayout llBtnStart;

    @NonNull
    public final TextView tvGuideTip;

    @NonNull
    public final TextView tvGuideTitle;

    /**
     * The pager is held as the support ViewPager class, so the view at view_pager must be that
     * class or a subclass for the lookup's assignment to succeed.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * The constructor is private, so instances come only from bind, after all five lookups have
     * returned non-null.
     */
    private ActivityGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivViewPager,
            @NonNull LinearLayout llBtnStart, @NonNull TextView tvGuideTip,
            @NonNull TextView tvGuideTitle, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.ivViewPager = ivViewPager;
        this.llBtnStart = llBtnStart;
        this.tvGuideTip = tvGuideTip;
        this.tvGuideTitle = tvGuideTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. Attaching is done by the explicit addView,
        // which runs only when attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Ids are checked in the order iv_view_pager, ll_btn_start, tv_guide_tip, tv_guide_title,
        // view_pager. Because id is set before each search, a break leaves it on the first one
        // missing.
        missingId: {
            id = R.id.iv_view_pager;
            ImageView ivViewPager = ViewBindings.findChildViewById(rootView, id);
            if (ivViewPager == null) {
                break missingId;
            }

            id = R.id.ll_btn_start;
            LinearLayout llBtnStart = ViewBindings.findChildViewById(rootView, id);
            if (llBtnStart == null) {
                break missingId;
            }

            id = R.id.tv_guide_tip;
            TextView tvGuideTip = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideTip == null) {
                break missingId;
            }

            id = R.id.tv_guide_title;
            TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast expects an android.widget.LinearLayout root, matching getRoot's return
            // type; a different root class throws ClassCastException.
            return new ActivityGuideBinding((LinearLayout) rootView, ivViewPager, llBtnStart,
                    tvGuideTip, tvGuideTitle, viewPager);
        }
        // After a break, the numeric id is resolved to its package:type/entry name so the
        // exception identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
