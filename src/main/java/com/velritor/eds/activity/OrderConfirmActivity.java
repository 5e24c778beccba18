/*
 * Shows the order a user is about to place, lets them check it and pick payment and delivery, then
 * creates the order and pays for it. The products come from the intent's "cartlist" extra. The
 * consignee and phone come from preferences, and the address comes from the local area database.
 * Totals are shown with an optional deduction from the user's balance, and a two-item list each
 * picks the payment channel and the delivery mode. Buying posts CreateOrder and stores the result
 * in myOrder. If money is still owed, it fetches a charge and hands it to PingppUI, whose answer
 * goes through onActivityResult to the success, failure or order-record screen.
 */
package com.velritor.eds.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.adapter.OrderGoodsAdapter;
import com.velritor.eds.adapter.PayMentAdapter;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.AllAreaModel;
import com.velritor.eds.model.LoginUserModel;
import com.velritor.eds.model.OrderModel;
import com.velritor.eds.model.PayCharge;
import com.velritor.eds.model.PayDeliveryModel;
import com.velritor.eds.model.ShoppingCartModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.DateUtil;
import com.velritor.eds.utils.GsonUtil;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.utils.SystemTool;
import com.velritor.eds.view.DeleteableEditText;
import com.velritor.eds.view.NoScrollListView;
import com.pingplusplus.ui.PaymentHandler;
import com.pingplusplus.ui.PingppUI;

import java.util.ArrayList;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 确认订单
 */
@ContentView(R.layout.activity_confirm_order)
public class OrderConfirmActivity extends BaseActivity {

	/**
	 * Holds the text built by getAddress; it is set again when the profile screen returns with
	 * request code 6.
	 */
	@ViewInject(R.id.tv_receive_address)
	private TextView tvReceiveAddr;
	@ViewInject(R.id.order_consignee)
	private TextView orderConsignee;
	@ViewInject(R.id.order_phone)
	private TextView orderPhone;

	@ViewInject(R.id.tv_total_price)
	private TextView tvTotalPrice;
	@ViewInject(R.id.tv_order_product_num)
	private TextView tvOrderProductNum;
	@ViewInject(R.id.lv_cart_product)
	private NoScrollListView lvProduct;
	/**
	 * Lists the same orderList instance that the totals and the CreateOrder parameters are
	 * computed from.
	 */
	private OrderGoodsAdapter orderGoodsAdapter;


	/**
	 * Shows the balance read from the logged-in user model, formatted by StringUtils.getPrice.
	 */
	@ViewInject(R.id.tv_deductible)
	private TextView tvDeductible;
	/**是否抵扣余额*/
	@ViewInject(R.id.cb_deductible)
	private CheckBox cbDeductible;

	/**
	 * Shows the amount to pay: the full total, or the total minus the balance floored at zero when
	 * isDeductible is true.
	 */
	@ViewInject(R.id.tv_order_total)
	private TextView tvOrderTotal;

	/**
	 * Set only in the CreateOrder success callback; getChargeRequest and the success branch of
	 * onActivityResult read its amount to pay and order number, so they must run after it is set.
	 */
	private OrderModel myOrder;

	/**
	 * Read from the "cartlist" extra, or empty when that extra is absent; every count, total and
	 * request list iterates it.
	 */
	private  ArrayList<ShoppingCartModel.CartModel> orderList;

	/**
	 * Filled from preferences and getAddress, changed through the edit dialog, and sent as the
	 * receipt user, phone and address of the order.
	 */
	private String consignee = "", userPhone = "", address = "";
	
	private PayMentAdapter payMentAdapter;
	
	/**
	 * Holds the alipay and wx channels, in that order; index 0 is preselected in initView.
	 */
	private ArrayList<PayDeliveryModel.Payment> payMentList = new ArrayList<PayDeliveryModel.Payment>();
	/**
	 * Holds the charge creation time formatted as a date; it is passed to the success screen after
	 * payment.
	 */
	private String createdTime;
	/**支付*/
	@ViewInject(R.id.lv_pay)
	private NoScrollListView lvPay;
	/**配送*/
	@ViewInject(R.id.lv_distribution)
	private NoScrollListView lvDistribution;
	private PayMentAdapter distributionAdapter;
	/**
	 * Holds the pickup entry with channel "1" and the home-delivery entry with channel "0"; the
	 * selected channel is sent as isDoor.
	 */
	private ArrayList<PayDeliveryModel.Payment> distributionList = new ArrayList<PayDeliveryModel.Payment>();

