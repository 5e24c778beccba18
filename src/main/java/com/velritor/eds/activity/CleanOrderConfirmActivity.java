/*
 * Lets a logged-in user book a laundry pickup: it shows the consignee name, phone and an address
 * built from locally stored area records, lets the user edit the name and phone, pick a date and
 * time slot, and then posts the order. A time-slot request starts from onCreate and fills the
 * parallel weeks/times arrays that the wheel dialog reads. The selected date, start and end times
 * and the village id from getAddress are kept in fields until the order button sends them. An
 * empty address sends the user to the personal-information screen first, and the address is
 * rebuilt when that screen returns OK.
 */
package com.velritor.eds.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.AllAreaModel;
import com.velritor.eds.model.LoginUserModel;
import com.velritor.eds.model.OrderRecoverListModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.NetWorkUtil;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.utils.SystemTool;
import com.velritor.eds.view.DeleteableEditText;
import com.velritor.eds.view.timewheelview.ArrayWheelAdapter;
import com.velritor.eds.view.timewheelview.OnWheelChangedListener;
import com.velritor.eds.view.timewheelview.WheelView;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_confirm_clean_order)
public class CleanOrderConfirmActivity extends BaseActivity {

    @ViewInject(R.id.order_consignee)
    private TextView orderConsignee;
    @ViewInject(R.id.order_phone)
    private TextView orderPhone;
    @ViewInject(R.id.et_clean_order_remark)
    private EditText etCleanOrderRemark;
    @ViewInject(R.id.layout_clean_order)
    private LinearLayout layoutCleanOrder;
    @ViewInject(R.id.layout_service_recycle)
    private RelativeLayout layoutService;
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;
    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;
    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;
    @ViewInject(R.id.choose_day_time)
    private TextView chooseDay;
    @ViewInject(R.id.choose_time_to)
    private TextView chooseTime;
    @ViewInject(R.id.choose_recycle)
    private TextView chooseRecycle;
    @ViewInject(R.id.tv_receive_address)
    private TextView tvReceiveAddr;
    /**
     * Reassigned each time showRemarkDialog inflates a new dialog, so they always point at the
     * fields of the most recent dialog.
     */
    private DeleteableEditText etName, etPhone;
    private DbManager dbManager;
    /**
     * Consignee, phone and address start empty and are filled by initView, then changed by the
     * edit dialog or by the address reload; they are sent as-is with the order.
     */
    private String consignee = "";
    private String userPhone = "";
    private String address = "";

