/*
 * Shows a product search screen with category-name tags above a paged grid of search results.
 * onCreate wires the views and then starts two independent requests: one fills the tags, the other
 * runs an initial search with an empty keyword. Tapping a tag, pressing the keyboard search
 * action, pulling down, or tapping the empty-page retry views all go through loadDatas(false),
 * which resets to page 1. Pulling up goes through loadDatas(true), which advances the page.
 * loadDatas changes the shared pageIndex and searchList, and searchRequest then reads and appends
 * to them. An empty or failed response swaps the grid for an empty or network-error panel.
 */
package com.velritor.eds.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.adapter.GoodsShowAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.GoodsModel;
import com.velritor.eds.model.ProductCategoryModel;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.GsonUtil;
import com.velritor.eds.utils.SystemTool;
import com.velritor.eds.view.flowlayout.FlowLayout;
import com.velritor.eds.view.flowlayout.TagAdapter;
import com.velritor.eds.view.flowlayout.TagFlowLayout;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase;
import com.velritor.eds.view.pulltorefresh.PullToRefreshGridView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 搜索页
 */
@ContentView(R.layout.activity_search)
public class SearchActivity extends BaseActivity {

    @ViewInject(R.id.id_flowlayout)
    private TagFlowLayout flowLayout;
    /**
     * Renders tagList directly, so tagList must be changed in place and followed by
     * notifyDataChanged for the tags to update.
     */
    private TagAdapter<String> tagAdapter;
    @ViewInject(R.id.et_search)
    private EditText etSearch;
    @ViewInject(R.id.refresh_home)
    private PullToRefreshGridView ptrView;
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;
    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;
    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;
    @ViewInject(R.id.ll_search)
    private LinearLayout llSearch;
    @ViewInject(R.id.rl_search)
    private RelativeLayout rlSearch;
    /**
     * The same list instance is handed to searchAdapter, so loadDatas clears it and searchRequest
     * appends to it before calling notifyDataSetChanged.
     */
    private List<GoodsModel.Goods> searchList = new ArrayList<>();
    /**
     * One-based page number sent with every search; loadDatas sets it before searchRequest reads
     * it.
     */
    private int pageIndex = 1;
    private GoodsShowAdapter searchAdapter;
    /**
     * Starts empty, so the first search from onCreate sends an empty keyword; only a tag tap or
     * the keyboard search action changes it, not typing.
     */
    private String keywords = "";
    private List<ProductCategoryModel> categoryList;
    private List<String> tagList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Neither request waits for the other; tags and results can arrive in either order.
        hotSearchRequest();
        searchRequest();
    }

    private void initView() {
        tagAdapter = new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against flowLayout without attaching, so the layout params apply and
                // TagFlowLayout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.layout_search_key, flowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Setting the text only updates the box and runs the text watcher; keywords has to
                // be assigned separately for the search to use the tag.
                etSearch.setText(tagList.get(position));
                keywords = tagList.get(position);
                loadDatas(false);
                return true;
            }
        });
        etSearch.setHint(R.string.search_product_hint);
        etSearch.addTextChangedListener(new TextWatcher() {
            // tmp holds the text as it was before the current edit; every character in digits is
            // removed from the input.
            String tmp = "";
            String digits = "～！@#￥%，";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end after the watcher rewrites the text with setText.
                etSearch.setSelection(s.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tmp = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // This guard stops the recursion that setText causes. Typing "@" after "ab" gives
                // str "ab@" against tmp "ab", so the text is set to "ab". That nested change
                // records tmp "ab@" and sees "ab", so it sets "ab" once more. The next pass
                // records tmp "ab", finds "ab" equal to it, and stops.
                if (!str.equals(tmp)) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < str.length(); i++) {
                        if (digits.indexOf(str.charAt(i)) < 0) {
                            stringBuffer.append(str.charAt(i));
                        }
                    }
                    tmp = stringBuffer.toString();
                    etSearch.setText(tmp);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed so surrounding spaces are not sent as part of the keyword.
                    keywords = etSearch.getText().toString().trim();
                    loadDatas(false);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        searchAdapter = new GoodsShowAdapter(this, searchList);
        ptrView.setAdapter(searchAdapter);
        // BOTH allows pull-down and pull-up; searchRequest narrows this to PULL_FROM_START once
        // the last page is reached, and a page-1 reload restores it.
        ptrView.setMode(PullToRefreshBase.Mode.BOTH);
        ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadDatas(false);
                ptrView.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Fetches the next page, which searchRequest appends to the results already shown.
                loadDatas(true);
            }
        });
    }

    @Event(R.id.iv_search_clear)
    private void onSearchClick(View view) {
        etSearch.setText("");
        // Only clears the box and hides the keyboard; keywords and the shown results stay as they
        // were.
        SystemTool.hideSysKeyBoard(SearchActivity.this);
    }

    /**
     * @param isLoadMore 是否需要更多
     */
    private void loadDatas(boolean isLoadMore) {
        // A load-more keeps the current results and requests pageIndex + 1. A fresh load restarts
        // at page 1, empties the list and re-enables pull-up, because an earlier last page may
        // have disabled it.
        if (isLoadMore) {
            ++pageIndex;
        } else {
            pageIndex = 1;
            searchList.clear();
            ptrView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        searchRequest();
    }

    private void hotSearchRequest() {
        RequestParams requestParams = new RequestParams("https://api.shop.example/api/Categorys/GetAllProductCategory");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        x.http().get(requestParams, new HttpCommonCallBack<String>(this, String.class) {
            @Override
            protected void httpSuccess(String result) {
                // A null or empty parse result shows the empty page and leaves any existing tags
                // unchanged.
                categoryList = GsonUtil.json2Collection(result, new TypeToken<List<ProductCategoryModel>>() {}.getType());
                if (categoryList == null || categoryList.isEmpty()) {
                    showEmptyPage();
                    return;
                }
                // Cleared before refilling, so tags are replaced rather than added to whatever was
                // there.
                tagList.clear();
                for (ProductCategoryModel model : categoryList) {
                    tagList.add(model.getCategoryName());
                }
                tagAdapter.notifyDataChanged();
            }

            @Override
            protected void httpError(String error) {
                super.httpError(error);
                showNetErrorPage();
            }
        });
    }

    private void searchRequest() {
        showWaitingDialog();
        RequestParams requestParams = new RequestParams("https://api.shop.example/api/Products/SearchProductList");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        requestParams.addQueryStringParameter("keywords", keywords);
        // Sends the page number as a string, e.g. "2" after one pull-up.
        requestParams.addQueryStringParameter("pageIndex", pageIndex + "");
        // This size must match the pageSize of 20 used below to detect the last page.
        requestParams.addQueryStringParameter("pageSize", "20");
        x.http().get(requestParams, new HttpCommonCallBack<GoodsModel>(this, GoodsModel.class) {

            @Override
            protected void httpSuccess(GoodsModel goods) {
                LogUtil.d("onSuccess" + goods);
                hideWaitingDialog();
                // Ends any pull-to-refresh animation before the result is handled.
                ptrView.onRefreshComplete();
                if (goods.getDataList() == null || goods.getDataList().isEmpty()) {
                    // An empty page 1 means there are no matches, so the empty panel is shown. An
                    // empty later page means the results ran out, so only pull-up is disabled.
                    // With exactly 40 matches, page 3 comes back empty, so this branch only turns
                    // off pull-up.
                    if (1 == pageIndex) {
                        showEmptyPage();
                    } else {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    return;
                }
                //判断是否为最后一页
                int pageSize = 20;
                // A short page is taken as the last one; with 45 matches, page 3 returns 5 items,
                // which is fewer than 20, so pull-up is turned off while the 5 items are still
                // appended.
                if (goods.getDataList().size() < pageSize) {
                    ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                //页面展示刷新
                ptrView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                // Appends rather than replaces; a fresh load has already emptied the list in
                // loadDatas.
                searchList.addAll(goods.getDataList());
                searchAdapter.notifyDataSetChanged();
            }

            @Override
            protected void httpFaild(String status, String msg) {
                super.httpFaild(status, msg);
                showNetErrorPage();
            }
        });
    }

    //页面刷新
    @Event(R.id.btn_empty)
    private void onBtnEmptyClick(View v) {
        // Retries from page 1 with the current keywords.
        loadDatas(false);
    }

    @Event(R.id.pic_empty)
    private void onEmptyClick(View v) {
        loadDatas(false);
    }

    //数据请求数据为空
    private void showEmptyPage() {
        // No retry button on the empty panel, unlike the network-error panel, since repeating the
        // same search would return the same result.
        llSearch.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyToast.setText(getText(R.string.empty_search_toast));
        emptyPic.setBackgroundResource(R.drawable.icon_search_nor);
        btnEmpty.setVisibility(View.GONE);
        ptrView.setVisibility(View.GONE);
    }

    //数据请求网络失败
    private void showNetErrorPage() {
        llSearch.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyToast.setText(getText(R.string.empty_no_net));
        emptyPic.setBackgroundResource(R.drawable.icon_no_network);
        // The button is shown here so the user can retry via onBtnEmptyClick.
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
        ptrView.setVisibility(View.GONE);
    }
}
