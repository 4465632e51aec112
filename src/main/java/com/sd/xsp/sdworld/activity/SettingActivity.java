package com.sd.xsp.sdworld.activity;

import com.sd.xsp.sdworld.R;

//设置
public class SettingActivity extends TitleActivity {
    public SettingActivity() {
        super(R.string.screen_title_setting);
    }
}
