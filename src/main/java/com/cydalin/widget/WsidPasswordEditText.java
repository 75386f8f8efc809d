/*
 * Builds a framed single-line input whose right-hand icon either toggles password visibility or
 * clears the text. The two-argument constructor inflates the layout, finds the root, input and
 * icon views, and reads the hint, padding, password and required attributes. onFinishInflate then
 * attaches the icon click handler, the text watcher and the focus listener, and it uses the views
 * found by that constructor. The shared isPassword flag decides whether a click toggles visibility
 * or clears the text, and whether the icon's visibility follows the text length. Input focus
 * drives the root's selected state, and any non-empty text resets the root's background.
 */
package com.cydalin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.socks.library.KLog;
import com.cydalin.virtuallocation.R;

import java.util.Locale;

/**
 * @Description: 右侧带小眼睛的 输入框
 */
public class WsidPasswordEditText extends FrameLayout {
    /**
     * Container whose selected state mirrors the input's focus and whose background goes back to
     * the normal selector when text is typed or setNormalState is called.
     */
    private LinearLayoutCompat mRoot;
    private AppCompatEditText mInput;
    private AppCompatImageView mDelete;

    /**
     * Counts icon taps in password mode, and its parity picks shown or masked text. Starting at 0
     * makes the first tap reveal the text.
     */
    private int eyeTapCount = 0;
    /**
     * True: the icon toggles visibility and stays shown. False: the icon clears the text and is
     * visible only while there is text.
     */
    private boolean isPassword = true;

    // 必填项 在左侧加星号
    private boolean isRequired = false;

    public WsidPasswordEditText(Context context) {
        super(context);
    }

    public WsidPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot is true, so the layout's children become children of this frame, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.wsid_widget_icon_edittext, this, true);
        mRoot = findViewById(R.id.custom_widget_root);
        mInput = findViewById(R.id.custom_widget_input);
        mDelete = findViewById(R.id.custom_widget_delete);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconEditTextView);
        CharSequence hint = typedArray.getText(R.styleable.IconEditTextView_edtHint);
        // The isHideIcon attribute is used here only to decide whether the input's padding is
        // zeroed.
        boolean useSpacePadding = typedArray.getBoolean(R.styleable.IconEditTextView_isHideIcon, false);
        isPassword = typedArray.getBoolean(R.styleable.IconEditTextView_isPassword, true);
        isRequired = typedArray.getBoolean(R.styleable.IconEditTextView_isRequired, false);
        typedArray.recycle();
        if (!TextUtils.isEmpty(hint)) {
            // For a required field the hint is prefixed with an asterisk, and only the span 0..1
            // is coloured. For example, hint "Password" becomes "*Password" with just the "*" in
            // the error colour on a transparent background.
            if (isRequired) {
                String starredHint = "*" + hint;
                try {
                    SpannableString spannableString = new SpannableString(starredHint);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.wsid_error_color)), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, android.R.color.transparent)), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mInput.setHint(spannableString);
                } catch (Exception ex) {
                    // If building or applying the spans throws, the plain starred hint is set, so
                    // the asterisk still shows but without colour.
                    mInput.setHint(starredHint);
                }
            } else {
                mInput.setHint(hint);
            }
        }

        if (useSpacePadding) {
            mInput.setPadding(0, 0, 0, 0);
        }
        // In clear mode the icon starts hidden and shows the clear drawable, and plain text input
        // makes the characters visible. The text watcher shows the icon once text exists.
        if (!isPassword) {
            mDelete.setVisibility(GONE);
            mDelete.setImageResource(R.drawable.wsid_selector_clear);
            mInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // For an Arabic default locale the text is right-aligned.
        if ("ar".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            mInput.setGravity(Gravity.RIGHT);
        }
    }

    public WsidPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNormalState() {
        mRoot.setBackgroundResource(R.drawable.wsid_edttext_selector);
    }

    public void setErrorState() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Worked case: count 0 gives mod 0, which shows plain text with the eye-on icon.
                // Count 1 gives mod 1, which masks again with the eye-off icon. Odd-numbered taps
                // reveal and even-numbered taps hide.
                if (isPassword) {
                    // Post-increment: mod comes from the count before this tap.
                    int mod = eyeTapCount++ % 2;
                    /*
                     * mod ==0  text
                     * mod ==1 密码
                     */
                    if (mod == 0) {
                        mInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        mDelete.setImageResource(R.drawable.wsid_selector_eye_on);
                    } else {
                        mInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        mDelete.setImageResource(R.drawable.wsid_selector_eye_off);
                    }
                } else {
                    // Clear mode: emptying the text fires the watcher, which hides the icon again.
                    mInput.setText("");
                }

                // After either branch, the cursor is put after the last character.
                mInput.setSelection(mInput.length());
                // Hands the click to the Sensors Data auto-track helper for analytics.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typed text puts the normal selector back on the root and replaces any other
                // background set on it. Emptying the field leaves the background as it is.
                if (!TextUtils.isEmpty(s)) {
                    mRoot.setBackgroundResource(R.drawable.wsid_edttext_selector);
                }
                // Only in clear mode does the icon follow the text length. In password mode the
                // eye stays visible even when the field is empty.
                if (!isPassword) {
                    if (s.length() > 0) {
                        mDelete.setVisibility(VISIBLE);
                    } else {
                        mDelete.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                KLog.e("focus " + hasFocus);
                // The root's selected state follows input focus, so its selector drawable can show
                // a focused look.
                mRoot.setSelected(hasFocus);
            }
        });
    }

    public void setText(String text) {
        mInput.setText(text);
    }


    /**
     * Never returns null: an absent Editable yields "".
     */
    public String getInputText() {
        Editable editable = mInput.getText();
        if (editable == null) {
            return "";
        }
        return editable.toString();
    }

    /**
     * 获取EditText
     *
     * @return
     */
    public AppCompatEditText getInputEditText() {
        return mInput;
    }

    public void setInputType(int type) {
        mInput.setInputType(type);
    }

    /**
     * Switches to clear mode at runtime with the same steps as the constructor's non-password
     * branch. The icon stays hidden until the text next changes, and later clicks clear the text
     * instead of toggling.
     */
    public void setNotPassword() {
        isPassword = false;
        mDelete.setVisibility(View.GONE);
        mDelete.setImageResource(R.drawable.wsid_selector_clear);
        mInput.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void setMaxLength(int length) {
        // Replaces every existing input filter with this single length filter.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * Same effect as the isHideIcon attribute in the constructor.
     */
    public void clearPadding() {
        mInput.setPadding(0, 0, 0, 0);
    }
}
