/*
 * Shows a paged list of reviews with pull-to-refresh. Each request sends the current pageIndex
 * with a page size of 10, and the callback either replaces the list (page 1) or appends to it.
 * Pull-down and the empty-page button reset to page 1, while pull-up advances one page. A short
 * page switches off pull-up, and a failed first page swaps the list for a no-network view.
 */
package com.velritor.eds.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.adapter.EvaluationAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.ReviewListModel;
import com.velritor.eds.model.ReviewModel;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase.Mode;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.velritor.eds.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 评论列表
 * @ClassName: MoreIntroductionActivity
 */
@ContentView(R.layout.activity_more_introduction)
public class MoreIntroductionActivity extends BaseActivity {

	@ViewInject(R.id.data_list)
	private PullToRefreshListView ptrView;
	
	/** 评论适配器**/
	private EvaluationAdapter evaluationAdapter;
	
	/**
	 * Backing list shared with evaluationAdapter; it is changed in place and the adapter is then
	 * notified, so it must not be replaced by a new list.
	 */
	private List<ReviewModel> reviewModel = new ArrayList<ReviewModel>();
	
	/** 当前页*/
    private int pageIndex = 1;
    
    /** 无网络情况显示*/
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;
    
    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;
    
    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;
    
    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent(R.string.more_introduction);
		//请求数据
		getReviewListHttpRequest();
		//初始化View
		initView();
	}

	/**
	 * 初始化View
	 */
	private void initView(){
		//评论列表
		evaluationAdapter = new EvaluationAdapter(this, reviewModel);
		
		ptrView.setAdapter(evaluationAdapter);
		
		ptrView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			
			// 下拉刷新
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadDatas(false);
				// Turns pull-up back on in case an earlier short page had limited the list to
				// pull-down only.
				ptrView.setMode(Mode.BOTH);
			}

			// 上拉加载更多
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadDatas(true);
			}
		});
	}
	
	/**
	 * 空页面按钮点击
	 */
	@Event(R.id.btn_empty)
	private void onEmptyClick(View view) {
		// 重新加载
		loadDatas(false);
	}
	
	/**
	 * 返回主页按钮点击
	 */
	@Event(R.id.btn_goto_main)
	private void onGotoMainClick(View view) {
		// 重新加载
		loadDatas(false);
	}

	/**
	 * 加载数据
	 * 
	 * @param isLoadMore
	 *            是否为加载更多
	 */
	private void loadDatas(boolean isLoadMore) {
		// pageIndex is advanced before the request; a failed load-more takes it back (httpError),
		// so the next try asks for the same page.
		if (isLoadMore) {
			// 加载更多
			pageIndex++;
		} else {
			// Any reset goes back to the first page, which the success callback treats as a full
			// replace of the rows.
			pageIndex = 1;
		}
		getReviewListHttpRequest();
	}
	
	
	/**
	 * 发送评论列表请求
	 */
	private void getReviewListHttpRequest() {
		showWaitingDialog();
		RequestParams requestParams = new RequestParams(
				"https://api.shop.example/api/Reviews/GetReviewList");
		requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
		requestParams.addBodyParameter("village", "0");
		requestParams.addBodyParameter("pageIndex", pageIndex+"");
		// This 10 is the same threshold httpSuccess uses to detect the last page.
		requestParams.addBodyParameter("pageSize", "10");
		x.http().get(requestParams, new HttpCommonCallBack<ReviewListModel>(
				this, ReviewListModel.class) {
			@Override
			protected void httpSuccess(ReviewListModel result) {
				hideWaitingDialog();
				ptrView.onRefreshComplete();
				if(result.getDataList()!=null&&!result.getDataList().isEmpty()){
					// Fewer items than the page size means there are no more pages. For example,
					// page 3 returning 4 items leaves pull-up off until the next pull-down. A null
					// or empty list changes nothing, so the current rows stay.
					if(result.getDataList().size()<10){
	    				//到底啦
	    				ptrView.setMode(Mode.PULL_FROM_START);
	    			}
					//首页
					if (1 == pageIndex) {
						// Page 1 replaces the earlier rows; later pages are appended after them.
						reviewModel.clear();
					}
					// Undoes showNetErrorPage once data arrives again.
					ptrView.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					reviewModel.addAll(result.getDataList());
					evaluationAdapter.notifyDataSetChanged();
				}
			}

			@Override
			protected void httpError(String error) {
				super.httpError(error);
				// Ends the refresh state on failure too, so the list is not left showing a refresh
				// in progress.
				ptrView.onRefreshComplete();
				// 网络异常显示
				if (1 == pageIndex) {
					// Only a failed first page hides the list; a failed later page keeps the rows
					// already shown.
					showNetErrorPage();
				} else {
					pageIndex--;
				}
			}
		});
	}
	
	/**
	 * 显示网络异常页面
	 */
	private void showNetErrorPage() {
		// 提示内容显示
		emptyLayout.setVisibility(View.VISIBLE);
		// 提示
		emptyToast.setText(getText(R.string.empty_no_net));
		// 提示
		emptyPic.setBackgroundResource(R.drawable.icon_no_network);
		// 按钮显示
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
		ptrView.setVisibility(View.GONE);
	}
}
