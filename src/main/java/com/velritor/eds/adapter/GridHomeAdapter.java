/*
 * Fills the home screen's grid of recycling categories. Each cell shows a category image and its
 * name, with rows reused through a tagged holder.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.model.CateGoryModel;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *
 * @desc 首页回收分类网格图像
 * 
 */

public class GridHomeAdapter extends BaseAdapter<CateGoryModel> {

	/**
	 * Category images are stretched to fill the cell (FIT_XY), with a placeholder while loading
	 * and on failure, and cached in memory.
	 */
	private ImageOptions options = null;
	private List<CateGoryModel> list;

	public GridHomeAdapter(Context context, List<CateGoryModel> list) {
		super(context, list);
		// Kept so getView can read items by position directly.
		this.list = list;
		options = new ImageOptions.Builder()
				.setLoadingDrawableId(R.drawable.show_product_default)//加载中默认显示图片
				.setFailureDrawableId(R.drawable.show_product_default)//加载失败后默认显示图片
				.setUseMemCache(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .build();
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A cell is inflated and injected only on first use; recycled cells reuse the tagged
        // holder.
        if(convertView==null){
            convertView =inflate(R.layout.item_home_grid,  null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CateGoryModel cateGoryModel = list.get(position);
        // The image loads asynchronously into the cell using the shared options.
        x.image().bind(viewHolder.ivGrid, cateGoryModel.getRecoveryCategoryUrl(),options);
        // The name comes from the category record at the same position.
        viewHolder.tvGrid.setText(cateGoryModel.getRecovery_categoryName());
        return convertView;
    }
	static class ViewHolder {
        @ViewInject(R.id.grid_image)
        private ImageView ivGrid;
        @ViewInject(R.id.grid_tv)
        private TextView tvGrid;
    }

}
