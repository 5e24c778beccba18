/*
 * Shows the signed-in user's profile page: avatar, phone number, account balance and
 * cleaning-coupon amount, plus rows that each open another activity. Each resume and each
 * pull-down on the scroll view sends a user-info request. A successful reply is saved into
 * GlobalConfig, and initData then redraws the page from that stored model rather than from the
 * reply itself. A one-time login reward, flagged in shared preferences, is shown by initData as a
 * full-screen popup with a falling-flake animation and a sound. Each cast of the host to
 * MainActivity assumes the fragment is placed in that activity.
 */
package com.velritor.eds.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.activity.CleanRecordActivity;
import com.velritor.eds.activity.EdaishouPayActivity;
import com.velritor.eds.activity.LoginActivity;
import com.velritor.eds.activity.MainActivity;
import com.velritor.eds.activity.MyHeadInformationActivity;
import com.velritor.eds.activity.MyQRCodeActivity;
import com.velritor.eds.activity.OrderRecordActivity;
import com.velritor.eds.activity.PersonalInformationActivity;
import com.velritor.eds.activity.RechargeActivity;
import com.velritor.eds.activity.RecoverRecordActivity;
import com.velritor.eds.activity.SettingActivity;
import com.velritor.eds.activity.ShoppingCartActivity;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.LoginUserModel;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.view.FlakeView.FlakeView;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase;
import com.velritor.eds.view.pulltorefresh.PullToRefreshMyScrollView;

import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的界面
 */
public class FragmentMine extends BaseFragment {
    @ViewInject(R.id.layout_personal_information)//个人信息
    private RelativeLayout layoutPersonalInformation;
    @ViewInject(R.id.layout_recover_record)//回收记录
    private RelativeLayout layoutRecoverRecord;
    @ViewInject(R.id.layout_order_record)//电商订单
    private RelativeLayout layoutOrderRecord;
    /**
     * Pull-to-refresh scroll container for the whole page; only pulling from the top is enabled,
     * and each pull sends a new user-info request.
     */
    @ViewInject(R.id.ptrv_order_list)
    private PullToRefreshMyScrollView ptrvOrderList;
    @ViewInject(R.id.image_user)
    private ImageView imageUser;
    @ViewInject(R.id.tv_user_tel)
    private TextView tvUserTel;
    @ViewInject(R.id.tv_price)
    private TextView tvPrice;
    @ViewInject(R.id.tv_clean_coupons)
    private TextView tvCleanCoupons;


    /**
     * Inflated once and cached so the fragment keeps its views and injected fields when its view
     * is created again.
     */
    private View rootView;
    /**
     * Kept as a field so the tap listener, built before the popup is assigned, can still dismiss
     * it when tapped.
     */
    private PopupWindow pop;
    /**
     * Replaced with a new instance before each reward popup, because the popup adds it to its own
     * container.
     */
    private FlakeView flakeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later onCreateView the cached root is handed to removeSelfFromParent and returned,
        // and initView is not run again, so listeners and the first data fill happen once per
        // instance.
        if (rootView != null) {
            removeSelfFromParent(rootView);
        } else {
            rootView = inflate(R.layout.fragment_mine);
            initView();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the user from the server every time the page comes back into view, including
        // after any activity started from here returns.
        getUserRequest();
    }


