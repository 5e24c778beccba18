/*
 * Shows the shopping cart as checkable rows and reports which items are ticked. Each row binds a
 * name, price, stock text, product image and a quantity stepper whose changes go to the shared
 * numChangeListener. Check state lives in selectionMap, keyed by position. Per-row checkbox clicks
 * or setIsAllSelect change it, and after each change the RefreshCallBack is called so the host can
 * react. getSelectGoods turns the map back into a list of cart items.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.common.callback.OnNumChangeListener;
import com.velritor.eds.common.callback.RefreshCallBack;
import com.velritor.eds.model.ShoppingCartModel;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.view.AddSubtracterTextView;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShoppingCartAdapter extends BaseAdapter<ShoppingCartModel.CartModel> {

    private OnNumChangeListener numChangeListener;

    private SparseBooleanArray selectionMap = new SparseBooleanArray();

    private ImageOptions options;

    /**
     * This is the same list passed to the superclass; setIsAllSelect and getSelectGoods iterate
     * it, so it has to stay in step with what the adapter displays.
     */
    private ArrayList<ShoppingCartModel.CartModel> shoppingCartList;

    /**
     * Must be set before any checkbox click or setIsAllSelect call, since both invoke it without a
     * null check.
     */
    private RefreshCallBack callBack;

    public ShoppingCartAdapter(Context context,ArrayList<ShoppingCartModel.CartModel> shoppingCartList) {
        super(context, shoppingCartList);

        this.shoppingCartList = shoppingCartList;
        options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.product_default)
                .setFailureDrawableId(R.drawable.product_default)
                .build();

    }

    public void setNumChangeListener(OnNumChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }

    public void setCallBack(RefreshCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Writes the same flag for every position, calls the refresh callback, then redraws. For
     * example, with 4 items and true, all four positions read true and getSelectGoods returns all
     * four.
     */
    public void setIsAllSelect(boolean isAllSelect) {
        if(selectionMap!=null){
            selectionMap.clear();
        }

        for (int i = 0; i < shoppingCartList.size(); i++) {
            selectionMap.put(i, isAllSelect);
        }
        callBack.refresh();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_shopping_cart, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShoppingCartModel.CartModel cartModel=getItem(position);
        // An empty or null-like product name, as judged by StringUtils.isEmpty, is shown as blank
        // text.
        if (StringUtils.isEmpty(cartModel.getProductName())) {
            viewHolder.tvName.setText("");
        } else {
            viewHolder.tvName.setText(cartModel.getProductName());
        }

        // The sale price goes through StringUtils.getPrice before being placed into the format
        // string resource.
        viewHolder.tvPrice.setText(String.format(context.getResources().getText(R.string.shopping_cart_goodsprice).toString(), StringUtils.getPrice(cartModel.getProductSalePrice())));

        // The stock text is the same fixed value for every item, not taken from the model.
        viewHolder.tvInventory.setText(String.format(context.getResources().getText(R.string.shopping_cart_inventory).toString(),"有货" ));

        //设置库存
        viewHolder.detailAddsub.setMaxNumber(cartModel.getProductLimit());
        //商品数量
        viewHolder.detailAddsub.setNum(cartModel.getAddNum());
        //类型为更改购物车数量
        viewHolder.detailAddsub.setType(1);
        //传入该商品id
        viewHolder.detailAddsub.setCartInfo(cartModel.getProductId() + "");
        //监听
        viewHolder.detailAddsub.setOnNumChangeListener(numChangeListener);

        // This is a click listener rather than a checked-change listener, so the setChecked call
        // on each bind below does not write back into selectionMap; only user clicks do.
        viewHolder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = ((CheckBox) v).isChecked();
                selectionMap.put(position, isChecked);
                callBack.refresh();
            }
        });
        // Restores this row's check state from the map; positions never set read false, so
        // recycled rows show as unchecked.
        viewHolder.cbSelect.setChecked(selectionMap.get(position));


        // The options show the default product drawable while loading and when loading fails.
        x.image().bind(viewHolder.ivProduct,cartModel.getProductThumburl(),options);
        return convertView;
    }

    /**
     * Walks positions in list order and collects the items whose flag is true; an empty result
     * means nothing is selected.
     */
    public  ArrayList<ShoppingCartModel.CartModel> getSelectGoods() {
        ArrayList<ShoppingCartModel.CartModel> selectGoodsList=new ArrayList<>();

        for (int i = 0; i < shoppingCartList.size(); i++) {
            if(selectionMap.get(i)){
               selectGoodsList.add(shoppingCartList.get(i));
            }
        }

        return selectGoodsList;
    }

    static class ViewHolder {
        @ViewInject(R.id.cb_cart_select)
        private CheckBox cbSelect;

        @ViewInject(R.id.iv_product)
        private ImageView ivProduct;

        @ViewInject(R.id.tv_product_name)
        private TextView tvName;

        @ViewInject(R.id.tv_product_inventory)
        private TextView tvInventory;

        @ViewInject(R.id.tv_product_price)
        private TextView tvPrice;

        @ViewInject(R.id.tv_product_status)
        private TextView tvStatus;

        @ViewInject(R.id.detail_addsub)
        private AddSubtracterTextView detailAddsub;
    }
}
