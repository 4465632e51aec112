/*
 * Shows the profit page: three image buttons that each open a separate earnings screen, and a seek
 * bar used only as a display. onCreateView looks up the widgets first, then wires the clicks, then
 * sets the bar to 0 and its label to 0%; this order matters because both later steps use the
 * looked-up widgets.
 */
package com.sd.xsp.sdworld.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.activity.BonusActiviy;
import com.sd.xsp.sdworld.activity.TaskSYActiviy;
import com.sd.xsp.sdworld.activity.TeamFHActivity;

public class ProfitFragment extends BaseFragment {

    private View view;
    private ImageView img_teamfh,img_rwsy,img_fhsy;
    private SeekBar seekBar;
    private TextView tv_seek;
    private Intent mIntent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profit,container,false);
        initView();
        setOnClick();
        initData();
        return view;
    }

    /**
     * Fixed starting values; nothing in this class changes the bar or its label afterwards.
     */
    private void initData() {
        seekBar.setProgress(0);
        tv_seek.setText(0+"%");
    }

    private void setOnClick() {
        img_fhsy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(getActivity(), BonusActiviy.class);
                startActivity(mIntent);
            }
        });
        img_teamfh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(getActivity(), TeamFHActivity.class);
                startActivity(mIntent);
            }
        });
        img_rwsy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(getActivity(), TaskSYActiviy.class);
                startActivity(mIntent);
            }
        });
        // Consuming every touch event keeps the bar read-only for the user, while code can still
        // set its progress.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;//Touch干掉，seekbar 就不可以滑动了
            }
        });

    }

    /**
     * Must run before setOnClick and initData, which use these fields.
     */
    private void initView() {
        img_teamfh = (ImageView) view.findViewById(R.id.teamfh_bt);
        img_rwsy = (ImageView) view.findViewById(R.id.rwsy_bt);
        img_fhsy = (ImageView) view.findViewById(R.id.fhsy_bt);
        seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        tv_seek = (TextView) view.findViewById(R.id.seek_tv);
    }
}
