/*
 * Fills rows for parcels waiting to be picked up. Each row shows the carrier name, the tracking
 * number, the arrival time, the service code and a photo. Rows reuse a holder stored in the view
 * tag, and every image goes through one shared options object.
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
 * 待提取快递
 */
public class ExpressWaitGetAdapter extends BaseAdapter<ExpressModel>{

    /**
     * Shared by all rows; the default drawable is shown while loading and on failure, and the
     * memory cache is on.
     */
    private ImageOptions options = null;
    public ExpressWaitGetAdapter(Context context, List<ExpressModel> list){
        super(context,list);
        //设置imageview默认加载和失败显示的图片
        options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.product_default)//加载中默认显示图片
                .setFailureDrawableId(R.drawable.product_default)//加载失败后默认显示图片
                .setUseMemCache(true).build();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Viewholder viewHolder;
        // A row is inflated and injected only on first use; recycled rows take the holder from
        // their tag.
        if (convertView == null) {
            convertView = inflate(R.layout.itemwaitget, null);
            viewHolder = new Viewholder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Viewholder) convertView.getTag();
        }

        // Each item comes from the list held by BaseAdapter.
        ExpressModel expressModel = getItem(position);
        viewHolder.tvExpressCompany.setText(expressModel.getServiceName());
        viewHolder.tvExpressNum.setText(expressModel.getTrackNum());
        // Only the service start time is shown, as the arrival time.
        viewHolder.tvArriveTime.setText(DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", expressModel.getServiceStartTime(), "yyyy-MM-dd HH:mm:ss"));
        // The service code fills the bill field, set apart from the tracking number.
        viewHolder.tvBill.setText(expressModel.getServiceCode());

        // The photo loads asynchronously, with the default drawable as placeholder and on error.
        x.image().bind(viewHolder.ivMyExpress,expressModel.getServicePhoto(),options);

        return convertView;

    }

    static class Viewholder {
        @ViewInject(R.id.iv_myexpress)
        private ImageView ivMyExpress;
        @ViewInject(R.id.express_company)
        private TextView tvExpressCompany;
        @ViewInject(R.id.express_num)
        private TextView tvExpressNum;
        @ViewInject(R.id.express_arrive_time)
        private TextView tvArriveTime;
        @ViewInject(R.id.bill_num)
        private TextView tvBill;

    }
}
