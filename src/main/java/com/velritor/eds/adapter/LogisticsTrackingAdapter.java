/*
 * Binds each logistics trace step of an order to one timeline row. The first row gets the
 * highlighted dot, and the buy status code picks the description text. Delivery rows also show the
 * courier's name and an underlined phone number, and tapping the number starts a call. Rows are
 * recycled through a ViewHolder filled by xUtils view injection, so a field keeps a recycled row's
 * value unless the bind sets it again.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.model.LogisticsTrackingModel;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LogisticsTrackingAdapter extends BaseAdapter<LogisticsTrackingModel.TraceModel> {

    /**
     * Kept for resource lookups and for starting the call activity from the click listener.
     */
    private Context context;
    private List<LogisticsTrackingModel.TraceModel> list;

    /**
     * Stores the same list reference it hands to super, and getView reads rows by position from
     * this field.
     */
    public LogisticsTrackingAdapter(Context context, List<LogisticsTrackingModel.TraceModel> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and injected once, and its holder is stored as the tag; recycled
        // rows get the holder back from the tag and skip inflation.
        if (convertView == null) {
            convertView = inflate(R.layout.item_logistics_tracking, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final LogisticsTrackingModel.TraceModel model = list.get(position);
        // Position 0 is the top of the timeline and gets icon_spot_on. Both branches set the
        // image, so a recycled former top row loses its highlight.
        if (position == 0) {
            viewHolder.ivState.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_spot_on));
        } else {
            viewHolder.ivState.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_spot));
        }
        // Statuses 6 and 1 share the stocking text; statuses not listed here leave tvDes with
        // whatever a recycled row last showed. The courier block shows only on delivery rows.
        viewHolder.llInfo.setVisibility(View.GONE);
        if (6 == model.getBuyStatus() || 1 == model.getBuyStatus()) {
            viewHolder.tvDes.setText(context.getText(R.string.trace_stocking));
        } else if (8 == model.getBuyStatus()) {
            // With isDoor equal to 1 the order is picked up in person, so llInfo stays hidden.
            if (1 == model.getIsDoor()) {
                viewHolder.tvDes.setText(context.getText(R.string.trace_self_extraction));
            } else {
                viewHolder.llInfo.setVisibility(View.VISIBLE);
                viewHolder.tvDes.setText(context.getText(R.string.trace_free_delivery));
                // trace_name is a format string whose argument is filled with the area user's
                // name.
                viewHolder.tvTraceName.setText(String.format(context.getResources().getText(R.string.trace_name).toString(), model.getAreaUser().getAreauserName()));
                viewHolder.tvTraceTel.setText(model.getAreaUser().getAreauserTel());
                viewHolder.tvTraceTel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        } else if (2 == model.getBuyStatus()) {
            viewHolder.tvDes.setText(context.getText(R.string.trace_complete));
        } else if (7 == model.getBuyStatus()) {
            viewHolder.tvDes.setText(context.getText(R.string.trace_stocking_complete));
        }
        // Each '/' in the edit time becomes '-', so "a/b/c" is shown as "a-b-c".
        String time = model.getBuyStatusEditTime().replace("/", "-");
        viewHolder.tvTime.setText(time);
        // The listener is set on every row, but the phone text shows only on delivery rows, which
        // have an area user.
        viewHolder.tvTraceTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials at once instead of opening the dialer, and the number is read
                // from the model when the tap happens.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + model.getAreaUser().getAreauserTel()));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Each field is filled by xUtils from the matching view id in item_logistics_tracking.
     */
    static class ViewHolder {
        @ViewInject(R.id.iv_state)
        private ImageView ivState;
        @ViewInject(R.id.tv_des)
        private TextView tvDes;
        @ViewInject(R.id.tv_time)
        private TextView tvTime;
        @ViewInject(R.id.ll_trace_info)
        private LinearLayout llInfo;
        @ViewInject(R.id.tv_trace_name)
        private TextView tvTraceName;
        @ViewInject(R.id.tv_trace_tel)
        private TextView tvTraceTel;
    }
}
