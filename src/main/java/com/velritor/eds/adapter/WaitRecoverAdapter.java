/*
 * Lists pending recovery orders, each with its number, date, time window and a cancel button.
 * Cancel opens a confirmation dialog. Confirming sends a cancel request built from the stored user
 * id and the order's recoveryTo, date, time window and period flag, and closes the dialog right
 * away without waiting for the reply. On success an "action_recovery_cancel" broadcast is sent and
 * a toast is shown.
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
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.activity.BaseActivity;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.RecoverOrderModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.SystemTool;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WaitRecoverAdapter extends BaseAdapter<RecoverOrderModel> {

    public WaitRecoverAdapter(Context context, List<RecoverOrderModel> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewholder viewHolder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_recover_record, null);
            viewHolder = new Viewholder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Viewholder) convertView.getTag();
        }
        final RecoverOrderModel model = getItem(position);
        viewHolder.numRecover.setText(model.getRecoveryNumber());
        viewHolder.dateRecover.setText(model.getRecoveryDate());
        // The trailing dash joins the start and end views into a range, e.g. "14:00-" next to
        // "16:00".
        viewHolder.startTime.setText(model.getRecoveryStartTime() + "-");
        viewHolder.endTime.setText(model.getRecoveryEndTime());

        // Reassigned on every bind so a recycled view does not keep the handler for another
        // position.
        viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog(position);
            }
        });

        return convertView;
    }

    private void showCancelDialog(final int position) {

        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        // On API level 16 and below, 15dp of horizontal padding is added to the dialog content.
        if (Build.VERSION.SDK_INT <= 16) {
            mView.setPadding(SystemTool.dp2px(context, 15), 0, SystemTool.dp2px(context, 15), 0);
        }

        TextView content = (TextView) mView.findViewById(R.id.dialog_title_content);
        content.setGravity(Gravity.CENTER);
        content.setText(R.string.recover_cancel_confirm);
        Button btnSure = (Button) mView.findViewById(R.id.dialog_btn_sure);
        Button btnCancel = (Button) mView.findViewById(R.id.dialog_btn_cancel);
        final Dialog dialog = new Dialog(context, R.style.Base_Dialog);
        dialog.setContentView(mView);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed right after the request starts, so the confirmation
                // closes whether or not the request later succeeds.
                cancelRecovery(position, dialog);
                dialog.dismiss();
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
        // The order is identified by its field values, not by an id. recoveryFrom is the int
        // stored under "id" in the "global_preference" file, and numbers and booleans are sent as
        // strings by appending "".
        RequestParams requestParams = new RequestParams("https://api.service.example/api/Recoverys/CancelRecovery");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        requestParams.addBodyParameter("recoveryFrom", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id") + "");
        requestParams.addBodyParameter("recoveryTo", getItem(position).getRecoveryTo() + "");
        requestParams.addBodyParameter("recoveryDate", getItem(position).getRecoveryDate());
        requestParams.addBodyParameter("recoveryStartTime", getItem(position).getRecoveryStartTime());
        requestParams.addBodyParameter("recoveryEndTime", getItem(position).getRecoveryEndTime());
        requestParams.addBodyParameter("isPeriod", getItem(position).isPeriod() + "");
        x.http().post(requestParams, new HttpCommonCallBack<String>(context, String.class) {
            @Override
            protected void httpSuccess(String result) {
                // The adapter's list is not changed here, so the redraw shows the same rows until
                // something reacting to the broadcast reloads them.
                WaitRecoverAdapter.this.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.setAction("action_recovery_cancel");
                context.sendBroadcast(intent);
                ((BaseActivity) context).hideWaitingDialog();
                AlertToast.alert(R.string.recovery_cancel_success);
            }
        });
    }

    /**
     * Fields are filled by xUtils injection from the ids in item_recover_record.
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

        @ViewInject(R.id.recover_btn_cancle)
        private Button btnCancel;
    }
}
