/*
 * Shows one product's detail screen: a snapping two-page layout with an image pager, name, prices
 * and sale count on top, and an HTML description in a WebView below. On creation it reads the
 * product id from the launching intent and fetches the detail with an authorized GET; success
 * fills the views from the returned model, while failure swaps everything for a retry page.
 * Buying, adding to cart and opening the cart all require login: when logged out each launches the
 * login screen with its own request code, and onActivityResult resumes that same action only on
 * RESULT_OK. Buying reuses the loaded model to build a one-item order list, while adding to cart
 * posts the chosen quantity and shows a confirmation dialog.
 */
package com.velritor.eds.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.adapter.HomepagePicAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.fragment.BigPicFragment;
import com.velritor.eds.model.ProductDetailModel;
import com.velritor.eds.model.ShoppingCartModel;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.utils.SystemTool;
import com.velritor.eds.view.AddSubtracterTextView;
import com.velritor.eds.view.snapscrollview.McoyProductContentPage;
import com.velritor.eds.view.snapscrollview.McoyProductDetailInfoPage;
import com.velritor.eds.view.snapscrollview.McoySnapPageLayout;
import com.velritor.eds.view.vpi.PageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述：商品详情
 */
@ContentView(R.layout.activity_detail)
public class DetailActivity extends BaseActivity {

    /**
     * Hosts two pages built in initView: the info page on top and the web description page below;
     * it is hidden on network errors and shown again after a successful load.
     */
    @ViewInject(R.id.flipLayout)
    private McoySnapPageLayout mcoySnapPageLayout = null;
    /**
     * These views are not injected; initView looks them up inside the two snap pages, so they stay
     * null until initView has run.
     */
    private ViewPager bigpicVp;
    private TextView productName;
    private TextView tvOriginalPrice;
    private TextView tvSalePrice;
    private TextView productNum;
    private PageIndicator pageIndicator;
    @ViewInject(R.id.detail_addsub)
    private AddSubtracterTextView addSubtracterView;
    @ViewInject(R.id.rl_bottom)
    private RelativeLayout rlBottom;
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;
    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;
    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;

