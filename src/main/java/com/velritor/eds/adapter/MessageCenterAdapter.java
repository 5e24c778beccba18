/*
 * Shows message center entries as rows with a title, content text and an optional picture.
 * Pictures load through xUtils with one shared set of options, which shows a placeholder while
 * loading and on failure. Tapping a row whose detail value is non-empty opens WebViewActivity and
 * passes that value as the "msgUrl" extra.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.activity.WebViewActivity;
import com.velritor.eds.model.MessageCenterModel;
import com.velritor.eds.utils.StringUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MessageCenterAdapter extends BaseAdapter<MessageCenterModel.MessageModel> {

    /**
     * Built once in the constructor and reused for every image bind.
     */
    private ImageOptions options;

    public MessageCenterAdapter(Context context, List<MessageCenterModel.MessageModel> list) {
        super(context, list);
        options = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.product_default)
                .setFailureDrawableId(R.drawable.product_default).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_message_center, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MessageCenterModel.MessageModel msgModel = getItem(position);
        viewHolder.tvTitle.setText(msgModel.getMsgTitle());
        viewHolder.tvDesc.setText(msgModel.getMsgContent());
        // The picture view appears only when the picture URL is non-empty. Both branches set
        // visibility, so a recycled row that showed an image is hidden for a message without one.
        if (!StringUtils.isEmpty(msgModel.getMsgPicture())) {
            viewHolder.ivImage.setVisibility(View.VISIBLE);
            x.image().bind(viewHolder.ivImage, msgModel.getMsgPicture(), options);
        } else {
            viewHolder.ivImage.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so a tap acts on the message now shown in the
        // row. A message with an empty detail value ignores taps.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(msgModel.getMsgDetail())) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("msgUrl", msgModel.getMsgDetail());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @ViewInject(R.id.iv_image)
        private ImageView ivImage;
        @ViewInject(R.id.tv_title)
        private TextView tvTitle;
        @ViewInject(R.id.tv_desc)
        private TextView tvDesc;
    }
}
