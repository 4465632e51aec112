/*
 * Shows fragment_robber5 and plays the scale_img animation on its img_worldman image from the
 * moment the view is built. The animation is cancelled when the fragment is destroyed.
 */
package com.sd.xsp.sdworld.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.sd.xsp.sdworld.R;

public class RobberFragment5 extends BaseFragment {
    private View view;
    private Animation anim;
    private ImageView img_man;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        view = inflater.inflate(R.layout.fragment_robber5,container,false);
        initView();
        setOnClick();
        return view;
    }

    private void setOnClick() {
    }

    /**
     * This must run after view is inflated, since it looks up img_worldman inside it.
     */
    private void initView() {
        img_man = (ImageView) view.findViewById(R.id.img_worldman);
        anim = AnimationUtils.loadAnimation(getActivity(),R.anim.scale_img);
        img_man.startAnimation(anim);


    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the animation started in initView; it runs until the fragment
        // itself ends, not just its view.
        anim.cancel();
    }
}
