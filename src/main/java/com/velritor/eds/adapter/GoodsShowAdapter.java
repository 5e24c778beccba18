/*
 * Shows product cards with an image, a name, a sale price and an original price; tapping a card
 * opens DetailActivity for that product. The adapter keeps its own references to the context and
 * list for formatting and starting the detail screen, and reuses rows through a tagged holder.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.activity.DetailActivity;
import com.velritor.eds.model.GoodsModel;
import com.velritor.eds.utils.StringUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Description:商品展示Adapter
 */

public class GoodsShowAdapter extends BaseAdapter<GoodsModel.Goods> {
    /**
     * The same list passed to BaseAdapter, read here by position both when binding and when a card
     * is clicked.
     */
    private List<GoodsModel.Goods> list;
    private Context context;
    /**
     * Only loading and failure placeholders are set, both using the product default drawable.
     */
    private ImageOptions options ;
    public GoodsShowAdapter(Context context,List<GoodsModel.Goods> list){
        super(context,list);
        this.context = context;
        this.list = list;
        options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.product_default)//加载中默认显示图片
                .setFailureDrawableId(R.drawable.product_default)//加载失败后默认显示图片
                .build();

    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated once and then reused through the holder in their tag.
        if (convertView == null) {
            convertView = inflate(R.layout.goods_item, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final GoodsModel.Goods goods = list.get(position);
        // The price string resource is a format pattern whose placeholder is filled with
        // StringUtils.getPrice of the raw price; the original price uses its own resource the same
        // way.
        viewHolder.tvSalePrice.setText(String.format(context.getResources().getText(R.string.product_detail_price).toString(), StringUtils.getPrice(goods.getProductSalePrice())));
        viewHolder.tvOriginalPrice.setText(String.format(context.getResources().getText(R.string.product_original_price).toString(), StringUtils.getPrice(goods.getProductOriginalPrice())));
        //给convertView设置监听事件
        convertView.setOnClickListener(new View.OnClickListener() {

            // A new listener replaces the previous one on every bind, so a recycled row opens the
            // product now at its position.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,DetailActivity.class);
                // The product ID is passed as a String by joining it to an empty string, so the
                // receiver must read it as a String extra.
                intent.putExtra("productId","" + list.get(position).getProductId());
                context.startActivity(intent);
            }
        });
        // An empty name is set explicitly to "", so a recycled row never keeps the previous
        // product's name.
        if (StringUtils.isEmpty(goods.getProductName())) {
            viewHolder.tvName.setText("");
        }else {
            viewHolder.tvName.setText(goods.getProductName());
        }
        x.image().bind(viewHolder.iv, goods.getProductThumburl(),options);
        return convertView;
    }
    static class ViewHolder{
        @ViewInject(R.id.iv_image)
        private ImageView iv;
        @ViewInject(R.id.tv_name)
        private TextView tvName;
        @ViewInject(R.id.tv_sale_price)
        private TextView tvSalePrice;
        @ViewInject(R.id.tv_original_price)
        private TextView tvOriginalPrice;
    }
}
