/*
 * Lets the user top up their account with a preset recharge option from a server-loaded grid or a
 * typed custom amount. The balance and phone shown come from the login model in GlobalConfig.
 * Typing a non-empty amount calls checkPayMent(-1) on the grid. Confirm posts either the selected
 * option's stand and gift money or the typed amount to create a recharge ticket. The ticket's
 * amounts and order code are then passed to RechargeConfirmActivity.
 */
package com.velritor.eds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.adapter.RechargeAdapter;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.AddRechargeTicketModel;
import com.velritor.eds.model.LoginUserModel;
import com.velritor.eds.model.RechargeListModel;
import com.velritor.eds.model.TicketByBalanceModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.GsonUtil;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.view.DeleteableEditText;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_recharge)
public class RechargeActivity extends BaseActivity {
    @ViewInject(R.id.refresh_home)
    private GridView ptrView;
    private RechargeAdapter rechargeAdapter;
    @ViewInject(R.id.edit_amount)
    private DeleteableEditText editAmount;
    @ViewInject(R.id.tv_account_balance)
    private TextView tvAccountBalance;

    @ViewInject(R.id.tv_user_tel)
    private TextView tvUserTel;

    private double userBalance;

    /**
     * Backing list handed to RechargeAdapter; server options are appended through the adapter's
     * addAll.
     */
    private List<RechargeListModel> recoveryPriceModels = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleContent(R.string.recharge_title);
        rechargeAdapter = new RechargeAdapter(this, recoveryPriceModels);
        ptrView.setAdapter(rechargeAdapter);
        getRechargeRequest();
        LoginUserModel model = GlobalConfig.getInstance().getLoginUserModel();
        userBalance = model.getUserBalance();
        tvUserTel.setText(model.getUserTel());
        tvAccountBalance.setText(getString(R.string.price_with, StringUtils.getPrice(userBalance)));
        // Any non-empty typed amount calls checkPayMent(-1), while the load handler calls
        // checkPayMent(0). Confirm uses the typed amount only when getSelectPay returns null.
        editAmount.setMyTextWatcher(new DeleteableEditText.MyTextWatcher() {
            @Override
            public void afterTextChanged() {
                if(!editAmount.getText().isEmpty()) {
                    rechargeAdapter.checkPayMent(-1);
                }
            }
        });
    }

    /**
     * Clears the typed amount.
     */
    public void setEditAmount() {
        editAmount.setText("");

    }
    @Event(R.id.btn_confirmpay)
    private void onBtnConfirmpayClick(View v) {
        showWaitingDialog();
        // A selected preset takes precedence over any typed amount.
        RechargeListModel rechargeListModel = rechargeAdapter.getSelectPay();
        RequestParams params = new RequestParams("https://api.recycling-service.example/api/Orders/AddrechargeTicket");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("userId", PreferenceHelper.readInt(EdsAplication.getContext(),
                "global_preference", "id") + "");

        if (rechargeListModel != null) {
            params.addBodyParameter("rechargeMoney", rechargeListModel.getStandMoney() + "");
            params.addBodyParameter("giftMoney", rechargeListModel.getGiftMoney() + "");
        } else {
            // The typed amount must be non-blank and parse above zero. For example, "0" or "-5"
            // shows a toast, hides the dialog already shown and returns without a request.
            if(StringUtils.isEmpty(editAmount.getText().toString().trim()) || StringUtils.toDouble(editAmount.getText().toString())<=0){
                AlertToast.alert(R.string.recharge_amount_valid);
                hideWaitingDialog();
                return;
            }
            // The trimmed text is sent as the recharge money, with a gift of zero.
            params.addBodyParameter("rechargeMoney", editAmount.getText().toString().trim());
            params.addBodyParameter("giftMoney", "0");
        }

        x.http().post(params, new HttpCommonCallBack<AddRechargeTicketModel>(this, AddRechargeTicketModel.class) {
            @Override
            protected void httpSuccess(AddRechargeTicketModel data) {
                hideWaitingDialog();
                Intent intent = new Intent(RechargeActivity.this, RechargeConfirmActivity.class);
                intent.putExtra("standMoney", data.getRechargeMoney());
                intent.putExtra("giftMoney", data.getGiftMoney());
                // amount is the returned recharge money turned into a double through its string
                // form; standMoney and giftMoney are passed raw.
                intent.putExtra("amount", StringUtils.toDouble(data.getRechargeMoney() + ""));
                intent.putExtra("order_sn", data.getRechargeOrderCode());
                startActivity(intent);
            }
        });

    }

    /**
     * Loads the preset options by GET and parses the body as a JSON array of RechargeListModel.
     * The options are appended to the adapter and the first is preselected with checkPayMent(0). A
     * null body adds nothing but still hides the dialog.
     */
    private void getRechargeRequest() {
        showWaitingDialog();
        RequestParams params = new RequestParams("https://api.recycling-service.example/api/Orders/GetRecharge");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        x.http().get(params, new HttpCommonCallBack<String>(this,String.class) {
            @Override
            protected void httpSuccess(String result) {
                if(result!=null) {
                    List<RechargeListModel> model = GsonUtil.json2Collection(result, new TypeToken<List<RechargeListModel>>() {
                    }.getType());
                    rechargeAdapter.addAll(model);
                    rechargeAdapter.checkPayMent(0);
                }
                hideWaitingDialog();
            }
        });
    }

    /**
     * Posts the ticket id to TicketByBalance. A positive owed amount opens RechargeConfirmActivity
     * for that owed sum; otherwise a success toast is shown. In both cases the screen finishes.
     */
    private void ticketByBalanceHttpRequest(AddRechargeTicketModel data) {
        RequestParams params = new RequestParams("https://api.recycling-service.example/api/Orders/TicketByBalance");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("id", data.getId() + "");
        x.http().post(params, new HttpCommonCallBack<TicketByBalanceModel>(this, TicketByBalanceModel.class) {
            @Override
            protected void httpSuccess(TicketByBalanceModel data) {
                hideWaitingDialog();

                if (StringUtils.toDouble(data.getOweMoney()) > 0) {
                    Intent intent = new Intent(RechargeActivity.this, RechargeConfirmActivity.class);
                    intent.putExtra("standMoney", data.getRechargeMoney());
                    intent.putExtra("giftMoney", data.getGiftMoney());
                    intent.putExtra("amount", StringUtils.toDouble(data.getOweMoney()));
                    intent.putExtra("order_sn", data.getRechargeOrderCode());
                    startActivity(intent);
                } else {
                    AlertToast.alert(R.string.recharge_success, Toast.LENGTH_SHORT);
                }
                finish();
            }
        });
    }
}
