/*
 * Lists the user's sent express items, one row each, with tracking number, mail time, courier
 * company name and company logo. Rows are recycled through an injected ViewHolder, and every field
 * is rewritten on each bind.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.model.MySendModel;
import com.velritor.eds.utils.DateUtil;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyExpressAdapter extends BaseAdapter<MySendModel> {

    private ImageOptions options;

    public MyExpressAdapter(Context context, List<MySendModel> list) {
        super(context, list);
        // Unlike the other adapters here, these options also turn on the xUtils memory cache for
        // the logos.
        options = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.product_default)
                .setFailureDrawableId(R.drawable.product_default).setUseMemCache(true).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_myexpress, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MySendModel sendModel = getItem(position);
        viewHolder.tvOrderNum.setText(sendModel.getTrackNum());
        // The same "yyyy-MM-dd HH:mm:ss" pattern is given as both pattern arguments to
        // DateUtil.getFormatDate.
        viewHolder.tvArriveTime.setText(DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", sendModel.getMailTime(), "yyyy-MM-dd HH:mm:ss"));
        viewHolder.tvCompanyName.setText(sendModel.getExpressName());
        // The placeholder shows while the logo loads and stays if loading fails.
        x.image().bind(viewHolder.ivMyexpress, sendModel.getExpressPhoto(), options);
        return convertView;
    }

    static class ViewHolder {
        @ViewInject(R.id.iv_myexpress)
        private ImageView ivMyexpress;
        @ViewInject(R.id.order_num)
        private TextView tvOrderNum;
        @ViewInject(R.id.company_name)
        private TextView tvCompanyName;
        @ViewInject(R.id.arrive_date)
        private TextView tvArriveTime;
    }
}
