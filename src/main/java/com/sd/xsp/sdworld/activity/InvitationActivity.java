/*
 * Shows four team lists in a ViewPager, one InvitationFragment per endpoint, with four text tabs
 * above them. Each fragment gets its URL under the data argument. Tapping a tab moves the pager,
 * and page changes recolour the tabs, so the tabs array, the urls array and the indexes in Click
 * must stay in the same order.
 */
package com.sd.xsp.sdworld.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.adapter.CheckpointAdapter;
import com.sd.xsp.sdworld.bean.BaseURl;
import com.sd.xsp.sdworld.fragment.InvitationFragment;

import java.util.ArrayList;
import java.util.List;

//我的团队：徒弟、徒孙、全部、待激活
public class InvitationActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        viewPager = findViewById(R.id.vp_invitation);
        tabs = new TextView[]{findViewById(R.id.tv_tudi), findViewById(R.id.tv_tusun),
                findViewById(R.id.tv_allteam), findViewById(R.id.tv_daijihuo)};
        String[] urls = {BaseURl.TUDI, BaseURl.TUSUN, BaseURl.ALLTEAM, BaseURl.DAIJIHUO};
        List<Fragment> list = new ArrayList<>();
        for (String url : urls) {
            InvitationFragment fragment = new InvitationFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", url);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        viewPager.setAdapter(new CheckpointAdapter(getSupportFragmentManager(), list));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Colours the first tab at start, since onPageSelected is not called for the initial page.
        selectTab(0);
    }

    /**
     * Only the tab at position gets the checked colour; every other tab gets the unchecked one.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == position
                    ? R.color.main_button_check : R.color.main_button_uncheck));
        }
    }

    public void Click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_tudi:
                // Changing the page fires onPageSelected, which recolours the tabs, so Click does
                // not recolour them itself.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_tusun:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_allteam:
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_daijihuo:
                viewPager.setCurrentItem(3);
                break;
        }
    }
}
