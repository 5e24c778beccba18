/*
 * Lists cleaning orders and lets the user act on each one. getView fills in the order code, booked
 * date and time window, then uses the order state to choose the status text and which of the
 * cancel button, pay button and total row are shown. Tapping the row opens the order detail
 * screen, and tapping pay opens the pay centre with the amount, id and order code. Tapping cancel
 * shows a confirmation dialog whose confirm button posts a cancel request. On success the dialog
 * closes, an "action_clean_cancel" broadcast is sent and a toast confirms.
 */
package com.velritor.eds.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.activity.BaseActivity;
import com.velritor.eds.activity.CleanOrderDetailActivity;
import com.velritor.eds.activity.CleanOrderPayCenterActivity;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.CleanOrderRecordModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.SystemTool;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WaitCleanAdapter extends BaseAdapter<CleanOrderRecordModel.DataListEntity> {

    public WaitCleanAdapter(Context context, List<CleanOrderRecordModel.DataListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewholder viewHolder;

        if (convertView == null) {
            convertView = inflate(R.layout.item_clean_order_record, null);
            viewHolder = new Viewholder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Viewholder) convertView.getTag();
        }
        final CleanOrderRecordModel.DataListEntity model = getItem(position);
        viewHolder.numRecover.setText(model.getOrderCode());
        viewHolder.dateRecover.setText(model.getBespeakDate());
        // The start time carries a trailing dash so the two views read as a range, e.g. "09:00-"
        // next to "11:00".
        viewHolder.startTime.setText(model.getBespeakStartTime() + "-");
        viewHolder.endTime.setText(model.getBespeakEndTime());

        // Listeners are reassigned on every bind because a recycled view would otherwise keep
        // handlers bound to another row's order.
        viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog(position);
            }
        });
        viewHolder.btnTopayCleanOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay screen receives the amount, order id and order code under these extra
                // keys, so renaming a key changes what it gets.
                Intent intent = new Intent(context, CleanOrderPayCenterActivity.class);
                intent.putExtra("amountMoney", model.getAmountMoney());
                intent.putExtra("id", model.getId());
                intent.putExtra("order_sn", model.getOrderCode());

                context.startActivity(intent);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the order id is passed to the detail screen.
                Intent intent = new Intent(context, CleanOrderDetailActivity.class);
                intent.putExtra("id", model.getId());
                context.startActivity(intent);
            }
        });

        // Each case sets all three visibility values explicitly, because a recycled row may still
        // carry another order's state. State 1 shows only cancel, state 3 shows cancel, pay and
        // total, states 4 and 5 show only the total, and any other value hides all three.
        switch (model.getOrderState()) {

            case 1:
                viewHolder.recoverStatus.setText("等待上门取件");
                viewHolder.btnCancel.setVisibility(View.VISIBLE);
                viewHolder.btnTopayCleanOrder.setVisibility(View.GONE);
                viewHolder.rlTotalMoney.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.recoverStatus.setText("待付款");
                viewHolder.btnCancel.setVisibility(View.VISIBLE);
                viewHolder.btnTopayCleanOrder.setVisibility(View.VISIBLE);
                viewHolder.rlTotalMoney.setVisibility(View.VISIBLE);
                // The amount is formatted through the price_with string resource.
                viewHolder.tvTotalMoney.setText(context.getString(R.string.price_with, model.getAmountMoney()));
                break;
            case 4:
                viewHolder.recoverStatus.setText("已完成");
                viewHolder.btnCancel.setVisibility(View.GONE);
                viewHolder.btnTopayCleanOrder.setVisibility(View.GONE);
                viewHolder.rlTotalMoney.setVisibility(View.VISIBLE);
                viewHolder.tvTotalMoney.setText(context.getString(R.string.price_with, model.getAmountMoney()));
                break;
            case 5:
                viewHolder.recoverStatus.setText("已付款");
                viewHolder.btnCancel.setVisibility(View.GONE);
                viewHolder.btnTopayCleanOrder.setVisibility(View.GONE);
                viewHolder.rlTotalMoney.setVisibility(View.VISIBLE);
                viewHolder.tvTotalMoney.setText(context.getString(R.string.price_with, model.getAmountMoney()));
                break;
            default:
                viewHolder.btnCancel.setVisibility(View.GONE);
                viewHolder.btnTopayCleanOrder.setVisibility(View.GONE);
                viewHolder.rlTotalMoney.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    /**
     * Builds a dialog from the shared dialog_common layout; position is captured so that
     * confirming cancels that row's order.
     */
    private void showCancelDialog(final int position) {

        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        // On API level 16 and below, 15dp of horizontal padding is added to the content view.
        if (Build.VERSION.SDK_INT <= 16) {
            mView.setPadding(SystemTool.dp2px(context, 15), 0, SystemTool.dp2px(context, 15), 0);
        }

        TextView content = (TextView) mView.findViewById(R.id.dialog_title_content);
        content.setGravity(Gravity.CENTER);
        content.setText(R.string.recover_cancel_confirm);
        Button btnSure = (Button) mView.findViewById(R.id.dialog_btn_sure);
        Button btnCancel = (Button) mView.findViewById(R.id.dialog_btn_cancel);
        // The dialog is final so the button listeners and cancelRecovery can dismiss it.
        final Dialog dialog = new Dialog(context, R.style.Base_Dialog);
        dialog.setContentView(mView);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRecovery(position, dialog);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 取消回收
     */
    private void cancelRecovery(final int position, final Dialog dialog) {
        ((BaseActivity) context).showWaitingDialog();
        // Posts only the order id, with the authorization header from CommonUtils; the context
        // must be a BaseActivity for the waiting indicator calls.
        RequestParams requestParams = new RequestParams("https://api.service.example/api/Orders/CancelCleanOrder");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        requestParams.addBodyParameter("id", getItem(position).getId() + "");
        // On failure the confirm dialog stays open; HttpCommonCallBack hides the waiting
        // indicator.
        x.http().post(requestParams, new HttpCommonCallBack<String>(context, String.class) {
            @Override
            protected void httpSuccess(String result) {
                // The list itself is not modified here, so notifyDataSetChanged redraws the same
                // rows; the row disappears only if a receiver of the broadcast reloads the data.
                dialog.dismiss();
                WaitCleanAdapter.this.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.setAction("action_clean_cancel");
                context.sendBroadcast(intent);
                ((BaseActivity) context).hideWaitingDialog();
                AlertToast.alert(R.string.recovery_cancel_success);
            }
        });
    }

    /**
     * Fields are filled by xUtils injection from the ids in item_clean_order_record.
     */
    static class Viewholder {

        @ViewInject(R.id.recover_status)
        private TextView recoverStatus;

        @ViewInject(R.id.recover_num)
        private TextView numRecover;

        @ViewInject(R.id.recover_date)
        private TextView dateRecover;

        @ViewInject(R.id.start_time)
        private TextView startTime;

        @ViewInject(R.id.end_time)
        private TextView endTime;

        @ViewInject(R.id.btn_cancle_clean_order)
        private Button btnCancel;

        @ViewInject(R.id.btn_topay_clean_order)
        private Button btnTopayCleanOrder;

        @ViewInject(R.id.rl_total_money)
        private RelativeLayout rlTotalMoney;

        @ViewInject(R.id.tv_total_money)
        private TextView tvTotalMoney;
    }
}
