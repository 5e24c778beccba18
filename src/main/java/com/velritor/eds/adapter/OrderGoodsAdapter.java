/*
 * Shows the cart items of an order being confirmed, one row each, with product name, unit price,
 * quantity and thumbnail. Price and quantity are placed into localized format strings, and
 * thumbnails load through xUtils with a placeholder used while loading and on failure.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.model.ShoppingCartModel;
import com.velritor.eds.utils.StringUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderGoodsAdapter extends BaseAdapter<ShoppingCartModel.CartModel> {

    private ImageOptions options;

    public OrderGoodsAdapter(Context context, List<ShoppingCartModel.CartModel> list) {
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
        final ShoppingCartModel.CartModel goodsModel = getItem(position);
        // An empty name is written as "" explicitly, so a recycled row never keeps the previous
        // product's name.
        if (StringUtils.isEmpty(goodsModel.getProductName())) {
            viewHolder.goodsName.setText("");
        } else {
            viewHolder.goodsName.setText(goodsModel.getProductName());
        }
        // tape_price is filled with the sale price after StringUtils.getPrice formats it.
        viewHolder.goodsPrice.setText(String.format(context.getResources().getText(R.string.tape_price).toString(), StringUtils.getPrice(goodsModel.getProductSalePrice())));
        // Concatenating with "" turns the int count into the string argument the format expects,
        // so an addNum of 3 becomes "3".
        viewHolder.goodsCount.setText(String.format(context.getResources().getText(R.string.order_confirm_goodsnum).toString(), "" + goodsModel.getAddNum()));
        x.image().bind(viewHolder.goodsSmallPic, goodsModel.getProductThumburl(), options);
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
