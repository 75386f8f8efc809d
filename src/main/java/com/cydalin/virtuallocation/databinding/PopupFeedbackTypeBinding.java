/*
 * Wraps the popup_feedback_type layout so callers get typed handles to its root and six child
 * views instead of repeated lookups. Callers either inflate the layout through an inflate overload
 * or pass an already inflated view to bind. Both paths end in bind, which finds every child by id
 * and hands them to the private constructor. The instance only holds these references and keeps no
 * other state.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

/**
 * 反馈类型选择 PopupWindow的View
 */
public final class PopupFeedbackTypeBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the given view to this type, so a layout whose root
     * is another class fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * The three image views and three row layouts that follow come in order, product and technical
     * pairs, and every one of them must exist in the layout or bind throws.
     */
    @NonNull
    public final AppCompatImageView ivFeedbackTypeOrder;

    @NonNull
    public final AppCompatImageView ivItemFeedbackTypeProduct;

    @NonNull
    public final AppCompatImageView ivItemFeedbackTypeTechnical;

    @NonNull
    public final LinearLayoutCompat llItemFeedbackTypeOrder;

    @NonNull
    public final LinearLayoutCompat llItemFeedbackTypeProduct;

    @NonNull
    public final LinearLayoutCompat llItemFeedbackTypeTechnical;

    private PopupFeedbackTypeBinding(@NonNull LinearLayoutCompat rootView,
                                     @NonNull AppCompatImageView ivFeedbackTypeOrder,
                                     @NonNull AppCompatImageView ivItemFeedbackTypeProduct,
                                     @NonNull AppCompatImageView ivItemFeedbackTypeTechnical,
                                     @NonNull LinearLayoutCompat llItemFeedbackTypeOrder,
                                     @NonNull LinearLayoutCompat llItemFeedbackTypeProduct,
                                     @NonNull LinearLayoutCompat llItemFeedbackTypeTechnical) {
        this.rootView = rootView;
        this.ivFeedbackTypeOrder = ivFeedbackTypeOrder;
        this.ivItemFeedbackTypeProduct = ivItemFeedbackTypeProduct;
        this.ivItemFeedbackTypeTechnical = ivItemFeedbackTypeTechnical;
        this.llItemFeedbackTypeOrder = llItemFeedbackTypeOrder;
        this.llItemFeedbackTypeProduct = llItemFeedbackTypeProduct;
        this.llItemFeedbackTypeTechnical = llItemFeedbackTypeTechnical;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with no parent, so the root gets no layout params from a container
     * and is not attached anywhere.
     */
    @NonNull
    public static PopupFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching is
        // always left false here and done by hand below. With attachToParent true and a null
        // parent, the addView call throws a NullPointerException.
        View root = inflater.inflate(R.layout.popup_feedback_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupFeedbackTypeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id before searching, so when a child is missing the break leaves
        // that id in place for the exception after the block. Lookups run in field order, so only
        // the first missing view is reported.
        missingId: {
            id = R.id.iv_feedback_type_order;
            AppCompatImageView ivFeedbackTypeOrder = ViewBindings.findChildViewById(rootView, id);
            if (ivFeedbackTypeOrder == null) {
                break missingId;
            }

            id = R.id.iv_item_feedback_type_product;
            AppCompatImageView ivItemFeedbackTypeProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivItemFeedbackTypeProduct == null) {
                break missingId;
            }

            id = R.id.iv_item_feedback_type_technical;
            AppCompatImageView ivItemFeedbackTypeTechnical = ViewBindings.findChildViewById(rootView, id);
            if (ivItemFeedbackTypeTechnical == null) {
                break missingId;
            }

            id = R.id.ll_item_feedback_type_order;
            LinearLayoutCompat llItemFeedbackTypeOrder = ViewBindings.findChildViewById(rootView, id);
            if (llItemFeedbackTypeOrder == null) {
                break missingId;
            }

            id = R.id.ll_item_feedback_type_product;
            LinearLayoutCompat llItemFeedbackTypeProduct = ViewBindings.findChildViewById(rootView, id);
            if (llItemFeedbackTypeProduct == null) {
                break missingId;
            }

            id = R.id.ll_item_feedback_type_technical;
            LinearLayoutCompat llItemFeedbackTypeTechnical = ViewBindings.findChildViewById(rootView, id);
            if (llItemFeedbackTypeTechnical == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view, so every field passed to the
            // constructor is non-null.
            return new PopupFeedbackTypeBinding((LinearLayoutCompat) rootView, ivFeedbackTypeOrder,
                    ivItemFeedbackTypeProduct, ivItemFeedbackTypeTechnical, llItemFeedbackTypeOrder,
                    llItemFeedbackTypeProduct, llItemFeedbackTypeTechnical);
        }
        // Turns the numeric id into its resource name, in the package:type/entry form, so the
        // failure message names the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