    private void initView() {

        setTitleContent(R.string.my);
        // The title bar's right text view is reused as a settings button: sized from dimension
        // resources, given 10px top and bottom and 20px right margins, and a selector background.
        topbarRightTv.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topbarRightTv.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.addr_add_height);
        params.width = (int) getResources().getDimension(R.dimen.addr_add_width);
        params.setMargins(0, 10, 20, 10);
        topbarRightTv.setLayoutParams(params);
        topbarRightTv.setBackgroundResource(R.drawable.selector_mine_set);
        topbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });
        // Only pull-down is enabled, so onPullUpToRefresh below has nothing to do.
        ptrvOrderList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrvOrderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getUserRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        // Fills the page at once from the stored model when logged in; otherwise the fields keep
        // their layout values until a later request succeeds while logged in.
        if (((MainActivity) getActivity()).isLogin()) {
            initData();
        }


    }

    /**
     * Tapping the coupon area reloads the page from the stored model when logged in, otherwise
     * opens the login screen.
     */
    @Event(value = {R.id.layout_information_coupon})
    private void onLoginClick(View v) {
        if (((MainActivity) getActivity()).isLogin()) {
            initData();
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }
    /**
     * Reads the logged-in user from GlobalConfig, so each caller checks isLogin first; a null
     * model here would throw on the first getter.
     */
    private void initData() {

        // The default avatar drawable is shown both while the photo loads and if loading fails.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.admin_default)
                .setFailureDrawableId(R.drawable.admin_default)
                .build();
        LoginUserModel userModel = GlobalConfig.getInstance().getLoginUserModel();
        x.image().bind(imageUser, userModel.getUserPhoto(), imageOptions);
        //是否有待展示的登录奖励
        if (PreferenceHelper.readBoolean(getActivity(), "global_preference", "money_come")) {
            flakeView = new FlakeView(getActivity());
            PreferenceHelper.write(getActivity(), "global_preference", "money_come", false);
            // The popup is anchored on the balance text; the stored float amount is formatted by
            // StringUtils.getPrice, and passing true means the timed flake-clearing thread is not
            // started, so the flakes stay until the popup is tapped.
            showPopWindows(tvPrice, StringUtils.getPrice(PreferenceHelper.readFloat(getActivity(), "global_preference", "money_get")), true);
        }

        tvUserTel.setText(userModel.getUserTel());
        //账户余额
        tvPrice.setText(getString(R.string.price_with, StringUtils.getPrice(userModel.getUserBalance())));
        //清洗券
        tvCleanCoupons.setText(getString(R.string.price_with, StringUtils.getPrice(userModel.getRechargeTicket())));


    }

    @Event(value = {R.id.my_head_information})
    private void OnHeadImfromationClick(View v) {
        startActivity(new Intent(getActivity(), MyHeadInformationActivity.class));
    }

    @Event(value = {R.id.layout_edaishou_pay})
    private void onEdaishouPayClick(View v) {
        startActivity(new Intent(getActivity(), EdaishouPayActivity.class));
    }

    @Event(value = {R.id.layout_recover_record})
    private void onRecoverRecordClick(View v) {
        startActivity(new Intent(getActivity(), RecoverRecordActivity.class));
    }

    @Event(value = {R.id.layout_clean_record})
    private void onCleanRecordClick(View v) {
        startActivity(new Intent(getActivity(), CleanRecordActivity.class));
    }

    @Event(value = {R.id.layout_order_record})
    private void onOrderRecordClick(View v) {
        startActivity(new Intent(getActivity(), OrderRecordActivity.class));
    }

    @Event(value = {R.id.btn_shoppingCart})
    private void onShoppingCartClick(View v) {
        startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
    }

    @Event(value = {R.id.layout_personal_information})
    private void onPresonalInformationClick(View v) {
        startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
    }

    @Event(value = {R.id.tv_zxing})
    private void onZxingClick(View v) {
        startActivity(new Intent(getActivity(), MyQRCodeActivity.class));
    }

    @Event(value = {R.id.rl_recharge})
    private void onRechargeClick(View v) {
        Intent rechargeIntent = new Intent(getActivity(),RechargeActivity.class);
        startActivity(rechargeIntent);

    }

    /**
     * Sends a GET with the auth header and the stored user id turned into a string;
     * HttpCommonCallBack parses the reply into LoginUserModel and calls one of the three overrides
     * below.
     */
    private void getUserRequest() {
        RequestParams params = new RequestParams("https://api.service-host.example/api/Users/getUserinfo");
        //额外添加的请求头
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("id", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id") + "");
        x.http().get(params, new HttpCommonCallBack<LoginUserModel>(this, LoginUserModel.class) {


            @Override
            protected void httpSuccess(LoginUserModel result) {
                    // Only a non-null user updates the shared model and the page, and the page is
                    // redrawn only if the host still reports a login.
                    if (result != null) {
                        ptrvOrderList.onRefreshComplete();
                        // Saving must come first because initData reads the user from
                        // GlobalConfig, not from result.
                        GlobalConfig.getInstance().saveUserData(result);
                        if (((MainActivity) getActivity()).isLogin()) {
                            initData();
                        }
                    }
            }

            @Override
            protected void httpFaild(String status, String msg) {
                // Failure and error keep the base handling, then stop the refresh spinner so the
                // scroll view does not stay in its refreshing state.
                super.httpFaild(status, msg);
                ptrvOrderList.onRefreshComplete();
            }

            @Override
            protected void httpError(String errorMsg) {
                super.httpError(errorMsg);
                ptrvOrderList.onRefreshComplete();
            }
        });
    }

    /**
     * Builds, shows and returns a full-screen popup with the amount, the flake view and a sound.
     * flakeView must be a fresh view with no parent, since a view that already has a parent cannot
     * be added to the container again.
     */
    private PopupWindow showPopWindows(View parent, String moneyStr, final boolean show) {
        View popview = getActivity().getLayoutInflater().inflate(R.layout.view_login_reward, null);
        TextView money = (TextView) popview.findViewById(R.id.tv_money);
        money.setText(moneyStr);
        final LinearLayout container = (LinearLayout) popview.findViewById(R.id.container);
        container.addView(flakeView);
        // The activity's window background is switched to black before the popup appears.
        getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        flakeView.addFlakes(0);
        flakeView.setLayerType(View.LAYER_TYPE_NONE, null);

        // A tap anywhere in the popup first removes the flake view from the container, then
        // dismisses the popup.
        popview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (container != null) {
                    container.removeAllViews();
                }
                pop.dismiss();
            }
        });
        pop = new PopupWindow(popview, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // With a background set, outside-touchable and focusable, a touch outside the popup or the
        // back key also closes it.
        ColorDrawable dw = new ColorDrawable(getResources().getColor(
                R.color.half_color));

        pop.setBackgroundDrawable(dw);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // The worker waits 2000 ms off the UI thread, then clears the container on the UI thread;
        // it is started only when show is false.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            container.removeAllViews();
                        }

                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        if (!show) {
            thread.start();
        }

        // The shake sound is played each time a popup is shown.
        MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.shake);
        mp.start();
        return pop;
    }
}
