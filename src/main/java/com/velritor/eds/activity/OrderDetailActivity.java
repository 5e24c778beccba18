/*
 * Shows one order fetched from the server by the "order_number" intent extra, and lets the user
 * pay, cancel, open tracking or call the courier. onCreate calls getOrderDetail, whose success
 * handler stores the model in orderDetailModel, fills the goods list and runs initOrder. initOrder
 * sets every text and, for statuses other than 0, 1, 3 and 4, starts getTraceListRequest to fill
 * the logistics row. The click handlers and the trace request read orderDetailModel, so they rely
 * on a detail request having succeeded first. Network failures swap the content frame for an empty
 * page whose button or picture reloads the detail.
 */
package com.velritor.eds.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.adapter.OrderRecordItemAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.LogisticsTrackingModel;
import com.velritor.eds.model.OrderDetailModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.utils.SystemTool;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_order_detail)
public class OrderDetailActivity extends BaseActivity {

	@ViewInject(R.id.order_status)
	private TextView orderStatus;

	@ViewInject(R.id.btn_cancel_order)
	private TextView btnCancelOrder;

	@ViewInject(R.id.rl_logistics)
	private RelativeLayout rl_logistics;

	@ViewInject(R.id.tv_logistics_des)
	private TextView tvLogisticsDes;

	@ViewInject(R.id.tv_logistics_time)
	private TextView tvLogisticsTime;

	@ViewInject(R.id.order_number)
	private TextView orderNumebr;

	@ViewInject(R.id.receive_name)
	private TextView receiveName;

	@ViewInject(R.id.phoneNumber)
	private TextView phoneNumber;

	@ViewInject(R.id.receive_address)
	private TextView receiveAddress;

	@ViewInject(R.id.lv_goods)
	private ListView lvGoods;

	@ViewInject(R.id.order_goods_total_count)
	private TextView goodsTotalCount;

	@ViewInject(R.id.order_detail_total_price)
	private TextView orderDetailTotalPrice;

	@ViewInject(R.id.order_detail_deductible)
	private TextView orderDtailDeductible;

	@ViewInject(R.id.order_total_price)
	private TextView totalPrice;

	@ViewInject(R.id.btn_pay_order)
	private TextView btnPayOrder;

	@ViewInject(R.id.tv_trace_name)
	private TextView tvTraceName;
	@ViewInject(R.id.tv_trace_tel)
	private TextView tvTraceTel;
	@ViewInject(R.id.ll_trace_tel)
	private LinearLayout llTraceTel;
	@ViewInject(R.id.tv_distribution_type)
	private TextView tvDistrType;
	@ViewInject(R.id.order_create_time)
	private TextView orderCreateTime;
	@ViewInject(R.id.order_pay_time)
	private TextView orderPayTime;
	@ViewInject(R.id.ll_pay_time)
	private LinearLayout llPayTime;
	@ViewInject(R.id.ll_delayed_delivery)
	private LinearLayout llDelayedDelivery;
	@ViewInject(R.id.tv_delayed_delivery)
	private TextView tvDelayedDelivery;
	@ViewInject(R.id.btn_empty)
	private Button btnEmpty;
	@ViewInject(R.id.layout_empty)
	private RelativeLayout emptyLayout;
	@ViewInject(R.id.tv_empty)
	private TextView emptyToast;
	@ViewInject(R.id.pic_empty)
	private ImageView emptyPic;
	@ViewInject(R.id.fl_order_detail)
	private FrameLayout flOrderDetail;

	/**
	 * Adapter over the order's products, replaced by a new one on each successful detail load.
	 */
	private OrderRecordItemAdapter orderGoodsAdapter;

