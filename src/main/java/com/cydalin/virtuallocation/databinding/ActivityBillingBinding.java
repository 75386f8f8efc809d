/*
 * Binds the billing layout: a ConstraintLayout root with nineteen child views, made up of
 * LinearLayoutCompat and ConstraintLayout containers, text views, image views, a FrameLayout and
 * one plain View. The public inflate methods create the tree from R.layout.activity_billing and
 * pass it to bind. bind resolves the nineteen ids in field order and throws on the first one that
 * is absent. Callers read views through the public final fields, none of which is reassigned after
 * construction.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class ActivityBillingBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as a ConstraintLayout, so callers can use
   * constraint-specific APIs without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonMonth;

  /**
   * Declared as a ConstraintLayout, while the sibling button fields are LinearLayoutCompat. The
   * layout must use the matching class for each id, or bind throws ClassCastException when it
   * assigns the lookup result.
   */
  @NonNull
  public final ConstraintLayout buttonQuarter;

  @NonNull
  public final AppCompatTextView buttonSubscribe;

  @NonNull
  public final LinearLayoutCompat buttonYear;

  /**
   * A plain View type, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View immersionStatusBarView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final LinearLayoutCompat layoutCheck;

  @NonNull
  public final LinearLayoutCompat layoutTop;

  @NonNull
  public final AppCompatImageView mapBack;

  @NonNull
  public final LinearLayoutCompat nsv;

  @NonNull
  public final AppCompatTextView textGoOfficial;

  @NonNull
  public final AppCompatTextView textMonth;

  @NonNull
  public final AppCompatTextView textMonthPrice;

  @NonNull
  public final AppCompatTextView textPriceHint;

  @NonNull
  public final AppCompatTextView textQuarter;

  @NonNull
  public final AppCompatTextView textQuarterPrice;

  @NonNull
  public final AppCompatTextView textYearPrice;

  @NonNull
  public final FrameLayout titleBar;

  /**
   * Uses the platform TextView rather than AppCompatTextView. An AppCompatTextView in the layout
   * still assigns here, because it extends TextView.
   */
  @NonNull
  public final TextView tvCancelRenewal;

  /**
   * Takes the root and all nineteen views in field order. Only bind calls it, after every argument
   * has passed its null check.
   */
  private ActivityBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buttonMonth, @NonNull ConstraintLayout buttonQuarter,
      @NonNull AppCompatTextView buttonSubscribe, @NonNull LinearLayoutCompat buttonYear,
      @NonNull View immersionStatusBarView, @NonNull AppCompatImageView ivBg,
      @NonNull LinearLayoutCompat layoutCheck, @NonNull LinearLayoutCompat layoutTop,
      @NonNull AppCompatImageView mapBack, @NonNull LinearLayoutCompat nsv,
      @NonNull AppCompatTextView textGoOfficial, @NonNull AppCompatTextView textMonth,
      @NonNull AppCompatTextView textMonthPrice, @NonNull AppCompatTextView textPriceHint,
      @NonNull AppCompatTextView textQuarter, @NonNull AppCompatTextView textQuarterPrice,
      @NonNull AppCompatTextView textYearPrice, @NonNull FrameLayout titleBar,
      @NonNull TextView tvCancelRenewal) {
    this.rootView = rootView;
    this.buttonMonth = buttonMonth;
    this.buttonQuarter = buttonQuarter;
    this.buttonSubscribe = buttonSubscribe;
    this.buttonYear = buttonYear;
    this.immersionStatusBarView = immersionStatusBarView;
    this.ivBg = ivBg;
    this.layoutCheck = layoutCheck;
    this.layoutTop = layoutTop;
    this.mapBack = mapBack;
    this.nsv = nsv;
    this.textGoOfficial = textGoOfficial;
    this.textMonth = textMonth;
    this.textMonthPrice = textMonthPrice;
    this.textPriceHint = textPriceHint;
    this.textQuarter = textQuarter;
    this.textQuarterPrice = textQuarterPrice;
    this.textYearPrice = textYearPrice;
    this.titleBar = titleBar;
    this.tvCancelRenewal = tvCancelRenewal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout parameters from a parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the inflated root rather than
    // parent. When attachToParent is true, addView attaches the view afterwards, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block is the single exit point for every failed lookup. Control can only fall
    // out of it through break, because the block's last statement returns.
    missingId: {
      id = R.id.button_month;
      LinearLayoutCompat buttonMonth = ViewBindings.findChildViewById(rootView, id);
      if (buttonMonth == null) {
        break missingId;
      }

      id = R.id.button_quarter;
      ConstraintLayout buttonQuarter = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuarter == null) {
        break missingId;
      }

      id = R.id.button_subscribe;
      AppCompatTextView buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = R.id.button_year;
      LinearLayoutCompat buttonYear = ViewBindings.findChildViewById(rootView, id);
      if (buttonYear == null) {
        break missingId;
      }

      id = R.id.immersion_status_bar_view;
      View immersionStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (immersionStatusBarView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_check;
      LinearLayoutCompat layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayoutCompat layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.map_back;
      AppCompatImageView mapBack = ViewBindings.findChildViewById(rootView, id);
      if (mapBack == null) {
        break missingId;
      }

      // Each step assigns id before searching, so id always equals the lookup that just ran. For
      // example, if the first nine views exist and nsv does not, the break leaves id at R.id.nsv.
      id = R.id.nsv;
      LinearLayoutCompat nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.text_go_official;
      AppCompatTextView textGoOfficial = ViewBindings.findChildViewById(rootView, id);
      if (textGoOfficial == null) {
        break missingId;
      }

      id = R.id.text_month;
      AppCompatTextView textMonth = ViewBindings.findChildViewById(rootView, id);
      if (textMonth == null) {
        break missingId;
      }

      id = R.id.text_month_price;
      AppCompatTextView textMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (textMonthPrice == null) {
        break missingId;
      }

      id = R.id.text_price_hint;
      AppCompatTextView textPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (textPriceHint == null) {
        break missingId;
      }

      id = R.id.text_quarter;
      AppCompatTextView textQuarter = ViewBindings.findChildViewById(rootView, id);
      if (textQuarter == null) {
        break missingId;
      }

      id = R.id.text_quarter_price;
      AppCompatTextView textQuarterPrice = ViewBindings.findChildViewById(rootView, id);
      if (textQuarterPrice == null) {
        break missingId;
      }

      id = R.id.text_year_price;
      AppCompatTextView textYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (textYearPrice == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel_renewal;
      TextView tvCancelRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRenewal == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a ConstraintLayout, and it runs
      // only after all nineteen lookups have succeeded.
      return new ActivityBillingBinding((ConstraintLayout) rootView, buttonMonth, buttonQuarter,
          buttonSubscribe, buttonYear, immersionStatusBarView, ivBg, layoutCheck, layoutTop,
          mapBack, nsv, textGoOfficial, textMonth, textMonthPrice, textPriceHint, textQuarter,
          textQuarterPrice, textYearPrice, titleBar, tvCancelRenewal);
    }
    // Converts the failing id into its package:type/entry name, for example
    // package:id/tv_cancel_renewal when that is the only view absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract on bind and on both inflate
    // methods, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
