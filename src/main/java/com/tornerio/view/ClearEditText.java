/*
 * Turns an EditText into a field with a clear icon in the right compound drawable slot that shows
 * while there is text, and empties the field when a touch is released over that icon. The widget
 * listens to its own text and focus changes to decide visibility. setClearIconVisible swaps only
 * the right slot and keeps the other three compound drawables.
 */
package com.tornerio.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.example.ui.R;

/**
 * 带清除内容按钮的输入框
 */
public class ClearEditText extends EditText implements TextWatcher,
        View.OnFocusChangeListener {
    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 清除按钮的图片
     */
    private Drawable shanchuDrawable;

    private void init() {
        // Index 2 is the right drawable; one set in XML takes priority over the built-in resource.
        shanchuDrawable = getCompoundDrawables()[2];
        if (shanchuDrawable == null) {
            shanchuDrawable = getResources().getDrawable(
                    R.drawable.emotionstore_progresscancelbtn);
        }
        // Bounds are needed because setClearIconVisible uses setCompoundDrawables, which draws
        // with the bounds as set.
        shanchuDrawable.setBounds(0, 0, shanchuDrawable.getIntrinsicWidth(),
                shanchuDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        this.addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the icon is showing, so taps where a hidden icon would
        // be do nothing.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit area is the icon's width just left of the right padding. Example: width
                // 300, padding 10 and icon 40 accept x between 250 and 290.
                boolean shanchu = (event.getX() > (getWidth() - getPaddingRight() - shanchuDrawable
                        .getIntrinsicWidth()) && (event.getX() < ((getWidth() - getPaddingRight()))));
                if (shanchu) {
                    this.setText("");
                }
            }
        }

        // The event still reaches EditText, so cursor placement and focus still happen.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        final Drawable x = visible ? shanchuDrawable : null;
            setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Visibility here depends only on text length, not on focus.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
