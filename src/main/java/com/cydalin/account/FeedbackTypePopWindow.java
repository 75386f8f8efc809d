/*
 * Shows a three-row feedback-type picker as a popup under an anchor view, marking the current
 * choice with that row's check icon. The base constructor inflates and sizes the layout first.
 * This constructor then stores the listener and starting index and calls createPop, which shows
 * the popup and runs initData, initViews and initListeners in that order. Tapping a row moves the
 * icon to that row, then about 100 ms later dismisses the popup and reports the row's index to the
 * listener.
 */
package com.cydalin.account;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cydalin.base.CommonBaseAnchorPopWindow;
import com.cydalin.common.ICallbackListener;
import com.cydalin.virtuallocation.databinding.PopupFeedbackTypeBinding;

import java.util.ArrayList;
import java.util.List;

public class FeedbackTypePopWindow extends CommonBaseAnchorPopWindow<PopupFeedbackTypeBinding> {
    private final ICallbackListener<Integer> iCallbackListener;
    /**
     * The icon list and the row list share one index order (0 technical, 1 product, 2 order), and
     * selectType and the callback value use that same index.
     */
    private List<AppCompatImageView> mIvList;
    private List<LinearLayoutCompat> mLlList;
    private int selectType;

    public FeedbackTypePopWindow(Activity context, View anchor,
                                 ICallbackListener<Integer> iCallbackListener, int selectType) {
        super(context, anchor);
        this.iCallbackListener = iCallbackListener;
        this.selectType = selectType;
        createPop();
    }

    @Override
    protected void bindViews() {
        binding = PopupFeedbackTypeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        mIvList = new ArrayList<>();
        mLlList = new ArrayList<>();
        mIvList.add(binding.ivItemFeedbackTypeTechnical);
        mIvList.add(binding.ivItemFeedbackTypeProduct);
        mIvList.add(binding.ivFeedbackTypeOrder);
        mLlList.add(binding.llItemFeedbackTypeTechnical);
        mLlList.add(binding.llItemFeedbackTypeProduct);
        mLlList.add(binding.llItemFeedbackTypeOrder);
    }

    @Override
    protected void initViews() {
        // selectType must be 0 to 2, or this throws IndexOutOfBoundsException when the popup
        // opens.
        mIvList.get(selectType).setVisibility(View.VISIBLE);

    }

    @Override
    protected void initListeners() {
        int size = mLlList.size();
        for (int i = 0; i < size; i++) {
            int position = i;
            LinearLayoutCompat llCompat = mLlList.get(i);
            llCompat.setOnClickListener(view -> {
                // The old icon is hidden before the index changes, because initViews only makes
                // the new one visible. For example, going from 1 to 0 hides the product icon and
                // shows the technical one.
                mIvList.get(selectType).setVisibility(View.INVISIBLE);
                selectType = position;
                initViews();
                // The delay lets the new check mark show briefly before the popup closes, and the
                // popup is dismissed before the listener hears of the choice.
                llCompat.postDelayed(() -> {
                    dismiss();
                    if (iCallbackListener != null) {
                        iCallbackListener.callback(position);
                    }
                }, 100);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }
}
