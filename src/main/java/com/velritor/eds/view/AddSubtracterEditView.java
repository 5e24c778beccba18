/*
 * Provides a quantity field with plus and minus buttons, keeping the value in number with a floor
 * of 1 and a ceiling of maxNumber. Button clicks step number and rewrite the text through setNum.
 * Typed text is parsed by the text watcher, capped at maxNumber and written back. Losing focus
 * with a blank or "0" field resets it to 1. setNum is the shared path that keeps the shown text
 * and number in step.
 */
package com.velritor.eds.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.utils.AlertToast;

/**
 * 可编辑加减控件
 */
public class AddSubtracterEditView extends RelativeLayout {
    private Context mContext;
    private TextView tvAdd, tvSubtract;
    private EditText editNumber;
    /**
     * number starts at 1, so the field shows 1 right after inflation. maxNumber caps the plus
     * button and typed input, but setNum itself never checks it.
     */
    private int number = 1, maxNumber = 999999;

    public AddSubtracterEditView(Context context) {
        this(context, null);
    }

    public AddSubtracterEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddSubtracterEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
		/*
         * 解决某些情况下onDraw不会被调用
		 */
        setWillNotDraw(false);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_edit_addsub, this);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvSubtract = (TextView) findViewById(R.id.tv_subtract);
        editNumber = (EditText) findViewById(R.id.edit_number);
        editNumber.setText(String.valueOf(number));
        tvAdd.setOnClickListener(new OnButtonClickListener());
        tvSubtract.setOnClickListener(new OnButtonClickListener());
        editNumber.addTextChangedListener(new OnTextChangeListener());
        editNumber.setOnFocusChangeListener(new OnEditTextFocusChangeListener());
    }

    /**
     * Values below 1, such as 0 or -5, are shown and stored as 1. There is no upper check here, so
     * a caller that needs the cap must apply maxNumber before calling.
     */
    public void setNum(int num) {
        if (num >= 1) {
            editNumber.setText(String.valueOf(num));
            this.number = num;
        } else {
            editNumber.setText(String.valueOf(1));
            this.number = 1;
        }
    }

    public int getNum() {
        return number;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    private class OnButtonClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            String numString = editNumber.getText().toString();
            // A blank field or a non-positive count is first reset to 1, so the step below starts
            // from a valid count.
            if (TextUtils.isEmpty(numString) || number <= 0) {
                setNum(1);
            }
            if (v.getId() == R.id.tv_add) {
                // At the cap the count is left alone and a toast is shown. With the default
                // maxNumber of 999999, a count of 999999 cannot grow.
                if (number >= maxNumber) {
                    AlertToast.alert("您购买的商品超过最大库存");
                } else {
                    setNum(++number);
                }
            } else if (v.getId() == R.id.tv_subtract) {
                // The floor is 1: a count of 1 shows a toast instead of dropping to 0.
                if (number <= 1) {
                    AlertToast.alert("您购买的商品低于最低库存");
                } else {
                    setNum(--number);
                }
            }
        }
    }

    private class OnTextChangeListener implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            String numString = s.toString();
            // Blank text leaves number at its last value. The focus listener later restores 1 if
            // the field is still blank when focus leaves.
            if (!TextUtils.isEmpty(numString)) {
                int numInt = Integer.parseInt(numString);
                // A typed 0 is not stored, so number keeps its previous value until focus leaves.
                if (numInt >= 1) {
                    // setNum calls setText, which fires this watcher again. The second pass sees
                    // numInt equal to number and stops, so there is only one rewrite. For example,
                    // typing 1234567 with the default cap stores and shows 999999.
                    if (numInt != number) {
                        number = numInt >= maxNumber ? maxNumber : numInt;
                        setNum(number);
                        // Rewriting the text moves the cursor, so it is put back at the end to let
                        // typing continue.
                        editNumber.setSelection(editNumber.getText().toString().length());
                    }
                }

            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

    }

    private class OnEditTextFocusChangeListener implements android.view.View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The field is only repaired when it loses focus, so the user can clear it while
            // editing without it snapping back to 1 on every keystroke.
            if (!hasFocus) {
                String numString = editNumber.getText().toString();
                if (TextUtils.isEmpty(numString) || TextUtils.equals(numString, "0")) {
                    setNum(1);
                }
            }
        }

    }
}
