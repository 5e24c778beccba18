/*
 * Shopping tab that shows product categories as swipeable pages. On first view creation it turns
 * the top bar into cart and search buttons, shows a waiting or no-network placeholder, and
 * requests every category from the server. A non-empty response makes initProductCategory build
 * one FragmentDrinks page per category, link the ViewPager to the tab indicator, and fill a "more"
 * panel (rlMore) of tags that select pages. An empty response shows the empty page, and a failed
 * one shows the network-error page whose button sends the request again. tagList and fragmentsList
 * are parallel lists read both by StoreAdapter and by the tag adapter.
 */
package com.velritor.eds.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.activity.LoginActivity;
import com.velritor.eds.activity.SearchActivity;
import com.velritor.eds.activity.ShoppingCartActivity;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.ProductCategoryModel;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.GsonUtil;
import com.velritor.eds.utils.NetWorkUtil;
import com.velritor.eds.view.flowlayout.FlowLayout;
import com.velritor.eds.view.flowlayout.TagAdapter;
import com.velritor.eds.view.flowlayout.TagFlowLayout;
import com.velritor.eds.view.vpi.TabPageIndicator;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StoreFragment extends BaseFragment {
    @ViewInject(R.id.topbar_left_img)
    private ImageView ivSearch;
    @ViewInject(R.id.id_flowlayout)
    private TagFlowLayout flowLayout;
    @ViewInject(R.id.store_vp)
    private ViewPager storeVp;
    @ViewInject(R.id.store_tpi)
    private TabPageIndicator storeTPI;
    @ViewInject(R.id.rl_more)
    private RelativeLayout rlMore;
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;
    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;
    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;
    @ViewInject(R.id.rl_tab)
    private RelativeLayout rlTab;

    /**
     * Assigned only in initProductCategory, i.e. after a successful non-empty category response.
     */
    private TagAdapter<String> tagAdapter;
    /**
     * Index i in tagList and fragmentsList describes the same category; StoreAdapter takes its
     * page count from tagList, so the two lists must always grow together.
     */
    private List<String> tagList = new ArrayList<String>();
    private List<Fragment> fragmentsList = new ArrayList<Fragment>();
    private View rootView;
    /**
     * Most recent parsed category response; null or empty routes to the empty page.
     */
    private List<ProductCategoryModel> categoryList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup and the category request run only when the view is first inflated; a cached view
        // is just detached and returned, so returning to the tab does not reload categories.
        if (rootView != null) {
            removeSelfFromParent(rootView);
        } else {
            rootView = inflate(R.layout.fragment_store);
            initView();
            getAllProductCategoryRequest();
        }

        return rootView;
    }

    /**
     * 初始化
     */
    private void initView() {
        setTitleContent(R.string.shopping);

        // The inherited top-bar right text view is reused as a cart icon, resized from dimension
        // resources; setMargins takes raw pixels (0, 10, 20, 10).
        topbarRightTv.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topbarRightTv.getLayoutParams();
        layoutParams.height = (int) getResources().getDimension(R.dimen.addr_add_height);
        layoutParams.width = (int) getResources().getDimension(R.dimen.addr_add_width);
        layoutParams.setMargins(0, 10, 20, 10);
        topbarRightTv.setLayoutParams(layoutParams);
        topbarRightTv.setBackgroundResource(R.drawable.selector_icon_topbar_cart);
        topbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The cart needs a logged-in user; otherwise LoginActivity opens with request code
               // 4 and onActivityResult opens the cart once login returns RESULT_OK.
               if (isLogin()) {
                   startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
               } else {
                   Intent intent = new Intent(getActivity(), LoginActivity.class);
                   intent.putExtra("gotologin", 4);// 购物车
                   startActivityForResult(intent, 4);
               }
            }
        });

        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setImageResource(R.drawable.selector_goto_search);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        // This only picks the placeholder; onCreateView sends the category request whether or not
        // a network is available.
        if (NetWorkUtil.isNetworkAvailable(getActivity())) {
            showWaitPage();
        } else {
            showNetErrorPage();
        }
    }

    private void initProductCategory() {
        // Entries are appended to the existing lists; a null or empty categoryList leaves them as
        // they are and still installs adapters.
        if (categoryList != null && !categoryList.isEmpty()) {
            for (ProductCategoryModel model : categoryList) {
                tagList.add(model.getCategoryName());
                fragmentsList.add(FragmentDrinks.newInstance(model.getCategoryId()));
            }
        }

        // The child fragment manager is used because the category pages are nested inside this
        // fragment.
        FragmentPagerAdapter adapter = new StoreAdapter(getChildFragmentManager());
        storeVp.setAdapter(adapter);
        storeTPI.setViewPager(storeVp);

        // The highlighted tag is chosen by comparing each position with the pager's current item:
        // with page 2 showing, tag 2 gets the "on" background and white text and all others the
        // plain style, so the adapter must be refreshed after the page changes.
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String text) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_store_more,
                                                                                    flowLayout, false);
                if (storeVp.getCurrentItem() == position) {
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_shopping_more_on));
                    tv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_shopping_more));
                    tv.setTextColor(getResources().getColor(R.color.text_color_high));
                }
                tv.setText(text);
                return tv;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Selecting a tag switches the pager, closes the panel and redraws the tags so the
                // new page is highlighted; returning true consumes the click.
                storeVp.setCurrentItem(position);
                rlMore.setVisibility(View.GONE);
                tagAdapter.notifyDataChanged();
                return true;
            }
        });
    }

    /**
     * Refreshing on open makes the highlight follow pages reached by swiping since the panel was
     * last drawn.
     */
    @Event(R.id.ll_more)
    private void onMoreClick(View v) {
        rlMore.setVisibility(View.VISIBLE);
        tagAdapter.notifyDataChanged();
    }

    /**
     * Both back controls refresh the tags and close the panel in the same way.
     */
    @Event(R.id.tv_back)
    private void onTvBackClick(View v) {
        tagAdapter.notifyDataChanged();
        rlMore.setVisibility(View.GONE);
    }

    @Event(R.id.btn_back)
    private void onBtnBackClick(View v) {
        tagAdapter.notifyDataChanged();
        rlMore.setVisibility(View.GONE);
    }

    /**
     * Tapping the panel background closes it without redrawing the tags.
     */
    @Event(R.id.rl_more)
    private void onRlMoreClick(View v) {
        rlMore.setVisibility(View.GONE);
        rlMore.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 is the one used for the cart login above.
        if (4 == requestCode && Activity.RESULT_OK == resultCode) {
            startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
        }
    }

    private void showEmptyPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyToast.setVisibility(View.VISIBLE);
        emptyPic.setVisibility(View.VISIBLE);
        // Text and image resources are set only while the fragment is attached, since the response
        // callback can arrive after it is detached; the visibility changes are applied either way.
        if (isAdded()) {
            emptyToast.setText(getText(R.string.empty_product_text));
            emptyPic.setBackgroundResource(R.drawable.icon_search_nor);
        }
        btnEmpty.setVisibility(View.GONE);
        rlMore.setVisibility(View.GONE);
        rlTab.setVisibility(View.GONE);
    }

    private void showWaitPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyToast.setVisibility(View.GONE);
        emptyPic.setVisibility(View.GONE);
        btnEmpty.setVisibility(View.GONE);
        rlMore.setVisibility(View.GONE);
        rlTab.setVisibility(View.GONE);
    }

    /**
     * The empty-page button and the go-to-main button both just send the category request again.
     */
    @Event(R.id.btn_empty)
    private void onEmptyClick(View v) {
        getAllProductCategoryRequest();
    }

    @Event(R.id.btn_store_goto_main)
    private void onGotoMainClick(View v) {
        getAllProductCategoryRequest();
    }

    private void showNetErrorPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyToast.setVisibility(View.VISIBLE);
        emptyPic.setVisibility(View.VISIBLE);

        if (isAdded()) {
            emptyToast.setText(getResources().getText(R.string.empty_no_net));
            btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
            emptyPic.setBackgroundResource(R.drawable.icon_no_network);
        }

        btnEmpty.setVisibility(View.VISIBLE);
        rlMore.setVisibility(View.GONE);
        rlTab.setVisibility(View.GONE);
    }

    /**
     * Sends a GET with the authorization header and parses the body with GsonUtil; the anonymous
     * TypeToken subclass keeps the generic List<ProductCategoryModel> type that erasure would
     * otherwise lose.
     */
    public void getAllProductCategoryRequest() {
        RequestParams requestParams = new RequestParams("https://api.shop.example/api/Categorys/GetAllProductCategory");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());

        x.http().get(requestParams, new HttpCommonCallBack<String>(this, String.class) {
            @Override
            protected void httpSuccess(String result) {
                categoryList = GsonUtil
                        .json2Collection(result, new TypeToken<List<ProductCategoryModel>>(){}.getType());
                if (categoryList == null || categoryList.isEmpty()) {
                    showEmptyPage();
                } else {
                    // Success hides the placeholder and the "more" panel and shows the tab row
                    // before the pages are built.
                    emptyLayout.setVisibility(View.GONE);
                    rlMore.setVisibility(View.GONE);
                    rlTab.setVisibility(View.VISIBLE);
                    initProductCategory();
                }
            }

            @Override
            protected void httpError(String errorMsg) {
                // The base callback's error handling runs first, then the network-error page with
                // its retry button is shown.
                super.httpError(errorMsg);
                showNetErrorPage();
            }
        });
    }

    /**
     * Reads the outer fragment's lists on each call, so its contents follow whatever
     * initProductCategory has appended.
     */
    class StoreAdapter extends FragmentPagerAdapter {
        public StoreAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are the category names in upper case, using the default locale.
            return tagList.get(position).toUpperCase();
        }

        @Override
        public int getCount() {
            return tagList.size();
        }
    }
}
