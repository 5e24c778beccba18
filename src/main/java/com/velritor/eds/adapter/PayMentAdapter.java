/*
 * Lists payment options and keeps at most one selected, tracked by position in a
 * SparseBooleanArray. Tapping a row's layout calls checkPayMent, which rebuilds the selection and
 * redraws every row from it. getSelectPay then returns the option marked true. The checkbox only
 * displays the state, so the row layout receives the taps.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.model.PayDeliveryModel;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PayMentAdapter extends BaseAdapter<PayDeliveryModel.Payment> {

    /**
     * Maps a position to its selected flag; positions never put read as false.
     */
    private SparseBooleanArray selectionMap;
    private List<PayDeliveryModel.Payment> payList;
    /**
     * The balance note is shown only when orderPay is greater than userPay.
     */
    private int orderPay = 0;
    private int userPay = 0;

    public PayMentAdapter(Context context, List<PayDeliveryModel.Payment> list) {
        super(context, list);
        payList = list;
        selectionMap = new SparseBooleanArray();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_pay_delivery, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PayDeliveryModel.Payment payModel = getItem(position);
        viewHolder.tvName.setText(payModel.getPay_name());
        if (orderPay > userPay) {
            viewHolder.tvDesc.setText("（余额不足，请充值）");
        } else {
            viewHolder.tvDesc.setText("");
        }
        // Reads false for any position never put, so nothing is checked until a row is chosen.
        viewHolder.cbSelect.setChecked(selectionMap.get(position));
        // The checkbox is not clickable, so it cannot change state on its own and fall out of step
        // with selectionMap.
        viewHolder.cbSelect.setClickable(false);
        viewHolder.llPayDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPayMent(position);
            }
        });
        return convertView;
    }

    /**
     * Clears the map, then writes true for the chosen position and false for every other one. With
     * three options and position 1 it holds {0:false, 1:true, 2:false}. A position outside the
     * list leaves every flag false. The redraw then updates all checkboxes.
     */
    public void checkPayMent(int position) {
        if (selectionMap != null) {
            selectionMap.clear();
        }
        for (int i = 0; i < payList.size(); i++) {
            if (i == position) {
                selectionMap.put(i, true);
            } else {
                selectionMap.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Scans every position; the last position marked true wins. Returns null when nothing has been
     * selected.
     */
    public PayDeliveryModel.Payment getSelectPay() {
        PayDeliveryModel.Payment payModel = null;
        for (int i = 0; i < payList.size(); i++) {
            if (selectionMap.get(i)) {
                payModel = payList.get(i);
            }

        }
        return payModel;
    }

    static class ViewHolder {
        @ViewInject(R.id.cb_select)
        private CheckBox cbSelect;
        @ViewInject(R.id.ll_pay_delivery)
        private LinearLayout llPayDelivery;
        @ViewInject(R.id.tv_name)
        private TextView tvName;
        @ViewInject(R.id.tv_desc)
        private TextView tvDesc;
    }
}
