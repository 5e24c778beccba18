/*
 * Shows the user's orders. Each row holds a nested list of its products, the status text, the
 * delivery type, the total item count and the amount due. Cancel and pay buttons appear only for
 * status 0 or 4. Cancel opens a confirmation dialog, and confirming posts a CancelOrder request
 * with the user id and order number. On success the list is redrawn, an "action_order_cancel"
 * broadcast is sent, the waiting dialog is hidden and a toast is shown. The context must be a
 * BaseActivity, because the cancel flow casts it to show and hide the waiting dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.activity.BaseActivity;
import com.velritor.eds.activity.OrderDetailActivity;
import com.velritor.eds.activity.PayCenterActivity;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.OrderListModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.utils.SystemTool;
import com.velritor.eds.view.NoScrollListView;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderRecordListAdapter extends BaseAdapter<OrderListModel.DataList> {

    /**
     * Holds only the nested adapter created by the latest getView call; each row gets its own
     * instance.
     */
    private OrderRecordItemAdapter orderRecordItemAdapter;

    public OrderRecordListAdapter(Context context, List<OrderListModel.DataList> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewholder viewHolder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_order_list, null);
            viewHolder = new Viewholder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Viewholder) convertView.getTag();
        }
        final OrderListModel.DataList item = getList().get(position);
        //订单商品列表
        orderRecordItemAdapter = new OrderRecordItemAdapter(context, item.getProducts());
        viewHolder.goodsListView.setAdapter(orderRecordItemAdapter);
        //点击订单item访问订单详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_number", item.getOrderNum());
                context.startActivity(intent);
            }
        });
        //获取订单状态
        if (8 == item.getBuyStatus()) {
        	if (1 == item.getIsDoor()) {
        		viewHolder.orderStatus.setText(context.getResources().getString(R.string.order_self_extraction));
        	}else {
        		viewHolder.orderStatus.setText(context.getResources().getString(R.string.order_delivery));
			}
        }else 
			viewHolder.orderStatus.setText(StringUtils.getOrderStatus(item.getBuyStatus()));
        //取消订单，付款订单
        viewHolder.btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog(position);
            }
        });
        
        // Both buttons show only for status 0 or 4. The else branch hides them, so a recycled row
        // does not keep buttons from an earlier order.
        if (item.getBuyStatus() == 0 || item.getBuyStatus() == 4) {
			viewHolder.btnCancle.setVisibility(View.VISIBLE);
	        viewHolder.btnTopay.setVisibility(View.VISIBLE);
		}else {
			viewHolder.btnCancle.setVisibility(View.GONE);
	        viewHolder.btnTopay.setVisibility(View.GONE);
		}
        
        // The pay screen gets the amount due already formatted by getPrice, the order number as
        // "order_sn", and the receipt address.
        viewHolder.btnTopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PayCenterActivity.class);
                intent.putExtra("amount", StringUtils.getPrice(item.getNeedPayAmount()));
                intent.putExtra("order_sn", item.getOrderNum());
                intent.putExtra("address", item.getReceiptAddress());
                context.startActivity(intent);
            }
        });
        //获取订单配送类型
        viewHolder.tvTistrType.setText(StringUtils.getTistrTypeStatus(item.getIsDoor()));
        // order_goods_total_count is a format resource whose argument is the order's total item
        // count.
        viewHolder.goodsNum.setText(context.getString(R.string.order_goods_total_count, item.getTotalCount()));
        viewHolder.goodsPrice.setText(StringUtils.getPrice(item.getNeedPayAmount()));
        return convertView;
    }

    /**
     * Builds a new confirmation dialog from dialog_common on each call. On API 16 (JELLY_BEAN) and
     * below it adds 15dp of horizontal padding. The confirm button passes the dialog on to
     * cancelOrder, which dismisses it after success; the cancel button only dismisses it.
     */
    private void showCancelDialog(final int position) {
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_common,null);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            mView.setPadding(SystemTool.dp2px(context, 15), 0, SystemTool.dp2px(context, 15), 0);
        }
        TextView content = (TextView) mView.findViewById(R.id.dialog_title_content);
        content.setGravity(Gravity.CENTER);
        content.setText(R.string.order_cancel_confirm_tips);
        Button btnSure = (Button) mView.findViewById(R.id.dialog_btn_sure);
        Button btnCancel = (Button) mView.findViewById(R.id.dialog_btn_cancel);
        final Dialog dialog = new Dialog(context, R.style.Base_Dialog);
        dialog.setContentView(mView);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(position, dialog);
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

    private void cancelOrder(final int position, final Dialog dialog) {
        ((BaseActivity)context).showWaitingDialog();
        RequestParams requestParams = new RequestParams("https://api.shop.example/api/Orders/CancelOrder");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        // The user id is read as an int from the "global_preference" store under "id" and sent as
        // text.
        requestParams.addBodyParameter("userId", "" + PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference",
                "id"));
        // The order is looked up by position when the request is built.
        requestParams.addBodyParameter("orderNumber", getList().get(position).getOrderNum());
        x.http().post(requestParams, new HttpCommonCallBack<String>(context, String.class) {
            @Override
            protected void httpSuccess(String result) {
                // This method does not change the list, so this redraw uses the current data; the
                // "action_order_cancel" broadcast is sent for any registered receiver.
                notifyDataSetChanged();
                Intent intent = new Intent();
                intent.setAction("action_order_cancel");
                context.sendBroadcast(intent);
                ((BaseActivity)context).hideWaitingDialog();
                // The toast depends on the status of the item at that position when the response
                // arrives: status 4 shows order_continue_pay, and any other status shows
                // order_cancel_success.
                if (4 == getList().get(position).getBuyStatus()) {
                	AlertToast.alert(R.string.order_continue_pay);
				}else {
					AlertToast.alert(R.string.order_cancel_success);
				}
                dialog.dismiss();
            }
        });
    }

    /**
     * Fields are injected by xUtils from the view ids in item_order_list.
     */
    static class Viewholder {
        @ViewInject(R.id.list_order_status)
        private TextView orderStatus;
        @ViewInject(R.id.list_goods_list)
        private NoScrollListView goodsListView;
        @ViewInject(R.id.goods_num)
        private TextView goodsNum;
        @ViewInject(R.id.list_goods_price)
        private TextView goodsPrice;
        @ViewInject(R.id.order_btn_cancle)
        private Button btnCancle;
        @ViewInject(R.id.order_btn_topay)
        private Button btnTopay;
        @ViewInject(R.id.layout_button)
        private LinearLayout layoutBtn;
        @ViewInject(R.id.tv_tistr_type)
        private TextView tvTistrType;
    }
}
