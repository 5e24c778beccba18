/*
 * Binds each order line to a row showing category name, unit price and count. Rows are reused
 * through a ViewHolder stored in the view's tag, whose fields xUtils injects from the inflated
 * view.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.model.CleanOrderDetailModel;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 洗衣订单详情中的衣物清单：品类、单价、件数
 */
public class CleanOrderDetailAdapter extends BaseAdapter<CleanOrderDetailModel.CleanOrderDetailListEntity> {

    public CleanOrderDetailAdapter(Context context, List<CleanOrderDetailModel.CleanOrderDetailListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent; the list attaches the row itself.
            convertView = inflate(R.layout.item_clean_category, null);
            viewHolder = new ViewHolder();
            // Injection fills the holder's annotated fields once per new row; recycled rows get
            // them back from the tag.
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CleanOrderDetailModel.CleanOrderDetailListEntity entity = getItem(position);
        viewHolder.tvName.setText(entity.getCleanCategoryName());
        viewHolder.tvPrice.setText(context.getString(R.string.price_with, entity.getSinglePrice()));
        // The empty-string concatenation passes text, not an int that setText would treat as a
        // resource id.
        viewHolder.tvNum.setText("" + entity.getCleanNum());
        return convertView;
    }

    static class ViewHolder {
        @ViewInject(R.id.product_name)
        private TextView tvName;
        @ViewInject(R.id.product_price)
        private TextView tvPrice;
        @ViewInject(R.id.num)
        private TextView tvNum;
    }
}