	/**
	 * Null until the first successful detail response; initOrder, the pay and logistics handlers
	 * and getTraceListRequest all dereference it.
	 */
	private OrderDetailModel orderDetailModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent(R.string.order_detail);
		// The request is asynchronous, so views show their layout defaults until the response
		// arrives.
		getOrderDetail();
	}

	private void initOrder() {
		orderNumebr.setText(orderDetailModel.getOrderNum());

		// Statuses 0 and 4 are the only ones that show the pay and cancel buttons; every other
		// status hides both, so a reload after a status change resets them.
		if (orderDetailModel.getBuyStatus() == 0
				|| orderDetailModel.getBuyStatus() == 4) {
			btnCancelOrder.setVisibility(View.VISIBLE);
			btnPayOrder.setVisibility(View.VISIBLE);
		} else {
			btnCancelOrder.setVisibility(View.GONE);
			btnPayOrder.setVisibility(View.GONE);
		}

		tvDistrType.setText(StringUtils.getTistrTypeStatus(orderDetailModel
				.getIsDoor()));
		// For status 8 the text depends on isDoor: 1 gives the self-extraction string and any
		// other value the delivery string. Every other status is mapped by
		// StringUtils.getOrderStatus.
		if (8 == orderDetailModel.getBuyStatus()) {
			if (1 == orderDetailModel.getIsDoor()) {
				orderStatus.setText(getResources().getString(
						R.string.order_self_extraction));
			} else {
				orderStatus.setText(getResources().getString(
						R.string.order_delivery));
			}
		} else {
			orderStatus.setText(StringUtils.getOrderStatus(orderDetailModel
					.getBuyStatus()));
		}

		// Statuses 0, 4, 1 and 3 hide the logistics row and skip the trace request; any other
		// status, e.g. 2 or 8, shows the row and fetches the latest trace entry.
		if (orderDetailModel.getBuyStatus() == 0
				|| 4 == orderDetailModel.getBuyStatus()
				|| 1 == orderDetailModel.getBuyStatus()
				|| 3 == orderDetailModel.getBuyStatus()) {

			rl_logistics.setVisibility(View.GONE);
		} else {
			rl_logistics.setVisibility(View.VISIBLE);
			getTraceListRequest();
		}

		orderCreateTime.setText(orderDetailModel.getCreateTime());

		// Pay time appears only when it is non-empty and the status is 1, 2 or 8; status 4 with a
		// pay time still hides the row.
		if (!StringUtils.isEmpty(orderDetailModel.getPayTime())
				&& ((1 == orderDetailModel.getBuyStatus())
						|| (2 == orderDetailModel.getBuyStatus()) || (8 == orderDetailModel
						.getBuyStatus()))) {
			orderPayTime.setText(orderDetailModel.getPayTime());
		} else {
			llPayTime.setVisibility(View.GONE);
		}

		// This row is toggled both ways, so a reload with an empty reason hides a previously shown
		// one.
		if (StringUtils.isEmpty(orderDetailModel.getDelayReason())) {
			llDelayedDelivery.setVisibility(View.GONE);
		} else {
			llDelayedDelivery.setVisibility(View.VISIBLE);
			tvDelayedDelivery.setText(orderDetailModel.getDelayReason());
		}

		receiveName.setText(orderDetailModel.getReceiptUser());
		// The number goes through StringUtils.getConfusePhone before display rather than being
		// shown as received.
		phoneNumber.setText(StringUtils.getConfusePhone(orderDetailModel
				.getReceiptTel()));
		receiveAddress.setText(orderDetailModel.getReceiptAddress());
		goodsTotalCount.setText(getString(R.string.order_confirm_num,
				orderDetailModel.getTotalCount()));
		// Each amount is the price_code string followed by StringUtils.getPrice of the model
		// value; the three rows show the total, the getDiscousCount deduction and the amount still
		// due.
		orderDetailTotalPrice.setText(getString(R.string.price_code)
				+ StringUtils.getPrice(orderDetailModel.getTotalPrice()));
		orderDtailDeductible.setText(getString(R.string.price_code)
				+ StringUtils.getPrice(orderDetailModel.getDiscousCount()));
		totalPrice.setText(getString(R.string.price_code)
				+ StringUtils.getPrice(orderDetailModel.getNeedPayAmount()));
	}

	/**
	 * Passes the amount due, already formatted by StringUtils.getPrice as a string, plus the order
	 * number and address to PayCenterActivity, without waiting for a result.
	 */
	@Event(R.id.btn_pay_order)
	private void onBtnPayOrderClick(View v) {
		Intent intent = new Intent(OrderDetailActivity.this,
				PayCenterActivity.class);
		intent.putExtra("amount",
				StringUtils.getPrice(orderDetailModel.getNeedPayAmount()));
		intent.putExtra("order_sn", orderDetailModel.getOrderNum());
		intent.putExtra("address", orderDetailModel.getReceiptAddress());
		startActivity(intent);
	}

	@Event(R.id.btn_cancel_order)
	private void onBtnCancelOrderClick(View v) {
		showCancelDialog();
	}

	/**
	 * Opens LogisticsTrackingActivity for this order, under the "OrderNum" key rather than
	 * "order_number".
	 */
	@Event(R.id.rl_logistics)
	private void onLogisticsClick(View v) {
		Intent logisticsIntent = new Intent(OrderDetailActivity.this,
				LogisticsTrackingActivity.class);
		logisticsIntent.putExtra("OrderNum", orderDetailModel.getOrderNum());
		startActivity(logisticsIntent);

	}

	/**
	 * Posts the cancel request for the order number from the launching intent. On success it
	 * closes both the waiting dialog and the confirm dialog passed in, broadcasts
	 * "action_order_cancel" to any registered receiver, shows a toast and finishes.
	 */
	private void cancelOrder(final Dialog dialog) {
		showWaitingDialog();
		RequestParams requestParams = new RequestParams("https://api.shop.example/api/Orders/CancelOrder");
		requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
		// The user id is read as an int from "global_preference" under "id" and sent as its
		// decimal string, e.g. 42 becomes "42".
		requestParams.addBodyParameter(
				"userId",
				""
						+ PreferenceHelper.readInt(EdsAplication.getContext(),
								"global_preference", "id"));
		requestParams.addBodyParameter("orderNumber",
				getIntent().getStringExtra("order_number"));
		x.http().post(requestParams, new HttpCommonCallBack<String>(this, String.class) {

			@Override
			protected void httpSuccess(String result) {
				hideWaitingDialog();
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setAction("action_order_cancel");
				sendBroadcast(intent);
				AlertToast.alert(R.string.order_cancel_success);
				finish();
			}
		});
	}

	/**
	 * Dials the courier number shown in tvTraceTel straight away via the CALL action, which
	 * Android allows only when the app holds the CALL_PHONE permission. This row is made visible
	 * only for status 8 traces whose isDoor is not 1.
	 */
	@Event(R.id.ll_trace_tel)
	private void onCallUserPhoneClick(View v) {
		Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:"
				+ tvTraceTel.getText().toString().trim()));
		startActivity(intent);
	}

	/**
	 * Sends userId and orderNumber with a waiting dialog shown; the success handler always hides
	 * that dialog before looking at the model.
	 */
	private void getOrderDetail() {
		showWaitingDialog();

		RequestParams requestParams = new RequestParams("https://api.shop.example/api/Orders/OrderDetail");
		requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
		requestParams.addBodyParameter(
				"userId",
				""
						+ PreferenceHelper.readInt(EdsAplication.getContext(),
								"global_preference", "id"));

		requestParams.addBodyParameter("orderNumber",
				getIntent().getStringExtra("order_number"));
		x.http().get(requestParams, new HttpCommonCallBack<OrderDetailModel>(this, OrderDetailModel.class) {

			@Override
			protected void httpSuccess(OrderDetailModel model) {
				hideWaitingDialog();
				// A null model leaves the screen as it was, with no error page.
				if (model != null) {
					orderDetailModel = model;
					orderGoodsAdapter = new OrderRecordItemAdapter(OrderDetailActivity.this, orderDetailModel.getProducts());
					lvGoods.setAdapter(orderGoodsAdapter);
					initOrder();
				}
			}

			@Override
			protected void httpFaild(String status, String msg) {
				// The base failure handling runs first, then the content is replaced by the
				// no-network page.
				super.httpFaild(status, msg);
				showNetErrorPage();
			}

		});
	}

	/**
	 * 物流信息
	 */
	private void getTraceListRequest() {
		// Called only from initOrder, after orderDetailModel is set, and takes the order number
		// from the model rather than from the intent extra.
		showWaitingDialog();
		RequestParams requestParams = new RequestParams(
				"https://api.shop.example/api/Orders/GetTraceList");
		requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
		requestParams.addQueryStringParameter("userId", ""
				+ PreferenceHelper.readInt(EdsAplication.getContext(),
						"global_preference", "id"));
		requestParams.addQueryStringParameter("orderNumber",
				orderDetailModel.getOrderNum());

		x.http().get(requestParams, new HttpCommonCallBack<LogisticsTrackingModel>(this, LogisticsTrackingModel.class) {

			@Override
			protected void httpSuccess(LogisticsTrackingModel model) {
				hideWaitingDialog();
				if (model.getDataList() != null && !model.getDataList().isEmpty()) {
					// Only the first entry of dataList is read; a null or empty list leaves the
					// logistics texts unchanged.
					LogisticsTrackingModel.TraceModel traceModel = model.getDataList().get(0);
					// Status 6 or 1 gives the stocking text, 2 complete, 7 stocking complete;
					// status 8 branches on isDoor, and any other status sets no description.
					if (6 == traceModel.getBuyStatus()
							|| 1 == traceModel.getBuyStatus()) {
						tvLogisticsDes.setText(getText(R.string.trace_stocking));

					} else if (8 == traceModel.getBuyStatus()) {
						if (1 == traceModel.getIsDoor()) {
							tvLogisticsDes.setText(getText(R.string.trace_self_extraction));

						} else {
							// For status 8 with isDoor other than 1, the courier name, filled into
							// the trace_name format string, and an underlined, tappable phone
							// number appear.
							tvTraceName.setVisibility(View.VISIBLE);
							llTraceTel.setVisibility(View.VISIBLE);
							tvLogisticsDes.setText(getText(R.string.trace_free_delivery));

							tvTraceName.setText(String.format(getResources()
									.getText(R.string.trace_name).toString(),
									traceModel.getAreaUser().getAreauserName()));
							tvTraceTel.setText(traceModel.getAreaUser()
									.getAreauserTel());
							tvTraceTel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						}

					} else if (2 == traceModel.getBuyStatus()) {
						tvLogisticsDes.setText(getText(R.string.trace_complete));

					} else if (7 == traceModel.getBuyStatus()) {
						tvLogisticsDes.setText(getText(R.string.trace_stocking_complete));

					}
					// The time is set for every status, even ones with no matching description,
					// with every "/" turned into "-", so "a/b/c" shows as "a-b-c".
					tvLogisticsTime.setText(traceModel.getBuyStatusEditTime()
							.replace("/", "-"));
				}

			}

			@Override
			protected void httpError(String msg) {
				// Unlike the detail request, this one overrides httpError, and it also hides the
				// whole detail frame.
				super.httpError(msg);
				showNetErrorPage();
			}

		});
	}

	/**
	 * Builds the confirm dialog from dialog_common. Sure starts cancelOrder with this dialog so a
	 * successful cancel can dismiss it, and the cancel button only dismisses.
	 */
	private void showCancelDialog() {
		View mView = LayoutInflater.from(this).inflate(R.layout.dialog_common,
				null);

		// On API 16 and below the content gets 15dp of left and right padding, converted through
		// SystemTool.dp2px.
		if (Build.VERSION.SDK_INT <= 16) {
			mView.setPadding(SystemTool.dp2px(this, 15), 0,
					SystemTool.dp2px(this, 15), 0);
		}

		TextView content = (TextView) mView
				.findViewById(R.id.dialog_title_content);
		content.setGravity(Gravity.CENTER);
		content.setText(R.string.order_cancel_confirm_tips);
		Button btnSure = (Button) mView.findViewById(R.id.dialog_btn_sure);
		Button btnCancel = (Button) mView.findViewById(R.id.dialog_btn_cancel);

		final Dialog dialog = new Dialog(this, R.style.Base_Dialog);
		dialog.setContentView(mView);
		btnSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelOrder(dialog);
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
	 * Hides the whole detail frame and shows the empty layout with the no-network picture, text
	 * and retry button.
	 */
	private void showNetErrorPage() {
		flOrderDetail.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		emptyPic.setBackgroundResource(R.drawable.icon_no_network);
		emptyToast.setText(getText(R.string.empty_no_net));
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
	}

	@Event(R.id.btn_empty)
	private void onBtnEmptyClick(View v) {
		// Restores the frame first, then reruns getOrderDetail, which shows the waiting dialog
		// again and rebuilds the views from the new model.
		flOrderDetail.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		getOrderDetail();
	}

	@Event(R.id.pic_empty)
	private void onEmptyClick(View v) {
		// Tapping the picture does exactly what the retry button does.
		flOrderDetail.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		getOrderDetail();
	}

}
