/*
 * Lists completed recycling orders. Each row shows the date and time range, the total price, the
 * order number and the weight per material type. An evaluate button appears only for orders not
 * yet reviewed, and it opens EvaluateServiceActivity with the order's record ID. The context used
 * for strings and navigation is not declared here, so it comes from BaseAdapter.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.activity.EvaluateServiceActivity;
import com.velritor.eds.model.RecoverOrderModel;
import com.velritor.eds.utils.StringUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 已回收列表
 */
public class HaveRecoverAdapter extends BaseAdapter<RecoverOrderModel>{

    /**
     * The list is held by BaseAdapter and read back through getItem.
     */
    public HaveRecoverAdapter(Context context,List<RecoverOrderModel> list){
        super(context,list);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder viewHolder;
        // Rows are inflated and injected once, then reused through the holder in their tag.
        if (convertView == null) {
            convertView = inflate(R.layout.item_have_recover, null);
            viewHolder = new Viewholder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Viewholder) convertView.getTag();
        }
        // Final so the click listener below can read this order's record ID.
        final RecoverOrderModel recoverOrderModel = getItem(position);
        viewHolder.dateRecover.setText(recoverOrderModel.getRecoveryDate());
        // The start time ends with "-" so it joins the end time as a range, for example "09:00-"
        // next to "11:00".
        viewHolder.recoverStartTime.setText(recoverOrderModel.getRecoveryStartTime()+"-");
        viewHolder.recoverEndTime.setText(recoverOrderModel.getRecoveryEndTime());
        // The price is prefixed with the yuan sign after StringUtils.getPrice formats the raw
        // total.
        viewHolder.tvPrice.setText("¥"+StringUtils.getPrice(recoverOrderModel.getRecoveryTotalPrice()));
        viewHolder.numRecover.setText(recoverOrderModel.getRecoveryNumber());
        // Each weight fills the kg_with format string resource, which takes the weight as its
        // argument.
        viewHolder.tvCloth.setText(context.getString(R.string.kg_with,recoverOrderModel.getRecoveryClothesWeight()));
        viewHolder.tvBottle.setText(context.getString(R.string.kg_with,recoverOrderModel.getRecoveryBottleWeight()));
        viewHolder.tvOldHouse.setText(context.getString(R.string.kg_with,recoverOrderModel.getRecoveryOldHouseWeight()));
        viewHolder.tvEle.setText(context.getString(R.string.kg_with,recoverOrderModel.getRecoveryElectronicsWeight()));
        viewHolder.tvPaper.setText(context.getString(R.string.kg_with,recoverOrderModel.getRecoveryPaperWeight()));
        
         // A review flag of 0 shows the evaluate button; any other value shows the
         // already-evaluated label instead.
         if (recoverOrderModel.getIsReview() == 0) {
		 	viewHolder.btnEvalucate.setVisibility(View.VISIBLE);
			 viewHolder.tvHaveEvalucate.setVisibility(View.GONE);
		}else {
			 viewHolder.btnEvalucate.setVisibility(View.GONE);
			 viewHolder.tvHaveEvalucate.setVisibility(View.VISIBLE);
		}
        // The listener is set on every bind, even when the button is hidden, so a recycled row
        // always points at its current order.
        viewHolder.btnEvalucate.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(context,EvaluateServiceActivity.class);
						 // The record ID travels under the key "recordId", which the evaluation
						 // screen must read.
						 intent.putExtra("recordId" ,recoverOrderModel.getRecRecordId());
						 context.startActivity(intent);
					}
				});
        return convertView;
    }


    /**
     * Field names match the layout IDs used for injection; a wrong ID would leave the field null.
     */
    static class Viewholder {
        @ViewInject(R.id.have_recover_date)
        private TextView dateRecover;
        @ViewInject(R.id.have_recover_starttime)
        private TextView recoverStartTime;
        @ViewInject(R.id.have_recover_endtime)
        private TextView recoverEndTime;
        @ViewInject(R.id.tv_price)
        private TextView tvPrice;
        @ViewInject(R.id.have_recover_number)
        private TextView numRecover;
        @ViewInject(R.id.cloth_weight)
        private TextView tvCloth;
        @ViewInject(R.id.bottle_weight)
        private TextView tvBottle;
        @ViewInject(R.id.oldhouse_weight)
        private TextView tvOldHouse;
        @ViewInject(R.id.ele_weight)
        private TextView tvEle;
        @ViewInject(R.id.paper_weight)
        private TextView tvPaper;
        @ViewInject(R.id.evaluate_service)
        private Button btnEvalucate;
		@ViewInject(R.id.tv_have_evaluate)
		private TextView tvHaveEvalucate;
    }
}
