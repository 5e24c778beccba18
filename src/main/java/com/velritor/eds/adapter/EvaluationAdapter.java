/*
 * Binds user reviews to list rows. Each row shows a masked phone number, the review text in corner
 * brackets and the creation time.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.model.ReviewModel;
import com.velritor.eds.utils.DateUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
  * 用户评价
 */
public class EvaluationAdapter extends BaseAdapter<ReviewModel> {
	private List<ReviewModel> list;
	
	public EvaluationAdapter(Context context, List<ReviewModel> list) {
		super(context,list);
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder ;
		// Inflated rows keep their injected holder in the tag, so recycled views skip inflation
		// and view lookup.
		if(convertView==null){
			convertView = inflate(R.layout.item_evaluation, null);
			viewHolder = new ViewHolder();
			x.view().inject(viewHolder,convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ReviewModel reviewModel = list.get(position);
		if(reviewModel.getUserTel() !=null){
			// An 11-digit number such as 12345678901 shows as "用户123****8901": the first three
			// characters, four stars, then everything from index 7.
			viewHolder.tvAccountNum.setText("用户"+reviewModel.getUserTel().substring(0,3)+"****"+reviewModel.getUserTel().substring(7));
		}
		viewHolder.tvEvaluation.setText("『"+reviewModel.getReviewDesc()+"』");
        // The input and output patterns are the same, so the time is parsed and printed in one
        // format.
        viewHolder.tvDateEvaluation.setText(DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", reviewModel.getReviewCreateTime(), "yyyy-MM-dd HH:mm:ss"));
		return convertView;
	}
	
	static class ViewHolder{
		@ViewInject(R.id.account_num)
		private TextView tvAccountNum;
		@ViewInject(R.id.tv_evaluation)
		private TextView tvEvaluation;
		@ViewInject(R.id.date_evaluation)
		private TextView tvDateEvaluation;
		
	}
}