    /**
     * date, startTime and endTime are set together only when the time wheel is confirmed; date
     * stays null until then, which createCleanOrderRequest uses to block submission.
     */
    private String date;
    private String startTime;
    private String endTime;
    /**
     * Area id of the user's village, set as a side effect of a successful getAddress lookup and
     * sent as the order's village.
     */
    private long userVillage;
    /**
     * weeks[i] is a selectable date and times[i] holds the slots offered for that date; weeks is
     * null and times is empty until the slot request succeeds.
     */
    private String[] weeks;
    private String[][] times = new String[][]{};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.service_clean_clothes_bespeak);
        // The slot request is asynchronous and its callback never touches dbManager, so it can
        // start before the database is opened.
        getTimeSoftRequest();
        // Must be set before initView, because initView calls getAddress, which queries this
        // database.
        dbManager = x.getDb(GlobalConfig.getInstance().getGlobalDaoConfig());
        initView();
    }

    private void initView() {
        userPhone = PreferenceHelper.readString(getApplicationContext(), "global_preference", "mobile_phone");
        consignee = PreferenceHelper.readString(getApplicationContext(), "global_preference", "user_name");
        // With no saved name the phone number is used as the consignee, so userName is sent
        // non-empty whenever a phone is stored.
        if (StringUtils.isEmpty(consignee)) {
            consignee = userPhone;
            orderConsignee.setText(String.format(getResources()
                    .getText(R.string.service_clean_order_user).toString(), userPhone));
        } else {
            orderConsignee.setText(String.format(getResources()
                    .getText(R.string.service_clean_order_user).toString(), consignee));
        }
        address = getAddress();
        tvReceiveAddr.setText(address);
        orderPhone.setText(String.format(getResources()
                .getText(R.string.service_clean_order_phone).toString(), userPhone));
        // The offline page only changes the views; the slot request already started in onCreate is
        // not cancelled.
        if (!NetWorkUtil.isNetworkAvailable(getApplicationContext())) {
            showNetErrorPage();
        }
    }

    private void createCleanOrderRequest() {
        // date is filled only by confirming the time wheel, so this also guarantees startTime and
        // endTime have been set.
        if (TextUtils.isEmpty(date)) {
            AlertToast.alert(R.string.clean_order_please_complete_time, Toast.LENGTH_SHORT);
        } else {
            showWaitingDialog();
            RequestParams params = new RequestParams("https://api.laundry-order.example/api/Orders/CreateCleanOrder");
            params.addHeader("Authorization", CommonUtils.getAuthorization());
            // The stored user id is an int and is turned into a string by concatenating it with an
            // empty string.
            params.addBodyParameter("userId", "" + PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id"));
            params.addBodyParameter("userName", consignee);
            params.addBodyParameter("userTel", userPhone);
            params.addBodyParameter("userAddress", address);
            params.addBodyParameter("bespeakDate", date);
            params.addBodyParameter("bespeakStartTime", startTime);
            params.addBodyParameter("bespeakEndTime", endTime);
            params.addBodyParameter("userVillage", String.valueOf(userVillage));
            params.addBodyParameter("remark", etCleanOrderRemark.getText().toString().trim());
            x.http().post(params, new HttpCommonCallBack<String>(this, String.class) {
                @Override
                protected void httpSuccess(String result) {
                    LogUtil.d("CleanOrderConfirmActivity:" + result);
                    AlertToast.alert(R.string.service_clean_clothes_bespeak_success, Toast.LENGTH_SHORT);
                    // The waiting dialog is hidden only on this success path; any other outcome is
                    // handled by HttpCommonCallBack.
                    CleanOrderConfirmActivity.this.hideWaitingDialog();
                    CleanOrderConfirmActivity.this.finish();
                    CleanOrderConfirmActivity.this.finishActivity(12);
                }
            });
        }
    }

    @Event(R.id.order_consignee)
    private void onOrderConsigneeClick(View v) {
        showRemarkDialog(false);
    }

    @Event(R.id.order_phone)
    private void onOrderPhoneClick(View v) {
        showRemarkDialog(true);
    }

    @Event(R.id.layout_clean_order)
    private void onBespeakCleanClick(View v) {
        // An empty address means getAddress found no area rows or nothing has loaded yet; the
        // personal-info screen is opened with request code 6 and the isOrder flag, and
        // onActivityResult matches on that code.
        if (StringUtils.isEmpty(address)) {
            AlertToast.alert("您的地址为空，请完善个人信息");
            Intent intent = new Intent(CleanOrderConfirmActivity.this, PersonalInformationActivity.class);
            intent.putExtra("isOrder", true);
            startActivityForResult(intent, 6);
        } else {
            createCleanOrderRequest();
        }
    }

    /**
     * Shows one shared layout for both edits; isPhone hides the name field, otherwise the phone
     * field is hidden, and each field is prefilled with its current value when that value is not
     * empty.
     */
    private void showRemarkDialog(final boolean isPhone) {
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
        final Dialog dialog = new Dialog(this, R.style.Base_Dialog);
        dialog.setContentView(mView);
        // Hides the soft keyboard on every dismissal, whether the dialog is cancelled, confirmed
        // or closed from outside.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SystemTool.hideSysKeyBoard(CleanOrderConfirmActivity.this);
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
                // On confirm the trimmed input is validated, and the dialog stays open on any
                // failure because of the early returns; on success both the label and the field
                // used in the order are updated.
                if (isPhone) {
                    if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                        AlertToast.alert(R.string.order_confirm_phone_is_null);
                        return;
                    }
                    if (!StringUtils.isPhone(etPhone.getText().toString().trim())) {
                        AlertToast.alert("请输入正确电话号码");
                        return;
                    }
                    // The label uses the order_confirm_* format strings, while initView uses the
                    // service_clean_order_* ones.
                    orderPhone.setText(String.format(getResources()
                            .getText(R.string.order_confirm_phone).toString(), etPhone.getText().toString().trim()));
                    userPhone = etPhone.getText().toString().trim();
                } else {
                    if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                        AlertToast.alert(R.string.order_confirm_name_is_null);
                        return;
                    }
                    orderConsignee.setText(String.format(getResources()
                            .getText(R.string.order_confirm_consignee).toString(), etName.getText().toString().trim()));
                    consignee = etName.getText().toString().trim();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the personal-info screen (code 6) rebuilds the address; a
        // cancelled return keeps the old, possibly empty, value.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            address = getAddress();
            tvReceiveAddr.setText(address);
        }
    }

    /**
     * Looks up province, city, district and village names by the login user's area ids and joins
     * them with the building, unit and room numbers. Any missing row returns an empty string and
     * leaves userVillage unchanged.
     */
    private String getAddress() {
        LoginUserModel loginUserModel = GlobalConfig.getInstance().getLoginUserModel();
        String mProvince = "";
        String mCity = "";
        String mArea = "";
        String mVillage = "";
        try {
            AllAreaModel.AreaModel proVinceModel = dbManager.selector(AllAreaModel.AreaModel.class).where("areaId", "=", loginUserModel.getUserPro() + "").findFirst();
            AllAreaModel.AreaModel cityModel = dbManager.selector(AllAreaModel.AreaModel.class).where("areaId", "=", loginUserModel.getUserCity() + "").findFirst();
            AllAreaModel.AreaModel areaModel = dbManager.selector(AllAreaModel.AreaModel.class).where("areaId", "=", loginUserModel.getUserArea() + "").findFirst();
            AllAreaModel.AreaModel villageModel = dbManager.selector(AllAreaModel.AreaModel.class).where("areaId", "=", loginUserModel.getUserVillage() + "").findFirst();
            // An empty string here is what makes onBespeakCleanClick send the user to complete
            // their profile.
            if (proVinceModel == null || cityModel == null || areaModel == null || villageModel == null)
                return "";
            mProvince = proVinceModel.getAreaName();
            mCity = cityModel.getAreaName();
            mArea = areaModel.getAreaName();
            mVillage = villageModel.getAreaName();
            userVillage = villageModel.getAreaId();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Parts are appended without separators, with the fixed suffix words added after the
        // village, building, unit and room.
        StringBuffer addrBuffer = new StringBuffer();
        addrBuffer.append(mProvince);
        addrBuffer.append(mCity);
        addrBuffer.append(mArea);
        addrBuffer.append(mVillage + "小区");
        addrBuffer.append(loginUserModel.getStrUserBuild() + "号楼");
        addrBuffer.append(loginUserModel.getStrUserUnit() + "单元");
        addrBuffer.append(loginUserModel.getStrUserNum() + "室");
        return addrBuffer.toString();
    }

    /**
     * Loads the bookable dates and slots, builds the weeks/times arrays and only then attaches the
     * click listener that opens the wheel dialog.
     */
    private void getTimeSoftRequest() {
        showWaitingDialog();
        RequestParams params = new RequestParams("https://api.laundry-order.example/api/Recoverys/GetTimeSolt");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("userId", "" + PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id"));
        x.http().get(params, new HttpCommonCallBack<OrderRecoverListModel>(this, OrderRecoverListModel.class) {
            @Override
            protected void httpSuccess(OrderRecoverListModel model) {
                // A null model leaves weeks null and times empty; the listener is still attached,
                // and showSelectDialog returns at once for that state.
                if (model == null) {
                    AlertToast.alert("预约回收已满，暂不支持预约");
                } else {
                    weeks = new String[model.getDate().size()];
                    // Every date gets the same slot list copied into its row; for example 3 dates
                    // and 4 slots give a 3x4 table whose rows are identical.
                    times = new String[model.getDate().size()][model.getTime().size()];
                    for (int i = 0; i < model.getDate().size(); i++) {
                        weeks[i] = model.getDate().get(i);
                        for (int j = 0; j < model.getTime().size(); j++) {
                            times[i][j] = model.getTime().get(j);
                        }
                    }

                }
                layoutService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        showSelectDialog(CleanOrderConfirmActivity.this, weeks, times);
                    }
                });
                CleanOrderConfirmActivity.this.hideWaitingDialog();
            }
        });
    }

    /**
     * Builds a two-wheel picker of date and slot from the arrays passed in; left and right must be
     * parallel, with right[i] holding the slots for left[i].
     */
    private void showSelectDialog(final Context context, final String[] left, final String[][] right) {
        // no time slots were loaded
        if (left == null || left.length == 0 || right.length == 0) {
            return;
        }
        LinearLayout wheelLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.time_wheel_dialog, null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its content is set, so the custom layout replaces the window
        // content that the AlertDialog sets up on show.
        dialog.show();
        // Clearing these flags lets the dialog window take focus and interact with the input
        // method.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setContentView(wheelLayout);
        Button btnCancel = (Button) wheelLayout.findViewById(R.id.btn_cancel_time);
        Button btnConfirm = (Button) wheelLayout.findViewById(R.id.btn_confirm_time);
        TextView wheelTitle = (TextView) wheelLayout.findViewById(R.id.wheel_title);
        wheelTitle.setText("选择服务日期/时间");
        final WheelView wheelLeft = (WheelView) wheelLayout.findViewById(R.id.date_choose);
        wheelLeft.setVisibleItems(5);
        wheelLeft.setCyclic(true);
        wheelLeft.setAdapter(new ArrayWheelAdapter(left));

        final WheelView wheelRight = (WheelView) wheelLayout.findViewById(R.id.time_choose);
        wheelRight.setVisibleItems(5);
        wheelRight.setCyclic(true);
        // The slot wheel starts on the first date's slots, which matches the date wheel's starting
        // position.
        wheelRight.setAdapter(new ArrayWheelAdapter(right[0]));

        // Restores a previous choice by finding the shown day and time in the weeks/times fields,
        // which are the same arrays passed as left and right; with no match both wheels keep their
        // starting positions.
        for (int i = 0; i < weeks.length; i++) {
            if (TextUtils.equals(chooseDay.getText().toString(), weeks[i])) {
                for (int j = 0; j < times[i].length; j++) {
                    if (TextUtils.equals(chooseTime.getText().toString(), times[i][j])) {
                        wheelLeft.setCurrentItem(i);
                        wheelRight.setCurrentItem(j);
                    }
                }
            }
        }

        wheelLeft.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Changing the date swaps in that date's slots and centres the slot wheel; for
                // example 6 slots give 6 / 2 = 3, the fourth item.
                wheelRight.setAdapter(new ArrayWheelAdapter(right[newValue]));
                wheelRight.setCurrentItem(right[newValue].length / 2);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot is read from the row of the date currently selected, so the pair always
                // comes from matching arrays.
                int leftposition = wheelLeft.getCurrentItem();
                String vLeft = left[leftposition];
                String vRight = right[leftposition][wheelRight.getCurrentItem()];
                chooseDay.setVisibility(View.VISIBLE);
                chooseTime.setVisibility(View.VISIBLE);
                chooseDay.setText(vLeft);
                chooseTime.setText(vRight);
                date = vLeft;
                // a time slot reads "start-end"
                String[] time = vRight.split("-");
                // For example "09:00-11:00" gives startTime "09:00" and endTime "11:00"; a slot
                // with no dash would leave time with a single element.
                startTime = time[0];
                endTime = time[1];
                dialog.dismiss();
            }
        });
    }

    /**
     * Replaces the form with a no-network page whose button checks the network again, restores the
     * form and repeats the slot request, or shows a failure toast while still offline.
     */
    private void showNetErrorPage() {
        layoutCleanOrder.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyToast.setText(getText(R.string.empty_no_net));
        emptyPic.setBackgroundResource(R.drawable.icon_no_network);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtil.isNetworkAvailable(getApplicationContext())) {
                    layoutCleanOrder.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    // Reloading the slots rebuilds weeks/times and reattaches the picker listener;
                    // the address is not reloaded here.
                    getTimeSoftRequest();
                } else
                    AlertToast.alert(R.string.network_request_failure);
            }
        });
    }
}