	/**是否抵扣余额*/
	private boolean isDeductible = true;
	/**
	 * The balance is taken once in initView; the later getUserRequest refresh saves a new user
	 * model but does not change this field or the shown totals.
	 */
	private double deductiblePrice;
	/**true  详情购买   false   购物车购买*/
	private boolean isDetailPay = false;
	/**
	 * Opened in onCreate and used only by getAddress for the area lookups.
	 */
	private DbManager dbManager;
	/**
	 * Reassigned each time a dialog is built; the sure-button listener of the open dialog reads
	 * them.
	 */
	private DeleteableEditText etName;
	private DeleteableEditText etPhone;

	// 支付渠道参数
	private static final String CHANNEL_ALIPAY = "alipay";
	private static final String CHANNEL_WECHAT = "wx";
	/**
	 * Passed by the PingppUI handler when it forwards the payment answer to onActivityResult.
	 */
	private static final int REQUEST_CODE_PAYMENT = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent("确认订单");
		// Must run before initView, because initView calls getAddress, which queries this
		// database.
		dbManager = x.getDb(GlobalConfig.getInstance().getGlobalDaoConfig());
		initView();
	}

	private void initView() {
		// Runs whenever the check state changes, including the setChecked calls in initView and
		// onDeductibleClick, so isDeductible and the shown total stay in step with the box.
		cbDeductible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				isDeductible = b;
				if (b){
					tvOrderTotal.setText(String.format(getResources().getText(R.string.tape_price).toString(), getDeductiblePrice()));
				}else {
					tvOrderTotal.setText(String.format(getResources().getText(R.string.tape_price).toString(), getTotalPrice()));
				}

			}
		});

		// An empty saved name falls back to the phone number, so the consignee sent with the order
		// is never left blank when a phone is stored.
		userPhone = PreferenceHelper.readString(getApplicationContext(), "global_preference", "mobile_phone");
		consignee = PreferenceHelper.readString(getApplicationContext(), "global_preference", "user_name");

		if (StringUtils.isEmpty(consignee)) {
			consignee = userPhone;
			orderConsignee.setText(String.format(getResources().getText(R.string.order_confirm_consignee).toString(), userPhone));
		} else {
			orderConsignee.setText(String.format(getResources().getText(R.string.order_confirm_consignee).toString(), consignee));
		}
		// getAddress may return "", a full address or, when a building, unit or room value is "0",
		// null after a toast.
		address = getAddress();
		tvReceiveAddr.setText(address);

		orderPhone.setText(String.format(getResources().getText(R.string.order_confirm_phone).toString(), userPhone));

		// The extras bundle is read without a null check, so this screen must be started with
		// extras; "cartlist" may be absent, which gives an empty list before the totals below.
		orderList = (ArrayList<ShoppingCartModel.CartModel>) getIntent().getExtras().getSerializable("cartlist");
		if (null == orderList) {
			orderList = new ArrayList<>();
		}

		// Defaults to false when absent; it later chooses orderType "1" for a detail-page purchase
		// and "2" for a cart purchase.
		isDetailPay = getIntent().getExtras().getBoolean("isdetailpay",false);
		tvTotalPrice.setText(String.format(getResources().getText(R.string.tape_price).toString(), ""+getTotalPrice()));
		tvOrderProductNum.setText(String.format(getResources().getText(R.string.order_confirm_num).toString(), getTotalNum()));
		orderGoodsAdapter = new OrderGoodsAdapter(this, orderList);

		lvProduct.setAdapter(orderGoodsAdapter);

		/**获取可抵扣的用户余额*/
		LoginUserModel loginUserModel = GlobalConfig.getInstance().getLoginUserModel();
		deductiblePrice = loginUserModel.getUserBalance();
		tvDeductible.setText(String.format(getResources().getText(R.string.order_deductible_price).toString(), StringUtils.getPrice(deductiblePrice)));

		// Sets the total text directly because setChecked at the end does not fire the listener if
		// the box already has this state.
		if (isDeductible){
			tvOrderTotal.setText(String.format(getResources().getText(R.string.tape_price).toString(), getDeductiblePrice()));
		}else {
			tvOrderTotal.setText(String.format(getResources().getText(R.string.tape_price).toString(), getTotalPrice()));
		}
		cbDeductible.setChecked(isDeductible);
		/**支付数据初始化*/
		PayDeliveryModel.Payment p1 = new PayDeliveryModel.Payment();
		p1.setChannel(CHANNEL_ALIPAY);
		p1.setPay_name("支付宝支付");
		payMentList.add(p1);
		PayDeliveryModel.Payment p2 = new PayDeliveryModel.Payment();
		p2.setChannel(CHANNEL_WECHAT);
		p2.setPay_name("微信支付");
		payMentList.add(p2);
		payMentAdapter = new PayMentAdapter(this, payMentList);
		// Preselects index 0 (alipay), so getSelectPay is non-null unless the user clears it in
		// the adapter.
		payMentAdapter.checkPayMent(0);
		lvPay.setAdapter(payMentAdapter);

		/**配送数据初始化*/
		PayDeliveryModel.Payment d1 = new PayDeliveryModel.Payment();
		d1.setChannel("1");//网点自提
		d1.setPay_name("网点自提");
		distributionList.add(d1);
		PayDeliveryModel.Payment d2 = new PayDeliveryModel.Payment();
		d2.setChannel("0");//送货上门
		d2.setPay_name("送货上门");
		distributionList.add(d2);

		distributionAdapter = new PayMentAdapter(this, distributionList);
		// Preselects pickup, channel "1"; createOrderRequest reads this selection without a null
		// check.
		distributionAdapter.checkPayMent(0);
		lvDistribution.setAdapter(distributionAdapter);

	}

	@Event(R.id.order_consignee)
	private void onOrderConsigneeClick(View view) {
		showRemarkDialog(false);
	}

	@Event(R.id.order_phone)
	private void onOrderPhoneClick(View view) {
		showRemarkDialog(true);
	}

	@Event(R.id.btn_confrim_buy)
	private void onBtnBuyClick(View view) {
		// With no address, the user is sent to edit their profile with request code 6;
		// onActivityResult then reads the address again.
		if (StringUtils.isEmpty(address)){
			AlertToast.alert("您的地址为空，请完善个人信息");
			Intent intent = new Intent(OrderConfirmActivity.this, PersonalInformationActivity.class);
			intent.putExtra("isOrder",true);
			startActivityForResult(intent, 6);
			return;
		}

		// The order is only created after an address exists and a payment channel is selected; the
		// channel is needed later by getChargeRequest.
		if (payMentAdapter.getSelectPay() == null) {
			AlertToast.alert("请选择支付信息");
			return;
		}
		createOrderRequest();

	}


	@Event(R.id.rl_deductible)
	private void onDeductibleClick(View view) {
		// Only flips the flag and the box; the checkbox listener redraws the total.
		if (isDeductible) {
			isDeductible = false;
		} else {
			isDeductible = true;
		}
		cbDeductible.setChecked(isDeductible);

	}

	/**
	 * Adds each item's quantity, e.g. quantities 2 and 3 give 5; an empty list gives 0.
	 */
	private int getTotalNum() {
		int num = 0;
		int sumAmount = 0;
		for (ShoppingCartModel.CartModel item : orderList) {
			num = item.getAddNum();
			sumAmount = sumAmount + num;
		}
		return sumAmount;
	}
	/**
	 * Adds quantity times sale price over all items, then subtracts the balance and floors the
	 * result at zero. For example, 2 × 15.5 plus 1 × 9 is 40; a balance of 12.5 leaves 27.5, and a
	 * balance of 50 leaves 0.
	 */
	private String getDeductiblePrice() {
		double price = 0;
		double quantity = 0;
		double sumAmount = 0;
		for (ShoppingCartModel.CartModel item : orderList) {
			quantity = StringUtils.toDouble(""+item.getAddNum());
			price = StringUtils.toDouble(""+item.getProductSalePrice());

			sumAmount = sumAmount + (quantity * price);
		}
		return (sumAmount-deductiblePrice)>0?StringUtils.getPrice(sumAmount-deductiblePrice):StringUtils.getPrice(0);
	}


	/**
	 * Gives the same sum as getDeductiblePrice without the balance, e.g. 40 for the items above;
	 * an empty list gives a price of 0.
	 */
	private String getTotalPrice() {
		double price = 0;
		double quantity = 0;
		double sumAmount = 0;
		for (ShoppingCartModel.CartModel item : orderList) {
			quantity = StringUtils.toDouble(""+item.getAddNum());
			price = StringUtils.toDouble(""+item.getProductSalePrice());

			sumAmount = sumAmount + (quantity * price);
		}
		return StringUtils.getPrice(sumAmount);
	}

	/**
	 * 显示 编辑名字\电话的弹窗
	 *
	 * @param isPhone
	 */
	private void showRemarkDialog(boolean isPhone) {
		// One layout serves both edits: isPhone hides the name field or the phone field and
		// prefills the other from the current value.
		View mView = LayoutInflater.from(this).inflate(R.layout.dialog_edit_consignee_info, null);

		TextView tvTitle = (TextView) mView.findViewById(R.id.tv_title);
		etName = (DeleteableEditText) mView.findViewById(R.id.et_consignee_name);

		etPhone = (DeleteableEditText) mView.findViewById(R.id.et_consignee_phone);
		if (isPhone) {
			etName.setVisibility(View.GONE);
			if (!StringUtils.isEmpty(userPhone)) {
				etPhone.setText(userPhone);
			}
			tvTitle.setText("修改收货人电话");

		} else {
			etPhone.setVisibility(View.GONE);
			if (!StringUtils.isEmpty(consignee)) {
				etName.setText(consignee);
			}

			tvTitle.setText("修改收货人姓名");
		}
		Button btnCancel = (Button) mView.findViewById(R.id.dialog_btn_cancel);
		Button btnSure = (Button) mView.findViewById(R.id.dialog_btn_sure);

		// The dismiss listener hides the keyboard whether the dialog closes through cancel or
		// through a valid confirm.
		final Dialog dialog = new Dialog(this, R.style.Base_Dialog);
		dialog.setContentView(mView);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				SystemTool.hideSysKeyBoard(OrderConfirmActivity.this);
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Invalid input shows a toast and returns before dismiss, so the dialog stays
					// open for correction.
					if (isPhone) {
						if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
							AlertToast.alert(R.string.order_confirm_phone_is_null);
							return;
						}
						if (!StringUtils.isPhone(etPhone.getText().toString().trim())) {
							AlertToast.alert("请输入正确电话号码");
							return;
						}
						// The new value changes only the label and the field used as receiptTel or
						// receiptUser; preferences are not written.
						orderPhone.setText(String.format(getResources().getText(R.string.order_confirm_phone).toString(), etPhone.getText().toString().trim()));
						userPhone = etPhone.getText().toString().trim();
					} else {
						if (StringUtils.isEmpty(etName.getText().toString().trim())) {
							AlertToast.alert(R.string.order_confirm_name_is_null);
							return;
						}
						orderConsignee.setText(String.format(getResources().getText(R.string.order_confirm_consignee).toString(), etName.getText().toString().trim()));
						consignee = etName.getText().toString().trim();
					}
					dialog.dismiss();

			}

		});
		dialog.show();
	}

	/*
	 * 创建订单
	 */
	private void createOrderRequest() {
		// The waiting dialog is hidden in the success callback.
		showWaitingDialog();
		RequestParams params = new RequestParams("https://api.shop.example/api/Orders/CreateOrder");
		params.addHeader("Authorization", CommonUtils.getAuthorization());
		// The three lists are appended in the same loop, so position i matches across productId,
		// buyNum and buyPrice. For example, products 11 and 12 bought 2 and 1 times give "11,12"
		// and "2,1".
		StringBuilder productBuilder = new StringBuilder();
		StringBuilder priceBuilder = new StringBuilder();
		StringBuilder numBuilder = new StringBuilder();
		for (ShoppingCartModel.CartModel pc : orderList) {
			productBuilder.append(pc.getProductId()+",");
			priceBuilder.append(pc.getProductSalePrice()+",");
			numBuilder.append(pc.getAddNum()+",");

		}
		if (isDetailPay){
			params.addBodyParameter("orderType","1");
		}else {
			params.addBodyParameter("orderType","2");
		}
		// Cuts each list at its last comma, which removes the trailing separator added in the
		// loop.
		params.addBodyParameter("productId", productBuilder.toString().substring(0,productBuilder.lastIndexOf(",")));
		params.addBodyParameter("buyNum", numBuilder.toString().substring(0,numBuilder.lastIndexOf(",")));
		params.addBodyParameter("buyPrice", priceBuilder.toString().substring(0,priceBuilder.lastIndexOf(",")));
		// buyFrom is the user id stored in preferences under "id".
		params.addBodyParameter("buyFrom", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id")+"");
		if (isDeductible){
			params.addBodyParameter("isUseAmount", "true");
		}else {
			params.addBodyParameter("isUseAmount", "false");
		}
		// Sends "1" for pickup and "0" for home delivery, from the distribution item now selected.
		params.addBodyParameter("isDoor", distributionAdapter.getSelectPay().getChannel());
		params.addBodyParameter("receiptUser", consignee);
		params.addBodyParameter("receiptTel", userPhone);
		params.addBodyParameter("receiptAddress", address);
		x.http().post(params, new HttpCommonCallBack<OrderModel>(OrderConfirmActivity.this, OrderModel.class) {
			@Override
			protected void httpSuccess(OrderModel result) {
				hideWaitingDialog();
				// myOrder must be stored before getChargeRequest, which reads the amount and order
				// number from it.
				myOrder = result;
				//更新用户信息
				getUserRequest();
				// A zero amount to pay, e.g. when the balance covers the whole order, skips the
				// charge and opens the success screen with amount "0" and the server's pay time.
				if (myOrder.getNeedToPay() > 0 ){
					//获取支付
					getChargeRequest();
				}else {
					//支付成功界面
					startActivity(new Intent(OrderConfirmActivity.this, PaySuccessActivity.class)
							.putExtra("amount", "" + 0)
							.putExtra("order_sn", myOrder.getOrderNum())
							.putExtra("address", address)
							.putExtra("created", result.getPayTime()));
					finish();
				}
			}
		});
	}

	/*
	 * 支付时获取PingPP 配置信息
	 */
	private void getChargeRequest() {
		showWaitingDialog();
		RequestParams params = new RequestParams("https://api.shop.example/api/Payments/GetCharge");
		params.addHeader("Authorization", CommonUtils.getAuthorization());
		// Sends the channel of the selected payment row and the amount to pay, formatted by
		// StringUtils.getPrice.
		params.addBodyParameter("channel", payMentAdapter.getSelectPay().getChannel());
		params.addBodyParameter("amount", StringUtils.getPrice(myOrder.getNeedToPay()));
		params.addBodyParameter("order_no", "" + myOrder.getOrderNum());

		x.http().get(params, new HttpCommonCallBack<String>(OrderConfirmActivity.this, String.class) {
			@Override
			protected void httpSuccess(String result) {
				hideWaitingDialog();
				// A null body shows an alert instead of starting payment.
				if (result == null) {
					showMsg("请求出错", "请检查URL", "URL无法获取charge");
				} else {
					PayCharge payCharge = GsonUtil.json2T(result, PayCharge.class);
					// The charge's created value is in seconds; multiplying by 1000L gives
					// milliseconds in long arithmetic before formatting.
					createdTime = DateUtil.getDate(payCharge.getCreated()*1000L);
					PingppUI.createPay(OrderConfirmActivity.this, result,
							new PaymentHandler() {
								@Override
								public void handlePaymentResult(Intent data) {
									int resultCode = data.getExtras().getInt("code");
									String resultInfo = data.getExtras().getString("result");
									// The answer goes on to the routing in onActivityResult; the screen closes either way.
									onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, new Intent().putExtra("pay_result", resultInfo));
									finish();
								}
							});
				}
			}
		});
	}
	/**
	 * 调用接口更新用户信息
	 */
	private void getUserRequest() {
		RequestParams params = new RequestParams("https://api.shop.example/api/Users/getUserinfo");
		params.addHeader("Authorization", CommonUtils.getAuthorization());
		// Asks for the user whose id is stored in preferences; saveUserData runs only when a model
		// comes back.
		params.addBodyParameter("id", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id")+"");
		x.http().get(params, new HttpCommonCallBack<LoginUserModel>(OrderConfirmActivity.this, LoginUserModel.class) {
			@Override
			protected void httpSuccess(LoginUserModel result) {
				if (result != null){
					GlobalConfig.getInstance().saveUserData(result);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// 支付页面返回处理
		if (requestCode == REQUEST_CODE_PAYMENT) {
			if (resultCode == RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				/* 处理返回值
				 * "success" - payment succeed
				 * "fail"    - payment failed
				 * "cancel"  - user canceld
				 */
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
				if("success".equals(result)){
					//支付成功界面
					startActivity(new Intent(OrderConfirmActivity.this, PaySuccessActivity.class)
							.putExtra("amount", "" + myOrder.getNeedToPay())
							.putExtra("order_sn", myOrder.getOrderNum())
							.putExtra("address", address)
							.putExtra("created", createdTime));
					finish();
				}else if("fail".equals(result)){
					//支付失败界面
					startActivity(new Intent(this, PayFailedActivity.class));
					finish();
				}else if("cancel".equals(result)){
					Intent intent = new Intent(OrderConfirmActivity.this, OrderRecordActivity.class);
					// CLEAR_TOP reuses an order-record screen already in the back stack; the extra
					// tells it the user came from a cancelled payment.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("from_order_confirm_cancel", 1);
					startActivity(intent);
					finish();
				}
			}
		}
		// Returning from the profile screen opened by onBtnBuyClick rebuilds the address from the
		// updated user data.
		if (requestCode == 6 && resultCode == RESULT_OK) {
			address = getAddress();
			tvReceiveAddr.setText(address);
		}
	}

	/**
	 * Joins the title with each non-empty message on its own line, e.g. title "A" with msg1 "B"
	 * and msg2 null gives "A\nB".
	 */
	private void showMsg(String title, String msg1, String msg2) {
		String str = title;
		if (null != msg1 && msg1.length() != 0) {
			str += "\n" + msg1;
		}
		if (null != msg2 && msg2.length() != 0) {
			str += "\n" + msg2;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(OrderConfirmActivity.this);
		builder.setMessage(str);
		builder.setTitle("提示");
		builder.setPositiveButton("OK", null);
		builder.create().show();
	}

	/**
	 * 获取收货地址
	 * @return
	 */
	private String getAddress() {
		// Looks up the province, city, area and village ids of the logged-in user in the local
		// area table and joins their names with the building, unit and room.
		LoginUserModel loginUserModel = GlobalConfig.getInstance().getLoginUserModel();
		String mProvince = "", mCity = "", mArea = "", mVillage = "";

		try {
			AllAreaModel.AreaModel provinceModel = dbManager.selector(AllAreaModel.AreaModel.class)
					.where("areaId", "=", ""+loginUserModel.getUserPro()).findFirst();
			AllAreaModel.AreaModel cityModel = dbManager.selector(AllAreaModel.AreaModel.class)
					.where("areaId", "=", ""+loginUserModel.getUserCity()).findFirst();
			AllAreaModel.AreaModel areaModel = dbManager.selector(AllAreaModel.AreaModel.class)
					.where("areaId", "=", ""+loginUserModel.getUserArea()).findFirst();
			AllAreaModel.AreaModel villageModel = dbManager.selector(AllAreaModel.AreaModel.class)
					.where("areaId", "=", ""+loginUserModel.getUserVillage()).findFirst();
			// A missing province, city, area or village row yields an empty address.
			if (provinceModel == null || cityModel == null || areaModel == null || villageModel == null) {
				return "";
			} else {
				mProvince = provinceModel.getAreaName();
				mCity = cityModel.getAreaName();
				mArea = areaModel.getAreaName();
				mVillage = villageModel.getAreaName();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// After a DbException the four names stay empty, so only the village, building, unit and
		// room suffixes with their numbers are built.
		StringBuffer addrBuffer = new StringBuffer();
		addrBuffer.append(mProvince);
		addrBuffer.append(mCity);
		addrBuffer.append(mArea);
		addrBuffer.append(mVillage + "小区");

		addrBuffer.append(loginUserModel.getStrUserBuild() + "号楼");
		addrBuffer.append(loginUserModel.getStrUserUnit() + "单元");
		addrBuffer.append(loginUserModel.getStrUserNum() + "室");
		// 楼号、单元或房号未填写时提示完善个人信息
		if ("0".equals(	loginUserModel.getStrUserNum())||"0".equals(loginUserModel.getStrUserUnit())||"0".equals(loginUserModel.getStrUserBuild())){
			AlertToast.alert(R.string.toast_personal_information);
			return null;
		}else {
			return addrBuffer.toString();
		}

	}

}
