/*
 * Shows one image from a URL in an ImageView built in code, stretched to fill it. The placeholder
 * drawable depends on whether the image is a detail picture or a banner.
 */
package com.velritor.eds.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velritor.eds.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class BigPicFragment extends BaseFragment {

    private String smallUrlPic;
    private ImageOptions options;
    private boolean isDetail = false;

    /**
     * Stores the URL and the detail flag directly on the new instance; the context argument is not
     * used.
     */
    public static BigPicFragment newInstants(Context context, String smallUrl, boolean isDetail) {
        BigPicFragment bigPicFragment = new BigPicFragment();
        bigPicFragment.smallUrlPic = smallUrl;
        bigPicFragment.isDetail = isDetail;
        return bigPicFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same drawable serves as both the loading and the failure image: goods_detail_default
        // for detail pictures, banner_default otherwise. options has to be built here, before
        // onCreateView binds the image with it.
        if (isDetail) {
            options = new ImageOptions.Builder().
                    setLoadingDrawableId(R.drawable.goods_detail_default).setFailureDrawableId(R.drawable.goods_detail_default).build();
        } else {
            options = new ImageOptions.Builder().
                    setLoadingDrawableId(R.drawable.banner_default).setFailureDrawableId(R.drawable.banner_default).build();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        x.image().bind(imageView, smallUrlPic, options);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return imageView;
    }
}
