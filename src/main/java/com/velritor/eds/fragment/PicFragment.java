/*
 * Shows one picture filling its view and opens a linked URI when the picture is tapped.
 * newInstants puts the picture URL and target URI into fields of a new instance. onCreate builds
 * the image options, and onCreateView binds the picture through xUtils and sets up the tap
 * handler.
 */
package com.velritor.eds.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velritor.eds.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PicFragment extends  BaseFragment{
    private String smallUrlPic;
    private String toUriPic;
    private ImageOptions options;

    /**
     * Called on an existing instance, it returns a new fragment with both URLs set straight into
     * its fields.
     */
    public PicFragment newInstants(Context context,String smallUrl,String toUri){
        PicFragment picFragment=new PicFragment();
        picFragment.smallUrlPic=smallUrl;
        picFragment.toUriPic=toUri;
        return picFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same default product drawable is shown while the picture loads and if loading fails.
        options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.product_default)
                .setFailureDrawableId(R.drawable.product_default)
                .build();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView   imageView=new ImageView(getActivity());
        // FIT_XY stretches the picture to fill the view, without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        x.image().bind(imageView,smallUrlPic,options);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty target makes the tap do nothing. Otherwise ACTION_VIEW lets the
                // system choose an app for the URI.
                if(!TextUtils.isEmpty(toUriPic)){
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(toUriPic)));
                }
            }
        });
        return imageView;
    }
}
