/*
 * Exposes the eleven views of the activity_favorite layout as typed fields on a RelativeLayout
 * root. Among them are a search EditText, a RadioGroup with two RadioButtons, a RecyclerView, a
 * no-result container and several background images. Callers get an instance from inflate, which
 * inflates the layout and delegates to bind, or from bind on an existing tree. bind checks every
 * view in field order and throws an exception naming the first missing id instead of returning a
 * partly filled binding.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class ActivityFavoriteBinding implements ViewBinding {
    /**
     * The root is typed RelativeLayout, and getRoot returns that type, so bind's cast requires the
     * layout's top element to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final AppCompatImageView imageBack;

    @NonNull
    public final ImageView ivListBg;

    @NonNull
    public final ImageView ivTabLeftBg;

    @NonNull
    public final ImageView ivTabRightBg;

    @NonNull
    public final LinearLayout llNoResult;

    @NonNull
    public final RadioButton rbCoordinate;

    @NonNull
    public final RadioButton rbRoute;

    @NonNull
    public final RadioGroup rgFavoriteMenu;

    @NonNull
    public final RecyclerView rvResult;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is private, so an instance exists only after bind has found all eleven
     * views.
     */
    private ActivityFavoriteBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
            @NonNull AppCompatImageView imageBack, @NonNull ImageView ivListBg,
            @NonNull ImageView ivTabLeftBg, @NonNull ImageView ivTabRightBg,
            @NonNull LinearLayout llNoResult, @NonNull RadioButton rbCoordinate,
            @NonNull RadioButton rbRoute, @NonNull RadioGroup rgFavoriteMenu,
            @NonNull RecyclerView rvResult, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.imageBack = imageBack;
        this.ivListBg = ivListBg;
        this.ivTabLeftBg = ivTabLeftBg;
        this.ivTabRightBg = ivTabRightBg;
        this.llNoResult = llNoResult;
        this.rbCoordinate = rbCoordinate;
        this.rbRoute = rbRoute;
        this.rgFavoriteMenu = rgFavoriteMenu;
        this.rvResult = rvResult;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent, so the root is detached and has no container layout params
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent so it can derive layout params, but attachToParent false
        // keeps it from adding the root; the explicit addView below does that when asked, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.activity_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFavoriteBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is reassigned before every search, so a break leaves it pointing at the first view
        // not found. For example, if rv_result and tv_title were both missing, the exception would
        // name rv_result, because it is checked first.
        missingId: {
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.image_back;
            AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            // This resource id is spelled ivListBg rather than in the snake_case form used by the
            // neighbouring ids, so the layout has to declare it with exactly that spelling.
            id = R.id.ivListBg;
            ImageView ivListBg = ViewBindings.findChildViewById(rootView, id);
            if (ivListBg == null) {
                break missingId;
            }

            id = R.id.iv_tab_left_bg;
            ImageView ivTabLeftBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTabLeftBg == null) {
                break missingId;
            }

            id = R.id.iv_tab_right_bg;
            ImageView ivTabRightBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTabRightBg == null) {
                break missingId;
            }

            id = R.id.ll_no_result;
            LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
            if (llNoResult == null) {
                break missingId;
            }

            id = R.id.rb_coordinate;
            RadioButton rbCoordinate = ViewBindings.findChildViewById(rootView, id);
            if (rbCoordinate == null) {
                break missingId;
            }

            id = R.id.rb_route;
            RadioButton rbRoute = ViewBindings.findChildViewById(rootView, id);
            if (rbRoute == null) {
                break missingId;
            }

            id = R.id.rg_favorite_menu;
            // The group and its two buttons are each looked up separately under rootView; bind
            // does not check that rb_coordinate and rb_route actually sit inside rg_favorite_menu.
            RadioGroup rgFavoriteMenu = ViewBindings.findChildViewById(rootView, id);
            if (rgFavoriteMenu == null) {
                break missingId;
            }

            id = R.id.rv_result;
            // The lookup's generic return is assigned to RecyclerView, so a view with id rv_result
            // of any other class fails here with a ClassCastException instead of reaching the
            // break.
            RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
            if (rvResult == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This is reached only when all eleven lookups returned non-null. The cast then throws
            // ClassCastException if the root element is not a RelativeLayout.
            return new ActivityFavoriteBinding((RelativeLayout) rootView, etSearch, imageBack,
                    ivListBg, ivTabLeftBg, ivTabRightBg, llNoResult, rbCoordinate, rbRoute,
                    rgFavoriteMenu, rvResult, tvTitle);
        }
        // After a break, getResourceName maps the stored id to its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
