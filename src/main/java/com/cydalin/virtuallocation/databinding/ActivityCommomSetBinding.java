/*
 * Holds typed references to the views of the activity_commom_set layout, so callers read them as
 * fields instead of looking each id up by hand. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated tree straight to
 * bind. bind resolves sixteen views under the root in a fixed order. It builds the instance only
 * when every one of them is present, and otherwise throws an exception naming the first id it
 * could not find. The root has to be a LinearLayoutCompat, which getRoot returns.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class ActivityCommomSetBinding implements ViewBinding {
    /**
     * The inflated root is kept private and reached only through getRoot, which satisfies the
     * ViewBinding contract while returning the concrete LinearLayoutCompat type.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView btnPurchase;

    @NonNull
    public final FrameLayout flBanner;

    @NonNull
    public final View immersionStatusBarView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final LinearLayoutCompat layoutContact;

    @NonNull
    public final LinearLayoutCompat layoutLogout;

    /**
     * Despite the layout-style name, this field is typed AppCompatImageView, so the view with id
     * layout_number must be an image view for bind to succeed.
     */
    @NonNull
    public final AppCompatImageView layoutNumber;

    @NonNull
    public final LinearLayoutCompat layoutPrivacy;

    @NonNull
    public final LinearLayoutCompat layoutTerms;

    @NonNull
    public final LinearLayoutCompat llAccount;

    @NonNull
    public final AppCompatTextView textExpires;

    @NonNull
    public final AppCompatTextView textName;

    @NonNull
    public final AppCompatTextView textVersion;

    @NonNull
    public final AppCompatTextView tvGetMore;

    @NonNull
    public final View viewLineAccount;

    @NonNull
    public final View viewLineTerms;

    /**
     * The constructor is private, so every instance comes from bind, which has already found each
     * of these views; the constructor itself only stores them.
     */
    private ActivityCommomSetBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView btnPurchase, @NonNull FrameLayout flBanner,
            @NonNull View immersionStatusBarView, @NonNull AppCompatImageView ivBack,
            @NonNull LinearLayoutCompat layoutContact, @NonNull LinearLayoutCompat layoutLogout,
            @NonNull AppCompatImageView layoutNumber, @NonNull LinearLayoutCompat layoutPrivacy,
            @NonNull LinearLayoutCompat layoutTerms, @NonNull LinearLayoutCompat llAccount,
            @NonNull AppCompatTextView textExpires, @NonNull AppCompatTextView textName,
            @NonNull AppCompatTextView textVersion, @NonNull AppCompatTextView tvGetMore,
            @NonNull View viewLineAccount, @NonNull View viewLineTerms) {
        this.rootView = rootView;
        this.btnPurchase = btnPurchase;
        this.flBanner = flBanner;
        this.immersionStatusBarView = immersionStatusBarView;
        this.ivBack = ivBack;
        this.layoutContact = layoutContact;
        this.layoutLogout = layoutLogout;
        this.layoutNumber = layoutNumber;
        this.layoutPrivacy = layoutPrivacy;
        this.layoutTerms = layoutTerms;
        this.llAccount = llAccount;
        this.textExpires = textExpires;
        this.textName = textName;
        this.textVersion = textVersion;
        this.tvGetMore = tvGetMore;
        this.viewLineAccount = viewLineAccount;
        this.viewLineTerms = viewLineTerms;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * This overload inflates with no parent and does not attach the root. The root therefore gets
     * no layout params from a container, and the caller must place it itself, for example with
     * setContentView.
     */
    @NonNull
    public static ActivityCommomSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommomSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater build layout params
        // suited to the parent's type without adding the root to it. Attaching happens on the next
        // lines, and only when it is asked for.
        View root = inflater.inflate(R.layout.activity_commom_set, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommomSetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step assigns id before it searches, so after a break id still holds the id that
        // failed. The checks run in field order, so if both fl_banner and text_name were absent,
        // the error would name fl_banner.
        missingId: {
            id = R.id.btn_purchase;
            // findChildViewById returns null when no view under rootView carries this id, and that
            // null triggers the break. A view found with the id but of another type would fail
            // when it is assigned to this typed variable.
            AppCompatTextView btnPurchase = ViewBindings.findChildViewById(rootView, id);
            if (btnPurchase == null) {
                break missingId;
            }

            id = R.id.fl_banner;
            FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
            if (flBanner == null) {
                break missingId;
            }

            id = R.id.immersion_status_bar_view;
            View immersionStatusBarView = ViewBindings.findChildViewById(rootView, id);
            if (immersionStatusBarView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout_contact;
            LinearLayoutCompat layoutContact = ViewBindings.findChildViewById(rootView, id);
            if (layoutContact == null) {
                break missingId;
            }

            id = R.id.layout_logout;
            LinearLayoutCompat layoutLogout = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogout == null) {
                break missingId;
            }

            id = R.id.layout_number;
            AppCompatImageView layoutNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutNumber == null) {
                break missingId;
            }

            id = R.id.layout_privacy;
            LinearLayoutCompat layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrivacy == null) {
                break missingId;
            }

            id = R.id.layout_terms;
            LinearLayoutCompat layoutTerms = ViewBindings.findChildViewById(rootView, id);
            if (layoutTerms == null) {
                break missingId;
            }

            id = R.id.ll_account;
            LinearLayoutCompat llAccount = ViewBindings.findChildViewById(rootView, id);
            if (llAccount == null) {
                break missingId;
            }

            id = R.id.text_expires;
            AppCompatTextView textExpires = ViewBindings.findChildViewById(rootView, id);
            if (textExpires == null) {
                break missingId;
            }

            id = R.id.text_name;
            AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_version;
            AppCompatTextView textVersion = ViewBindings.findChildViewById(rootView, id);
            if (textVersion == null) {
                break missingId;
            }

            id = R.id.tv_get_more;
            AppCompatTextView tvGetMore = ViewBindings.findChildViewById(rootView, id);
            if (tvGetMore == null) {
                break missingId;
            }

            id = R.id.view_line_account;
            View viewLineAccount = ViewBindings.findChildViewById(rootView, id);
            if (viewLineAccount == null) {
                break missingId;
            }

            id = R.id.view_line_terms;
            View viewLineTerms = ViewBindings.findChildViewById(rootView, id);
            if (viewLineTerms == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayoutCompat. Any other root
            // type throws ClassCastException here, even after all sixteen lookups have succeeded.
            return new ActivityCommomSetBinding((LinearLayoutCompat) rootView, btnPurchase,
                    flBanner, immersionStatusBarView, ivBack, layoutContact, layoutLogout,
                    layoutNumber, layoutPrivacy, layoutTerms, llAccount, textExpires, textName,
                    textVersion, tvGetMore, viewLineAccount, viewLineTerms);
        }
        // This line is reached only through a break. getResourceName turns the numeric id into its
        // full package:type/entry name, so the message points to the view in the layout rather
        // than to a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
