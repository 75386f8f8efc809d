/*
 * Shows a row of N display cells backed by one hidden-cursor edit field. Each character typed into
 * the field is moved into the first empty cell and the field is cleared again. A DEL key press
 * empties the last filled cell, and the focus drawable marks the next cell to fill. onError paints
 * every cell in the error style until the field regains focus, which triggers onReset. The
 * listener hears inputChange for each character, inputComplete when the last cell fills, and
 * deleteContent on deletion or reset. init reads the attributes and supplies default drawables
 * before initUI builds the cells and listeners; setEtNumber runs initUI again.
 */
package com.cydalin.widget.code;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.socks.library.KLog;
import com.cydalin.virtuallocation.R;

public class VerificationCodeView extends RelativeLayout {
    /**
     * Cell count. It also sets the field's length filter and caps how many characters the watcher
     * handles.
     */
    private int mEtNumber;
    private int mEtWidth;
    /**
     * Cell height in pixels, or MATCH_PARENT when the attribute is absent.
     */
    private int mEtHeight;
    /**
     * Text size in pixels; it is applied with COMPLEX_UNIT_PX so it is not scaled a second time.
     */
    private float mEtTextSize;
    private int mEtTextColor;
    private Drawable mEtDividerDrawable;
    private Drawable mEtBackgroundDrawableFocus;
    private Drawable mEtBackgroundDrawableNormal;
    private Drawable mErrorDrawable; // error时边框的颜色
    private int mErrorTextColor; // error时字体颜色
    /**
     * When true, cells get drawPwd with mEtPwdRadius as they fill and clearPwd as they empty.
     */
    private boolean mEtPwd;
    private float mEtPwdRadius;
    /**
     * Cells from left to right. setText fills the first empty one and onKeyDelete empties the last
     * filled one, so filled cells always form a leading run.
     */
    private PwdTextView[] mPwdTextViews;
    private LinearLayout containerEt;
    private PwdEditText pwdEditText;
    private InputCompleteListener inputCompleteListener; // 输入完成接口
    /**
     * A single instance is kept so setEtNumber can remove it before initUI adds it again.
     */
    private MyTextWatcher myTextWatcher = new MyTextWatcher(); // 文本监听
    /**
     * Set by onError and cleared the next time the field gains focus.
     */
    private boolean isError = false; // 是否错误状态
    private boolean isUpperCase = false;


    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Inflates with this view as root and attached, so the container and field can be found
        // below.
        LayoutInflater.from(context).inflate(R.layout.layout_identifying_code, this);
        containerEt = findViewById(R.id.container_et);
        pwdEditText = findViewById(R.id.editText);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView, defStyleAttr, 0);
        // Defaults: one cell, width 42 raw pixels, height MATCH_PARENT.
        mEtNumber = typedArray.getInteger(R.styleable.VerificationCodeView_icv_et_number, 1);
        mEtWidth = typedArray.getDimensionPixelSize(R.styleable.VerificationCodeView_icv_et_width, 42);
        mEtHeight = typedArray.getDimensionPixelSize(R.styleable.VerificationCodeView_icv_et_height, LayoutParams.MATCH_PARENT);
        mEtDividerDrawable = typedArray.getDrawable(R.styleable.VerificationCodeView_icv_et_divider_drawable);
        // The default is 16sp converted to pixels and truncated to an int.
        mEtTextSize = typedArray.getDimensionPixelSize(R.styleable.VerificationCodeView_icv_et_text_size, (int) sp2px(16, context));
        mEtTextColor = typedArray.getColor(R.styleable.VerificationCodeView_icv_et_text_color, Color.BLACK);
        mEtBackgroundDrawableFocus = typedArray.getDrawable(R.styleable.VerificationCodeView_icv_et_bg_focus);
        mEtBackgroundDrawableNormal = typedArray.getDrawable(R.styleable.VerificationCodeView_icv_et_bg_normal);
        mErrorDrawable = typedArray.getDrawable(R.styleable.VerificationCodeView_icv_et_bg_error);
        mEtPwd = typedArray.getBoolean(R.styleable.VerificationCodeView_icv_et_pwd, false);
        mEtPwdRadius = typedArray.getDimensionPixelSize(R.styleable.VerificationCodeView_icv_et_pwd_radius, 0);
        // icv_number limits the field to numeric input.
        boolean isDigit = typedArray.getBoolean(R.styleable.VerificationCodeView_icv_number, false);
        if (isDigit) {
            // 设置只能输入数字
            pwdEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        typedArray.recycle();
        // 初始化 error Textcolor 颜色
        mErrorTextColor = getResources().getColor(R.color.color_accent);
        // 初始化默认的，以防传入为空，出现空指针异常
        if (mEtDividerDrawable == null) {
            mEtDividerDrawable = ContextCompat.getDrawable(context, R.drawable.shape_code_divider);
        }
        if (mEtBackgroundDrawableFocus == null) {
            mEtBackgroundDrawableFocus = ContextCompat.getDrawable(context, R.drawable.shape_code_bg_focus);
        }
        if (mEtBackgroundDrawableNormal == null) {
            mEtBackgroundDrawableNormal = ContextCompat.getDrawable(context, R.drawable.shape_code_bg_normal);
        }
        if (mErrorDrawable == null) {
            mErrorDrawable = ContextCompat.getDrawable(context, R.drawable.wsid_shape_code_bg_error);
        }
        // Runs last because it reads every field set above.
        initUI();
    }

    private void initUI() {
        initTextViews(getContext(), mEtNumber, mEtWidth, mEtDividerDrawable, mEtTextSize, mEtTextColor);
        initEtContainer(mPwdTextViews);
        setListener();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // A wrap_content height (AT_MOST) is forced to exactly 50dp, which is 150 px at density 3.
        // EXACTLY and UNSPECIFIED specs pass through unchanged.
        if (heightMode == MeasureSpec.AT_MOST) {
            int heightSpecSize = MeasureSpec.makeMeasureSpec((int) dp2px(50, getContext()), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightSpecSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    /**
     * 初始化所有textview
     *
     * @param context
     * @param etNumber
     * @param etWidth
     * @param etDividerDrawable
     * @param etTextSize
     * @param etTextColor
     */
    private void initTextViews(Context context, int etNumber, int etWidth,
                               Drawable etDividerDrawable, float etTextSize, int etTextColor) {
        // The cursor is hidden because the field's text is moved out as soon as it is typed.
        pwdEditText.setCursorVisible(false);
        //让pwdEditText最大长度为：etNumber
        pwdEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etNumber)});
        if (etDividerDrawable != null) {
            // The divider's bounds are set to its minimum size before it is placed between cells.
            etDividerDrawable.setBounds(0, 0, etDividerDrawable.getMinimumWidth(), etDividerDrawable.getMinimumHeight());
            containerEt.setDividerDrawable(etDividerDrawable);
        }
        mPwdTextViews = new PwdTextView[etNumber];
        for (int i = 0; i < mPwdTextViews.length; i++) {
            PwdTextView tv = new PwdTextView(context);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, etTextSize);
            tv.setTextColor(etTextColor);
            // Each cell uses the width passed in and the height from mEtHeight.
            tv.setLayoutParams(new RelativeLayout.LayoutParams(etWidth, mEtHeight));
            if (i == 0) { // 初始化获得焦点
                tv.setBackgroundDrawable(mEtBackgroundDrawableFocus);
            } else {
                tv.setBackgroundDrawable(mEtBackgroundDrawableNormal);
            }
            tv.setGravity(Gravity.CENTER);
            // Cells cannot take focus, so keyboard focus stays on the hidden field.
            tv.setFocusable(false);
            mPwdTextViews[i] = tv;
        }
        pwdEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                KLog.i("onFocusChange " + hasFocus + " isError=" + isError);
                // Refocusing after onError clears the error, and onReset also empties every cell.
                if (hasFocus && isError) { // error错误状态下 pwdEdittext获得焦点
                    isError = false;
                    onReset();
                }
            }
        });
    }

    /**
     * 将所有textview 添加到容器中
     */
    private void initEtContainer(TextView[] textViews) {
        for (TextView textView : textViews) {
            containerEt.addView(textView);
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        pwdEditText.addTextChangedListener(myTextWatcher);
        pwdEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the DEL press is consumed and handled, and the matching release returns
                // false. Consuming the press keeps the field from acting on the delete itself.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onKeyDelete();
                    return true;
                }
                return false;
            }
        });
    }

    public void setBold() {
        for (int i = mPwdTextViews.length - 1; i >= 0; i--) {
            PwdTextView tv = mPwdTextViews[i];
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * 输入错误
     */
    public void onError() {
        // Focus is dropped so that the next focus gain runs onReset. The cells keep their text but
        // take the error background and colour.
        isError = true;
        pwdEditText.clearFocus();
        for (int i = mPwdTextViews.length - 1; i >= 0; i--) {
            PwdTextView tv = mPwdTextViews[i];
            tv.setBackgroundDrawable(mErrorDrawable);
            tv.setTextColor(mErrorTextColor);
        }
    }

    /**
     * 设置TextView的内容
     *
     * @param inputContent 输入的字符串
     */
    private void setText(String inputContent) {
        // Fills the first empty cell; a cell holding only whitespace counts as empty. Example with
        // 4 cells holding "1","2": input "3" goes to index 2, inputChange fires, cell 2 turns
        // normal and cell 3 gets focus. Then "4" goes to index 3 and inputComplete fires. If every
        // cell is full, the character is dropped and no callback fires.
        for (int i = 0; i < mPwdTextViews.length; i++) {
            PwdTextView tv = mPwdTextViews[i];
            if ("".equals(tv.getText().toString().trim())) {
                if (mEtPwd) {
                    // The dot is drawn before the text is set.
                    tv.drawPwd(mEtPwdRadius);
                }
                tv.setText(inputContent);
                if (i == mPwdTextViews.length - 1) {//最后一个输入完毕
                    if (inputCompleteListener != null) {
                        inputCompleteListener.inputComplete();
                    }
                } else {
                    if (inputCompleteListener != null) {
                        inputCompleteListener.inputChange();
                    }
                }
                tv.setBackgroundDrawable(mEtBackgroundDrawableNormal);
                // The bound keeps i + 1 inside the array; the last cell has no successor to
                // highlight.
                if (i < mEtNumber - 1) {
                    mPwdTextViews[i + 1].setBackgroundDrawable(mEtBackgroundDrawableFocus);
                }
                break;
            }
        }
    }

    /**
     * 清除错误
     */
    public void onReset() {
        // 清空内容
        for (int i = 0; i < mPwdTextViews.length; i++) {
            PwdTextView tv = mPwdTextViews[i];
            tv.setTextColor(mEtTextColor);
            if (mEtPwd) {
                tv.clearPwd();
            }
            tv.setText("");
            if (i == 0) { // 初始化获得焦点edittext
                tv.setBackgroundDrawable(mEtBackgroundDrawableFocus);
            } else {
                tv.setBackgroundDrawable(mEtBackgroundDrawableNormal);
            }
        }
        if (inputCompleteListener != null) {
            inputCompleteListener.deleteContent();
        }
    }

    /**
     * 监听删除键
     */
    private void onKeyDelete() {
        // Empties the last filled cell and moves the focus highlight back onto it. Example with
        // "1","2","3","": index 2 is cleared and gets focus, cell 3 turns normal, and
        // deleteContent fires. With every cell empty nothing changes and no callback fires.
        for (int i = mPwdTextViews.length - 1; i >= 0; i--) {
            PwdTextView tv = mPwdTextViews[i];
            if (!"".equals(tv.getText().toString().trim())) {
                if (mEtPwd) {
                    tv.clearPwd();
                }
                tv.setText("");
                tv.setBackgroundDrawable(mEtBackgroundDrawableFocus);
                if (i < mEtNumber - 1) {
                    mPwdTextViews[i + 1].setBackgroundDrawable(mEtBackgroundDrawableNormal);
                }
                if (inputCompleteListener != null) {
                    inputCompleteListener.deleteContent();
                }
                break;
            }
        }
    }


    /**
     * 获得输入的内容
     *
     * @return 输入的内容
     */
    public String getInputContent() {
        // Joins the trimmed cell texts, so the length equals the number of filled cells and the
        // result is "" when none are filled.
        StringBuffer stringBuffer = new StringBuffer();
        for (PwdTextView pwdTextView : mPwdTextViews) {
            stringBuffer.append(pwdTextView.getText().toString().trim());
        }
        return stringBuffer.toString();
    }

    /**
     * 清空输入内容
     */
    public void clearInputContent() {
        // Like onReset, but it leaves text colours as they are and fires no callback.
        for (int i = 0; i < mPwdTextViews.length; i++) {
            if (i == 0) { // 第一个获得焦点
                mPwdTextViews[i].setBackgroundDrawable(mEtBackgroundDrawableFocus);
            } else {
                mPwdTextViews[i].setBackgroundDrawable(mEtBackgroundDrawableNormal);
            }
            if (mEtPwd) { // 清除小圆点
                mPwdTextViews[i].clearPwd();
            }
            mPwdTextViews[i].setText("");
        }
    }


    /**
     * 外部设置输入个数
     *
     * @param etNumber
     */
    public void setEtNumber(int etNumber) {
        this.mEtNumber = etNumber;
        // The watcher is removed first because initUI adds it again; otherwise two watchers would
        // each move every character. Removing all views drops the old cells, so any entered
        // content is lost.
        pwdEditText.removeTextChangedListener(myTextWatcher);
        containerEt.removeAllViews();
        initUI();
    }

    public int getEtNumber() {
        return mEtNumber;
    }

    /**
     * 是否是密码模式
     *
     * @param isPwdMode
     */
    public void setPwdMode(boolean isPwdMode) {
        // This class applies the change only when a cell is next filled or cleared; cells already
        // showing keep their look.
        mEtPwd = isPwdMode;
    }

    /**
     * 获得pwdEditText
     *
     * @return pwdEditText
     */
    public EditText getEditText() {
        return pwdEditText;
    }


    /**
     * 设置输入完成接口
     *
     * @param inputCompleteListener
     */
    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * 输入完成接口
     */
    public interface InputCompleteListener {
        /**
         * Called by setText when the last cell is filled. inputChange is called for every other
         * cell, and deleteContent after onKeyDelete and onReset.
         */
        void inputComplete();

        void inputChange();

        void deleteContent();
    }
    /**
     * EditText 监听器
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only text is cleared. Otherwise the text is split into single characters,
            // and any empty piece the split yields is skipped. Each character goes to setText and
            // the field is emptied. That re-enters this method with empty text, which does
            // nothing, while the loop keeps walking the array it already split.
            String inputContent = s.toString();
            if (!TextUtils.isEmpty(inputContent)) {
                if (TextUtils.isEmpty(inputContent.trim())) {
                    pwdEditText.setText("");
                } else {
                    String[] split = inputContent.split("");
                    for (int i = 0; i < split.length; i++) {
                        // Stops once the index passes mEtNumber. The field's length filter already
                        // limits how much text arrives at once.
                        if (i > mEtNumber) {//超出输入个数的字符不再处理
                            break;
                        }
                        String content = split[i];
                        if (!TextUtils.isEmpty(content)) {
                            if (isUpperCase) {
                                // Uses the default locale for upper-casing.
                                content = content.toUpperCase();
                            }
                            setText(content);
                            pwdEditText.setText("");
                        }
                    }
                }
            }
        }
    }
    public float dp2px(float dpValue, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public float sp2px(float spValue, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    public void setUpperCase() {
        // Affects only characters entered after this call.
        isUpperCase = true;
    }
}
