/*
 * Shows the signed-in user's cart from one GET of up to 100 items and lets the user select items,
 * check out, or delete them. The list lives in localeCartList, which the adapter shares. The
 * adapter reports selection changes through refresh() and quantity changes through onNumChange(),
 * which reloads from the server. A top-bar toggle flips isEdit, so the bottom button either opens
 * order confirmation with the selected items or asks to delete them. A broadcast with action
 * action_shopping_refresh also reloads the cart; its receiver is registered in onCreate and
 * removed in onDestroy.
 */
package com.velritor.eds.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.adapter.ShoppingCartAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.common.callback.OnNumChangeListener;
import com.velritor.eds.common.callback.RefreshCallBack;
import com.velritor.eds.model.ShoppingCartModel;
import com.velritor.eds.model.ShoppingCartModel.CartModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.NetWorkUtil;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.utils.SystemTool;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase;
import com.velritor.eds.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 购物车页面：1、我的购物车列表；2、全选非全选；
 * 3、删除所有选择的商品
 */
@ContentView(R.layout.activity_shopping_cart)
public class ShoppingCartActivity extends BaseActivity implements RefreshCallBack, OnNumChangeListener {

    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;
    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;
    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;

    @ViewInject(R.id.cb_cart_all)
    private CheckBox cbCartAll;
    @ViewInject(R.id.tv_cart_total_price)
    private TextView totalPrice;
    @ViewInject(R.id.tv_cart_freight)
    private TextView tvFreight;
    @ViewInject(R.id.tv_cart_settlement)
    private TextView tvSettlement;
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.data_list)
    private PullToRefreshListView pullToRefreshListView;
    @ViewInject(R.id.ll_cart)
    private RelativeLayout rlBottomCart;
    @ViewInject(R.id.ll_cart_total)
    private LinearLayout llCartTotal;

    private ShoppingCartAdapter shoppingCartAdapter;
    /**
     * Backing list handed to the adapter when it is built. Each load clears and refills it in
     * place, so the adapter keeps the same reference.
     */
    private ArrayList<CartModel> localeCartList;

    /**
     * True while the bottom button deletes instead of settling. The totals row and the freight
     * text are hidden during that time.
     */
    private boolean isEdit = false;
    private int type = 0;//type = 0 全选框回调同步全选状态，type = 1 忽略回调，避免清空已选商品
    /**
     * Set only by the empty-cart and network-error pages. It decides whether the shared page
     * button goes to the main screen or retries the load.
     */
    private boolean isEmpty = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.shopping_cart_title);

        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("action_shopping_refresh");
        // Registered before the first load, so a refresh broadcast at any point in the session
        // triggers getMyCartRequest.
        registerReceiver(refreshReceiver, refreshFilter);

        // initView must run before getMyCartRequest, because the request callback writes into
        // localeCartList and the adapter that initView creates.
        initView();
        getMyCartRequest();
    }

    private void initView() {
        // The edit toggle stays hidden until a load returns at least one item.
        topbarRightTv.setVisibility(View.GONE);
        topbarRightTv.setText(getResources().getString(R.string.shopping_cart_right));
        topbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode restores the totals and relabels the button in the
                // shopping_cart_balance format with the selection count; for example, 3 selected
                // items puts "3" into that format.
                if(isEdit){
                    isEdit = false;
                    llCartTotal.setVisibility(View.VISIBLE);
                    tvFreight.setVisibility(View.VISIBLE);
                    topbarRightTv.setText(getResources().getString(R.string.shopping_cart_right));
                    tvSettlement.setText(String.format(getResources().getText(R.string.shopping_cart_balance).toString(),
                            ""+shoppingCartAdapter.getSelectGoods().size()));
                }else{
                    isEdit = true;
                    llCartTotal.setVisibility(View.GONE);
                    tvFreight.setVisibility(View.GONE);
                    tvSettlement.setText("删除");
                    topbarRightTv.setText("完成");
                }
            }
        });
        totalPrice.setText(String.format(getResources().getText(R.string.tape_price).toString(), StringUtils.getPrice(0.00)));
        tvSettlement.setText(String.format(getResources().getText(R.string.shopping_cart_balance).toString(), "0"));
        cbCartAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a user change (type 0) pushes the box state to the adapter. refresh() sets
                // type 1 while it unticks the box, so the items still selected are not cleared.
                if (type == 0) {
                    shoppingCartAdapter.setIsAllSelect(isChecked);
                }
            }
        });
        // Pull gestures are off, so reloading happens only through requests, broadcasts, quantity
        // changes and the empty-page button.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        localeCartList = new ArrayList<>();
        shoppingCartAdapter = new ShoppingCartAdapter(this, localeCartList);
        shoppingCartAdapter.setCallBack(this);
        shoppingCartAdapter.setNumChangeListener(this);
        pullToRefreshListView.setAdapter(shoppingCartAdapter);
        // The screen starts on the empty or no-network page; a non-empty load later swaps in the
        // list.
        if (NetWorkUtil.isNetworkAvailable(this)) {
            showEmptyPage();
        } else {
            showNetErrorPage();
        }
    }

    /**
     * 结算按钮
     */
    @Event(value = R.id.tv_cart_settlement)
    private void onSettlementClick(View v) {
        // In edit mode the same button confirms deletion of the selected items. Otherwise it
        // passes them to order confirmation as a serializable extra under the key cartlist.
        if (isEdit) {
            if (shoppingCartAdapter.getSelectGoods() != null && !shoppingCartAdapter.getSelectGoods().isEmpty()) {
                showDeleteDialog();
            } else {
                AlertToast.alert("请选择要删除的商品");
            }
        } else {
            if (shoppingCartAdapter.getSelectGoods() != null && !shoppingCartAdapter.getSelectGoods().isEmpty()) {
                Intent intent = new Intent(this, OrderConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cartlist", shoppingCartAdapter.getSelectGoods());
                intent.putExtras(bundle);

                startActivity(intent);
            } else {
                AlertToast.alert("请选择要结算的商品");
            }
        }
    }

    /**
     * 我的购物车
     */
    private void getMyCartRequest() {
        showWaitingDialog();
        RequestParams requestParams = new RequestParams("https://api.shop-backend.example/api/Carts/GetMyCart");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        // The user id is read as an int stored under id in global_preference.
        requestParams.addQueryStringParameter("userId", "" + PreferenceHelper.readInt(EdsAplication.getContext(),
                "global_preference", "id"));

        // Only the first page of 100 is requested, so a larger cart shows at most 100 rows.
        requestParams.addQueryStringParameter("pageIndex", "1");
        requestParams.addQueryStringParameter("pageSize", "100");
        x.http().get(requestParams, new HttpCommonCallBack<ShoppingCartModel>(this, ShoppingCartModel.class) {
            @Override
            protected void httpSuccess(ShoppingCartModel model) {
                LogUtil.d("onSuccess" + model);
                hideWaitingDialog();

                // A null or empty list shows the empty-cart page and hides the edit toggle.
                if (model.getDataList() != null && !model.getDataList().isEmpty()) {
                    topbarRightTv.setVisibility(View.VISIBLE);
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    rlBottomCart.setVisibility(View.VISIBLE);

                    // The list is refilled in place before notifyDataSetChanged, so the adapter
                    // draws the new rows.
                    localeCartList.clear();
                    localeCartList.addAll(model.getDataList());

                    shoppingCartAdapter.notifyDataSetChanged();

                    // The total is computed from whatever the adapter currently reports as
                    // selected, not from the whole cart.
                    totalPrice.setText(String.format(getResources().getText(R.string.tape_price).toString(), "" +
                            getTotalPrice()));
                } else {
                    topbarRightTv.setVisibility(View.GONE);
                    showEmptyPage();
                }
            }

            @Override
            protected void httpError(String errorMessage) {
                super.httpError(errorMessage);
                // Any failure shows the network-error page, whose button then retries, because
                // showNetErrorPage sets isEmpty to false.
                showNetErrorPage();
            }
        });
    }

    /**
     * 删除购物车里选中的商品
     */
    private void deleteCartRequest() {
        // The empty check also protects the substring below, which would receive -1 from
        // lastIndexOf when no id was appended.
        if (shoppingCartAdapter.getSelectGoods().isEmpty()) {
            AlertToast.alert("请选择要删除的商品");
        } else {
            showWaitingDialog();
            RequestParams requestParams = new RequestParams("https://api.shop-backend.example/api/Carts/DeleteCart");
            requestParams.addHeader("Authorization", CommonUtils.getAuthorization());

            requestParams.addBodyParameter("userId", "" + PreferenceHelper.readInt(EdsAplication.getContext(),
                    "global_preference", "id"));
            // Product ids are joined with commas and the trailing comma is cut; for example, ids
            // 12 and 34 become "12,34".
            StringBuilder productIds = new StringBuilder();
            for (CartModel cartModel : shoppingCartAdapter.getSelectGoods()) {
                productIds.append(cartModel.getProductId() + ",");
            }
            requestParams.addBodyParameter("productIds", productIds.toString().substring(0, productIds.lastIndexOf(",")));
            x.http().post(requestParams, new HttpCommonCallBack<String>(this, String.class) {
                @Override
                protected void httpSuccess(String model) {
                    LogUtil.d("onSuccess" + model);
                    hideWaitingDialog();

                    // With type at 0, unticking the box lets the listener clear the adapter's
                    // selection. setIsAllSelect(false) then clears it directly, since an already
                    // unticked box fires no change.
                    type = 0;
                    cbCartAll.setChecked(false);
                    shoppingCartAdapter.setIsAllSelect(false);

                    totalPrice.setText(String.format(getResources().getText(R.string.tape_price).toString(), StringUtils
                            .getPrice(0.00)));
                    // Reloads the cart so the deleted items disappear from the list.
                    getMyCartRequest();
                }

                @Override
                protected void httpError(String errorMessage) {
                    super.httpError(errorMessage);
                    showNetErrorPage();
                }
            });
        }
    }

    /**
     * 选择某一样商品后的接口回调
     */
    @Override
    public void refresh() {
        // Compares the selection count with the cart size. With 2 of 3 selected, the box is
        // unticked under type 1, so the 2 selections stay. With 3 of 3, it is ticked under type 0,
        // and the listener reselects everything.
        if (localeCartList.size() != shoppingCartAdapter.getSelectGoods().size()) {
            type = 1;
            cbCartAll.setChecked(false);
            type = 0;
        } else {
            type = 0;
            cbCartAll.setChecked(true);
        }
        totalPrice.setText(String.format(getResources().getText(R.string.tape_price).toString(), "" + getTotalPrice()));
        // In edit mode the button keeps its delete label instead of the count.
        if (!isEdit) {
            tvSettlement.setText(String.format(getResources().getText(R.string.shopping_cart_balance).toString(),
                    "" + shoppingCartAdapter.getSelectGoods().size()));
        }
    }

    private String getTotalPrice() {
        double sumAmount = 0;
        for (int i = 0; i < shoppingCartAdapter.getSelectGoods().size(); i++) {
            CartModel item = shoppingCartAdapter.getSelectGoods().get(i);
            double quantity = StringUtils.toDouble("" + item.getAddNum());
            double price = item.getProductSalePrice();
            sumAmount += quantity * price;
        }
        return StringUtils.getPrice(sumAmount);
    }

    @Event(value = R.id.btn_empty)
    private void onGotoMainClick(View v) {
        // On the empty-cart page this opens MainActivity with CLEAR_TOP and asks for the tab
        // labelled 购物. On the network-error page it retries the load instead.
        if (isEmpty) {
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra
                    ("currenttab", "购物"));
        } else {
            getMyCartRequest();
        }
    }

    /**
     * Both pages share one layout and button; only isEmpty, the text, the image and the button
     * label differ.
     */
    private void showEmptyPage() {
        isEmpty = true;

        emptyLayout.setVisibility(View.VISIBLE);
        rlBottomCart.setVisibility(View.GONE);
        emptyToast.setText(getText(R.string.empty_shoppingcart_toast));
        emptyPic.setBackgroundResource(R.drawable.icon_shoppingcar_nor);
        pullToRefreshListView.setVisibility(View.GONE);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(getResources().getText(R.string.empty_goto_shop));
    }

    private void showNetErrorPage() {
        isEmpty = false;

        emptyLayout.setVisibility(View.VISIBLE);
        rlBottomCart.setVisibility(View.GONE);
        emptyToast.setText(getText(R.string.empty_no_net));
        emptyPic.setBackgroundResource(R.drawable.icon_no_network);
        pullToRefreshListView.setVisibility(View.GONE);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
    }

    @Override
    public void onNumChange(View view) {
        // A quantity change reloads the whole cart from the server instead of updating rows
        // locally.
        getMyCartRequest();
    }

    /**
     * 弹出删除dialog
     */
    private void showDeleteDialog() {
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_common, null);
        // On API 16 and below, the dialog content gets 15dp of side padding.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            mView.setPadding(SystemTool.dp2px(this, 15), 0, SystemTool.dp2px(this, 15), 0);
        }
        TextView content = (TextView) mView.findViewById(R.id.dialog_title_content);
        content.setGravity(Gravity.CENTER);
        content.setText(R.string.shopping_delete);

        Button btnSure = (Button) mView.findViewById(R.id.dialog_btn_sure);
        Button btnCancel = (Button) mView.findViewById(R.id.dialog_btn_cancel);
        final Dialog dialog = new Dialog(this, R.style.Base_Dialog);
        dialog.setContentView(mView);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request only starts here; its result arrives asynchronously after the
                // dialog is gone.
                deleteCartRequest();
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
     * 收到刷新广播后请求更新购物车数据
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getMyCartRequest();
        }
    };

    @Override
    public void onDestroy() {
        if (refreshReceiver != null) {
            // This pairs with the registration in onCreate; skipping it would leak the receiver
            // past the activity.
            unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }
}
