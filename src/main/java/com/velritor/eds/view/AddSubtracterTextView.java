/*
 * Shows a shopping-cart quantity as plain text with plus and minus buttons, plus a dialog for
 * typing an exact amount. When type is 1, each change is posted to the cart service through
 * updateCartRequest along with the count that stood before it. The listener is told once the
 * request returns, and a failure status puts the earlier count back. For any other type, changes
 * stay local and no request is sent. setCartInfo must supply productId before a cart-mode change,
 * because the request body carries it.
 */
package com.velritor.eds.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.activity.BaseActivity;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.common.callback.OnNumChangeListener;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.SystemTool;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 购物车控件
 */
public class AddSubtracterTextView extends RelativeLayout {
    private Context mContext;
    private TextView tvAdd, tvSubtract, tvNumber;
    /**
     * A maxNumber of 0 marks the item as sold out: tapping the number then shows a toast instead
     * of opening the editing dialog.
     */
    private int number = 1, maxNumber = 9999999;
    private String productId;
    private OnNumChangeListener onNumChangeListener;
    /**
     * Only the value 1 switches on the cart requests. Every other value, including the default 0,
     * edits the count locally.
     */
    private int type;

    public void setCartInfo(String productId) {
        this.productId = productId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AddSubtracterTextView(Context context) {
        this(context, null);
    }

    public AddSubtracterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddSubtracterTextView(Context context, AttributeSet attrs, int defStyle) {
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
        inflater.inflate(R.layout.layout_text_addsub, this);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvSubtract = (TextView) findViewById(R.id.tv_subtract);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        // Tapping the number text opens the editor dialog, seeded with the current count and
        // maxNumber.
        tvNumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (maxNumber == 0) {
                    AlertToast.alert("商品售罄");
                } else
                    showAddSubDialog();
            }
        });
        tvAdd.setOnClickListener(new OnButtonClickListener());
        tvSubtract.setOnClickListener(new OnButtonClickListener());
    }

    /**
     * Values below 1 are shown and stored as 1. The cap is not applied here; callers check
     * maxNumber before stepping.
     */
    public void setNum(int num) {
        if (num >= 1) {
            tvNumber.setText(String.valueOf(num));
            this.number = num;
        } else {
            tvNumber.setText(String.valueOf(1));
            this.number = 1;
        }
    }

    public int getNum() {
        return number;
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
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
            // A blank label or a non-positive count is reset to 1 before stepping, so the step and
            // the saved before-value both start from a valid count.
            if (TextUtils.isEmpty(tvNumber.getText()) || number <= 0) {
                setNum(1);
            }
            if (1 == type) {
                if (v.getId() == R.id.tv_add) {
                    if (number >= maxNumber) {
                        AlertToast.alert("您购买的商品超过最大库存");
                    } else {
                        // The count changes locally before the request, so addNum carries the new
                        // total rather than a delta; the count before it is kept for a rejection.
                        setNum(++number);
                        updateCartRequest(number - 1);
                    }
                } else if (v.getId() == R.id.tv_subtract) {
                    if (number <= 1) {
                        AlertToast.alert("您购买的商品低于最低库存");
                    } else {
                        setNum(--number);
                        // For a decrease from 4 to 3, addNum is 3 and the value 4 is kept to
                        // restore on failure.
                        updateCartRequest(number + 1);
                    }
                }
            } else {
                // Outside cart mode the same floor and cap apply, but the new count is only shown,
                // with no request or listener call.
                if (v.getId() == R.id.tv_add) {
                    if (number >= maxNumber) {
                        AlertToast.alert("您购买的商品超过最大库存");
                    } else {
                        setNum(++number);
                    }
                } else if (v.getId() == R.id.tv_subtract) {
                    if (number <= 1) {
                        AlertToast.alert("您购买的商品低于最低库存");
                    } else {
                        setNum(--number);
                    }

                }
            }
        }
    }


    /**
     * Posts the current total for productId. Success or error notifies the listener; a failure
     * status puts back the count that stood before this change.
     */
    private void updateCartRequest(final int before) {
        // The request reads number when it is built, so a caller must set number to the new total
        // first. Both the button path and the dialog path do this.
        RequestParams requestParams = new RequestParams("https://api.shop.example/api/Carts/EditCartNum");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        // The user id comes from the stored preferences and is sent as text.
        requestParams.addBodyParameter("userId", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id") + "");
        requestParams.addBodyParameter("addNum", number + "");
        requestParams.addBodyParameter("productId", productId);
        x.http().post(requestParams, new HttpCommonCallBack<String>(mContext, String.class) {
            @Override
            protected void httpSuccess(String model) {
                LogUtil.d("onSuccess" + model);
                // Redrawing with number matters for the dialog path, which sets number without
                // updating the label; the label shows the new total only after success.
                setNum(number);
                if (onNumChangeListener != null) {
                    onNumChangeListener.onNumChange(AddSubtracterTextView.this);
                }
            }

            @Override
            protected void httpError(String error) {
                // On an error the count stays at its new value; the listener is still told so that
                // it can refresh.
                super.httpError(error);
                if (onNumChangeListener != null) {
                    onNumChangeListener.onNumChange(AddSubtracterTextView.this);
                }
            }

            @Override
            protected void httpFaild(String status, String msg) {
                // 请求失败时回退数量
                setNum(before);
                super.httpFaild(status, msg);
            }
        });
    }

    private void showAddSubDialog() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_addsubtracter, null);
        // The dialog holds its own editable copy of the count. The outer count changes only when
        // the confirm button is pressed.
        final AddSubtracterEditView dialogAddsub = (AddSubtracterEditView) mView.findViewById(R.id.dialog_addsub);
        dialogAddsub.setNum(getNum());
        dialogAddsub.setMaxNumber(maxNumber);
        Button btnCancel = (Button) mView.findViewById(R.id.dialog_btn_cancel);
        Button btnSure = (Button) mView.findViewById(R.id.dialog_btn_sure);
        final Dialog dialog = new Dialog(mContext, R.style.Base_Dialog);
        dialog.setContentView(mView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The dismiss handler casts mContext to BaseActivity, so this view must be created
                // with one as its context.
                SystemTool.hideSysKeyBoard((BaseActivity) mContext);
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // An unchanged value sends no request and just redraws the label.
                    if (dialogAddsub.getNum() == getNum()) {
                        setNum(dialogAddsub.getNum());
                    } else {
                        // For example, count 3 and dialog value 5: before is 3, number becomes 5
                        // and addNum is 5. The label stays at 3 until the request succeeds.
                        int before = number;
                        number = dialogAddsub.getNum();
                        updateCartRequest(before);
                    }
                } else {
                    setNum(dialogAddsub.getNum());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
