/*
 * Fills rows for parcels that have already been picked up. Each row shows the carrier name, the
 * tracking number, the arrival and pickup times and a photo loaded by the xUtils image loader.
 * Rows are recycled through a tagged holder whose fields are injected by view ID.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.model.ExpressModel;
import com.velritor.eds.utils.DateUtil;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 已提取快递
 *
 */
public class ExpressHaveGetAdapter extends BaseAdapter<ExpressModel> {

    /**
     * Built once in the constructor and shared by every row; the same default drawable covers both
     * loading and failure, and the memory cache is on.
     */
    private ImageOptions options = null;
    public ExpressHaveGetAdapter(Context context, List<ExpressModel> list) {
        super(context, list);
        //设置imageview默认加载和失败显示的图片
        options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.product_default)//加载中默认显示图片
                .setFailureDrawableId(R.drawable.product_default)//加载失败后默认显示图片
                .setUseMemCache(true).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder viewHolder;
        // A new row is inflated and injected only when no view is offered for reuse; otherwise its
        // tagged holder is reused.
        if (convertView == null) {
            convertView = inflate(R.layout.item_have_get, null);
            viewHolder = new Viewholder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Viewholder) convertView.getTag();
        }

        // getItem comes from BaseAdapter, which holds the list passed to the constructor.
        ExpressModel expressModel = getItem(position);
        viewHolder.tvExpressCompany.setText(expressModel.getServiceName());
        viewHolder.tvExpressNum.setText(expressModel.getTrackNum());
        // The service start time is shown as the arrival time and the end time as the pickup time,
        // each reformatted with the same pattern.
        viewHolder.tvExpressToTime.setText(DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", expressModel.getServiceStartTime(), "yyyy-MM-dd HH:mm:ss"));
        viewHolder.tvExpressGetTime.setText(DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", expressModel.getServiceEndTime(), "yyyy-MM-dd HH:mm:ss"));

        // bind loads the photo asynchronously and shows the default drawable while loading or if
        // the URL fails.
        x.image().bind(viewHolder.ivMyExpress,expressModel.getServicePhoto(),options);

        return convertView;
    }

    static class Viewholder {
        @ViewInject(R.id.iv_myexpress)
        private ImageView ivMyExpress;
        @ViewInject(R.id.express_company)
        private TextView tvExpressCompany;
        @ViewInject(R.id.express_to_time)
        private TextView tvExpressToTime;
        @ViewInject(R.id.express_get_time)
        private TextView tvExpressGetTime;
        @ViewInject(R.id.express_num)
        private TextView tvExpressNum;
    }
}
