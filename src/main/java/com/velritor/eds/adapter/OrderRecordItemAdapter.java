/*
 * Shows the product lines inside one order of the order record list. It uses the same
 * adapter_order_goods row layout as the cart adapter, but takes the price and quantity recorded at
 * purchase (buy price and buy count) instead of the current sale price and cart count. Thumbnails
 * load through xUtils with a placeholder used while loading and on failure.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.model.OrderListModel;
import com.velritor.eds.utils.StringUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderRecordItemAdapter extends BaseAdapter<OrderListModel.DataList.Products> {

    private ImageOptions options;

    public OrderRecordItemAdapter(Context context, List<OrderListModel.DataList.Products> list) {
        super(context, list);
        options = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.product_default)
                .setFailureDrawableId(R.drawable.product_default).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflate(R.layout.adapter_order_goods, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OrderListModel.DataList.Products goodsModel = getItem(position);
        // The name is set as returned, with no empty check.
        viewHolder.goodsName.setText(goodsModel.getProdcutName());
        // Shows the price paid when the order was placed, formatted by StringUtils.getPrice inside
        // tape_price.
        viewHolder.goodsPrice.setText(String.format(context.getResources().getText(R.string.tape_price).toString(), StringUtils.getPrice(goodsModel.getBuyPrice())));
        // The purchased count becomes a string through "" concatenation for the
        // order_confirm_goodsnum format.
        viewHolder.goodsCount.setText(String.format(context.getResources().getText(R.string.order_confirm_goodsnum).toString(), "" + goodsModel.getBuyNum()));
        x.image().bind(viewHolder.goodsSmallPic, goodsModel.getProductThumbUrl(), options);
        return convertView;
    }

    static class ViewHolder {
        @ViewInject(R.id.item_goods_smallpic)
        private ImageView goodsSmallPic;
        @ViewInject(R.id.item_goods_name)
        private TextView goodsName;
        @ViewInject(R.id.item_goods_price)
        private TextView goodsPrice;
        @ViewInject(R.id.item_goods_count)
        private TextView goodsCount;
    }
}
