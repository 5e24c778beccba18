/*
 * Displays recovery orders as read-only rows. Each row reuses a holder injected from
 * item_wait_weight and shows the number, date and time window of the RecoverOrderModel at that
 * position, with no click handlers attached.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.model.RecoverOrderModel;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WaitWeightAdapter extends BaseAdapter<RecoverOrderModel> {

    public WaitWeightAdapter(Context context, List<RecoverOrderModel> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewholder viewHolder;
        // Inflation and injection run only when no recycled view is offered; otherwise the holder
        // stored in the view's tag is reused.
        if (convertView == null) {
            convertView = inflate(R.layout.item_wait_weight, null);
            viewHolder = new Viewholder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Viewholder) convertView.getTag();
        }
        final RecoverOrderModel model = getItem(position);
        viewHolder.numRecover.setText(model.getRecoveryNumber());
        viewHolder.dateRecover.setText(model.getRecoveryDate());
        // The trailing dash makes the start and end views read as a range, e.g. "08:00-" next to
        // "10:00".
        viewHolder.startTime.setText(model.getRecoveryStartTime() + "-");
        viewHolder.endTime.setText(model.getRecoveryEndTime());

        return convertView;
    }

    static class Viewholder {

        @ViewInject(R.id.recover_status)
        private TextView recoverStatus;

        @ViewInject(R.id.recover_num)
        private TextView numRecover;

        @ViewInject(R.id.recover_date)
        private TextView dateRecover;

        @ViewInject(R.id.start_time)
        private TextView startTime;

        @ViewInject(R.id.end_time)
        private TextView endTime;
    }
}
