/*
 * Wraps an inflated text field and a clear button, showing the button only while the field is
 * focused and non-empty. The text listener and the focus listener both apply that rule. Clicking
 * the button empties the field, which fires the text listener to hide the button and call the
 * optional MyTextWatcher. Styled attributes supply the initial text, hint, input type and maximum
 * length.
 */
package com.velritor.eds.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.velritor.eds.R;

/**
 * 带有删除按钮的edittext控件
 * 
 */
public class DeleteableEditText extends LinearLayout {
    private EditText edt_input;
    private ImageButton btn_delete;

    /**
     * Optional callback run after each text change; null means no callback.
     */
    private MyTextWatcher myTextWatcher;

    public void setMyTextWatcher(MyTextWatcher myTextWatcher) {
        this.myTextWatcher = myTextWatcher;
    }

    public DeleteableEditText(Context context) {
        // Only the attrs constructor inflates the layout; with this one edt_input and btn_delete
        // stay null until set.
        super(context);
    }

    public DeleteableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the returned view is this container and both lookups search the
        // same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_deletable_edit, this, true);
        edt_input = (EditText) view.findViewById(R.id.edt_input);

        btn_delete = (ImageButton) findViewById(R.id.btn_delete);

        edt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btn_delete.setVisibility(edt_input.isFocused() && s.length() > 0 ? VISIBLE : GONE);
                if (myTextWatcher != null) {
                    myTextWatcher.afterTextChanged();
                }
            }
        });

        edt_input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                btn_delete.setVisibility(edt_input.getText().length() > 0 && hasFocus ? VISIBLE : GONE);
                if (hasFocus) {
                    // Gaining focus puts the caret after the last character.
                    edt_input.setSelection(edt_input.getText().length());
                }
            }
        });

        btn_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_input.setText("");
            }
        });

        // 属性索引: 0 文本, 1 提示, 2 输入类型, 3 最大长度
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DeleteableEditText);
        // Listeners are already attached, so this initial text runs the text listener.
        // myTextWatcher is still null and the field is unfocused, so the button stays GONE.
        setText(ta.getText(R.styleable.DeleteableEditText_text));
        setHint(ta.getText(R.styleable.DeleteableEditText_hint));
        edt_input.setInputType(ta.getInt(R.styleable.DeleteableEditText_inputType, InputType.TYPE_CLASS_TEXT));
        int maxlength = ta.getInt(R.styleable.DeleteableEditText_maxLength, -1);
        // The -1 default means the attribute is absent. For example, maxLength 11 installs
        // LengthFilter(11); otherwise an empty filter array removes any length limit.
        if (maxlength >= 0) {
            edt_input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxlength) });
        } else {
            edt_input.setFilters(new InputFilter[0]);
        }
        ta.recycle();
    }

    public void setHint(CharSequence str) {
        edt_input.setHint(str);
    }

    /**
     * @return trim
     */
    public String getText() {
        // Returns trimmed text, so "  ab " gives "ab".
        return edt_input.getText().toString().trim();
    }

    public void setText(CharSequence str) {
        edt_input.setText(str);
    }

    public void setText(int id) {
        edt_input.setText(id);
    }

    public EditText getEdt_input() {
        return edt_input;
    }

    public void setEdt_input(EditText edt_input) {
        // Replacing the view does not move the constructor's listeners onto it.
        this.edt_input = edt_input;
    }

    public ImageButton getBtn_delete() {
        return btn_delete;
    }

    public void setBtn_delete(ImageButton btn_delete) {
        this.btn_delete = btn_delete;
    }

    /**
     * 文字改变监听器
     * 
     */
    public interface MyTextWatcher {
        void afterTextChanged();
    }

}
