/*
 * Renders recharge options as single-choice tiles and tracks which one the user picked. getView
 * binds each row's label and click handler. A tap calls checkPayMent, which rewrites selectionMap
 * so only the tapped position is true and then redraws the list. getSelectPay reads that map back
 * to return the chosen model, or null when nothing was tapped.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.activity.RechargeActivity;
import com.velritor.eds.model.RechargeListModel;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RechargeAdapter extends BaseAdapter<RechargeListModel> {

    /**
     * When true, getView only rewires the click handler and leaves the label text and background
     * as the recycled view already had them.
     */
    private boolean isEdit = false;

    /**
     * Maps position to selected; a position never put reads as false, so an empty map means no
     * selection.
     */
    private SparseBooleanArray selectionMap = new SparseBooleanArray();

    public RechargeAdapter(Context context, List<RechargeListModel> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_recharge, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RechargeListModel payModel = getList().get(position);

        if(isEdit) {
            viewHolder.tvMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPayMent(position);
                }
            });
        }else {
            // The label joins the model's stand money and gift money into one string.
            viewHolder.tvMoney.setText("充" + payModel.getStandMoney() + "送" + payModel.getGiftMoney());


            // The selected tile gets the highlight colour, and the hosting context, which must be
            // a RechargeActivity, is told to update its amount. Every other tile is reset to white
            // so a recycled view loses an old highlight.
            if (selectionMap.get(position)) {
                viewHolder.tvMoney.setBackgroundColor(context.getResources().getColor(R.color.global_40c169_on));
                ((RechargeActivity) context).setEditAmount();
            } else {
                viewHolder.tvMoney.setBackgroundColor(context.getResources().getColor(R.color.white));

            }
            viewHolder.tvMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPayMent(position);
                }
            });

        }

        return convertView;
    }

    /**
     * Writes a flag for every position so that exactly one is true. For example, with 3 items and
     * position 1 the map becomes {0:false, 1:true, 2:false}. notifyDataSetChanged then makes
     * getView repaint the colours.
     */
    public void checkPayMent(int position) {
        if (selectionMap != null) {
            selectionMap.clear();
        }

        for (int i = 0; i < getList().size(); i++) {
            if (i == position) {
                selectionMap.put(i, true);
            } else {
                selectionMap.put(i, false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Scans all positions and keeps the last true one, returning null if none is set.
     */
    public RechargeListModel getSelectPay() {

        RechargeListModel payModel = null;
        for (int i = 0; i < getList().size(); i++) {
            if (selectionMap.get(i)) {
                payModel = getList().get(i);
            }
        }

        return payModel;
    }

    static class ViewHolder {
        @ViewInject(R.id.tv_recharge_money)
        private TextView tvMoney;

        @ViewInject(R.id.et_recharge_money)
        private EditText etMoney;

    }
}