    private WebView wvDetail;
    private String productId;
    /**
     * Set only by a successful detail request; setDetailInfo and gotoOrderConfirm read it and rely
     * on it being loaded.
     */
    private ProductDetailModel detailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.product_detail_title);
        // initView must run first, because it reads productId from the intent and binds the views
        // that the request callbacks later fill.
        initView();
        getProductDetailRequest();
    }

    private void initView() {
        topbarRightTv.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topbarRightTv.getLayoutParams();
        layoutParams.height = (int) getResources().getDimension(R.dimen.addr_add_height);
        layoutParams.width = (int) getResources().getDimension(R.dimen.addr_add_width);
        // setMargins takes raw pixels, so these offsets do not scale with screen density, unlike
        // the dimension-based width and height above.
        layoutParams.setMargins(0, 10, 20, 10);
        topbarRightTv.setLayoutParams(layoutParams);
        topbarRightTv.setBackgroundResource(R.drawable.selector_icon_topbar_cart);

        // The cart icon uses request code 4; onActivityResult maps 4 back to opening the cart once
        // login succeeds.
        topbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入购物车
                if (isLogin()) {
                    //登录后进入购物车
                    startActivity(new Intent(DetailActivity.this, ShoppingCartActivity.class));
                } else {
                    //未登录进入登录界面
                    Intent intent = new Intent(DetailActivity.this, LoginActivity.class);
                    intent.putExtra("gotologin", 4);
                    startActivityForResult(intent, 4);
                }
            }
        });
        // Each page wraps a layout inflated with no parent; the snap layout takes ownership of
        // both through setSnapPages.
        McoyProductDetailInfoPage topPage = new McoyProductDetailInfoPage(this,
                this.getLayoutInflater().inflate(R.layout.mcoy_produt_detail_layout, null));
        McoyProductContentPage bottomPage = new McoyProductContentPage(this,
                this.getLayoutInflater().inflate(R.layout.mcoy_product_content_page, null));

        mcoySnapPageLayout.setSnapPages(topPage, bottomPage);
        productName = (TextView) topPage.getRootView().findViewById(R.id.product_name);
        tvOriginalPrice = (TextView) topPage.getRootView().findViewById(R.id.tv_original_price);
        tvSalePrice = (TextView) topPage.getRootView().findViewById(R.id.tv_sale_price);
        productNum = (TextView) topPage.getRootView().findViewById(R.id.product_num);
        bigpicVp = (ViewPager) topPage.getRootView().findViewById(R.id.bigpic_vp);
        pageIndicator = (PageIndicator)
                topPage.getRootView().findViewById(R.id.bigpic_indicator);
        wvDetail = (WebView) bottomPage.getRootView().findViewById(R.id.wv_detail);
        addSubtracterView.setType(0);
        productId = getIntent().getStringExtra("productId");

    }

    /**
     * Request code 2 makes onActivityResult continue to order confirmation after a successful
     * login.
     */
    @Event(R.id.detail_buy)
    private void onBuyNowClick(View view) {

        if (isLogin()) {//登录后走结算的流程
            gotoOrderConfirm();
        } else {//未登录的时候进入到登录界面
            Intent intent = new Intent(DetailActivity.this, LoginActivity.class);
            intent.putExtra("gotologin", 4);
            startActivityForResult(intent, 2);
        }

    }

    /**
     * Request code 3 makes onActivityResult repeat the add-to-cart request after a successful
     * login.
     */
    @Event(R.id.detail_cart)
    private void onAddCartClick(View view) {
        //添加到购物车
        if (isLogin()) {//已登录添加
            addToCartRequest();

        } else {//未登录进入登录界面
            Intent intent = new Intent(DetailActivity.this, LoginActivity.class);
            intent.putExtra("gotologin", 4);
            startActivityForResult(intent, 3);
        }

    }

    /**
     * The retry button and the empty-state picture both simply re-run the detail request, which
     * shows the waiting dialog again.
     */
    @Event(R.id.btn_empty)
    private void onBtnEmptyClick(View view) {
        //重新获取数据
        getProductDetailRequest();
    }

    @Event(R.id.pic_empty)
    private void onEmptyClick(View view) {

        //重新获取数据
        getProductDetailRequest();

    }

    /**
     * 获取商品详情
     */
    private void getProductDetailRequest() {

        showWaitingDialog();
        RequestParams params = new RequestParams("https://api.store.example/api/Products/GetProductDetail");
        //添加请求头
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        // productId comes from the intent extra read in initView.
        params.addQueryStringParameter("productId", productId);
        x.http().get(params, new HttpCommonCallBack<ProductDetailModel>(this, ProductDetailModel.class) {

            @Override
            protected void httpSuccess(ProductDetailModel result) {
                LogUtil.d("onSuccess");
                DetailActivity.this.hideWaitingDialog();
                // Undoes showNetErrorPage, so a retry that succeeds restores the bottom bar and
                // the snap pages.
                rlBottom.setVisibility(View.VISIBLE);
                mcoySnapPageLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                detailModel = result;
                setDetailInfo();

            }

            @Override
            protected void httpError(String errorMsg) {
                super.httpError(errorMsg);

                // Any failure, including one reported by the common callback, replaces the detail
                // view with the no-network page.
                showNetErrorPage();

            }


        });
    }

    /**
     * 加入购物车
     */
    private void addToCartRequest() {

        showWaitingDialog();
        RequestParams params = new RequestParams("https://api.store.example/api/Carts/AddToCart");
        //添加请求头
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        // The body sends the product, the user id stored as an int under "id" in the
        // "global_preference" file and turned into text, and the current counter value as the
        // quantity.
        params.addBodyParameter("productId", productId);
        params.addBodyParameter("userId", "" + PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id"));
        params.addBodyParameter("addNum", "" + addSubtracterView.getNum());
        x.http().post(params, new HttpCommonCallBack<String>(this, String.class) {

            @Override
            protected void httpSuccess(String model) {
                LogUtil.d("onSuccess" + model);
                DetailActivity.this.hideWaitingDialog();
                //显示加入购物车成功后的弹框界面
                DetailActivity.this.showDialog();

            }

            @Override
            protected void httpError(String errorMsg) {
                super.httpError(errorMsg);
                // A failed add also hides the already loaded product and shows the retry page,
                // whose button reloads the detail.
                showNetErrorPage();
            }

        });
    }

    private void setDetailInfo() {
        // Gives the pager a fixed view id before the adapter is attached.
        bigpicVp.setId(100);
        List<Fragment> picFragList = new ArrayList<>();
        // The picture field is a comma-separated list; for example "a.jpg,b.jpg" becomes two
        // BigPicFragment pages in that order.
        String [] picArray = detailModel.getProductPic().split(",");
        if (picArray != null && picArray.length > 0) {
            for (int i=0;i<picArray.length;i++){
                picFragList.add(BigPicFragment.newInstants(this, picArray[i], true));
            }

            if (picFragList != null && !picFragList.isEmpty()) {
                HomepagePicAdapter hpAdapter = new HomepagePicAdapter(getSupportFragmentManager(), picFragList);
                bigpicVp.setAdapter(hpAdapter);
                // 设置当前页面的index
                bigpicVp.setCurrentItem(0);
                // The indicator is bound after the adapter is set so it can read the page count.
                pageIndicator.setViewPager(bigpicVp);
            }
        }
        // The description is wrapped in a full HTML page before loading so its images fit the
        // screen width.
        showWebView(getHtmlData(detailModel.getProductDesc()));
        if (StringUtils.isEmpty(detailModel.getProductName())){
            productName.setText("");
        }else{
            productName.setText(detailModel.getProductName());
        }
        // Both prices go through StringUtils.getPrice and are placed into localized format
        // strings.
        tvSalePrice.setText(String.format(getResources().getText(R.string.product_detail_price).toString(),
                StringUtils.getPrice(detailModel.getProductSalePrice())));
        tvOriginalPrice.setText(String.format(getResources().getText(R.string.product_original_price).toString()
                ,StringUtils.getPrice(detailModel.getProductOriginalPrice())));
        // The server's purchase limit caps how high the quantity counter can go.
        addSubtracterView.setMaxNumber(detailModel.getProductLimit());
        // Despite the resource name, the value shown here is the product's sale count.
        productNum.setText(String.format(getResources().getText(R.string.product_limit).toString(),""+detailModel.getProductSaleCount()));



    }

    /**
     * webview加载html格式
     * @param webUrl
     */
    private void showWebView(String webUrl) {
        // WebView加载web资源
        wvDetail.loadDataWithBaseURL(null, webUrl, "text/html", "UTF-8", null);
        WebViewClient webClient = new WebViewClient() {

            // On any certificate error the request is cancelled, so that resource is not loaded.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载
                handler.cancel();
            }

            // Returning true consumes every link tap inside the description, so the WebView never
            // navigates away from it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 拦截页面内的链接跳转
                return true;
            }
        };
        wvDetail.setWebViewClient(webClient);
    }

    /**
     * 更改html文本为可显示格式
     * @param bodyHTML
     * @return
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        String html = "<html>" + head + "<body>" + bodyHTML + "</body></html>";
        return html;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch requires RESULT_OK, so a login that is cancelled or fails leaves the screen
        // as it was.
        if (2 == requestCode && RESULT_OK == resultCode) {
            //登录成功后走结算的流程
            gotoOrderConfirm();
        } else if (3 == requestCode && RESULT_OK == resultCode) {
            //登录成功后添加到购物车
            addToCartRequest();

        } else if (4 == requestCode && RESULT_OK == resultCode) {
            //登录成功后进入购物车
            startActivity(new Intent(this, ShoppingCartActivity.class));

        }
    }

    /**
     * 去确认订单页的操作
     */
    private void gotoOrderConfirm() {
        ArrayList<ShoppingCartModel.CartModel> goodslist = new ArrayList<ShoppingCartModel.CartModel>();
        ShoppingCartModel.CartModel cartModel = new ShoppingCartModel.CartModel();
        cartModel.setProductId(detailModel.getProductId());
        cartModel.setAddNum(addSubtracterView.getNum());
        cartModel.setProductName(detailModel.getProductName());
        cartModel.setProductOriginalPrice(detailModel.getProductOriginalPrice());
        cartModel.setProductSalePrice(detailModel.getProductSalePrice());
        cartModel.setProductThumburl(detailModel.getProductThumburl());
        goodslist.add(cartModel);
        Intent intent = new Intent(this, OrderConfirmActivity.class);
        Bundle bundle = new Bundle();
        // The list goes in as a Serializable under "cartlist", and "isdetailpay" set to true marks
        // the order as coming from this screen rather than from the cart.
        bundle.putSerializable("cartlist", goodslist);
        bundle.putBoolean("isdetailpay", true);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * 展示网络错误界面
     */
    private void showNetErrorPage() {
        rlBottom.setVisibility(View.GONE);
        mcoySnapPageLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        // The empty layout is shared, so its text, picture and button are all set here for the
        // no-network case.
        emptyToast.setText(getText(R.string.empty_no_net));
        emptyPic.setBackgroundResource(R.drawable.icon_no_network);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
    }

    /**
     * 弹框
     */
    private void showDialog() {
        //填充布局
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_common, null);
        //设置padding
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN){
            // Older devices, at or below API level 16, get 15dp side padding added to the dialog
            // content.
            mView.setPadding(SystemTool.dp2px(this,15),0,SystemTool.dp2px(this,15),0);
        }
        TextView content = (TextView) mView.findViewById(R.id.dialog_title_content);
        content.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        content.setText(R.string.shopping_add_success);
        Button btnSure = (Button) mView.findViewById(R.id.dialog_btn_sure);
        btnSure.setText(R.string.shopping_goto_cart);
        Button btnCancel = (Button) mView.findViewById(R.id.dialog_btn_cancel);
        btnCancel.setText(R.string.shopping_continue);

        // The dialog is final so the two button listeners below can dismiss it.
        final Dialog dialog = new Dialog(this,R.style.Base_Dialog);
        dialog.setContentView(mView);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入购物车
                Intent intent = new Intent(DetailActivity.this,ShoppingCartActivity.class);
                // Opens the cart and then dismisses the dialog; the detail screen stays in the
                // back stack.
                startActivity(intent);
                dialog.dismiss();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //继续购物
                dialog.dismiss();

            }
        });

        dialog.show();
    }


}
