package com.sd.xsp.sdworld.activity;

import com.sd.xsp.sdworld.R;

//实名认证
public class RealNameActivity extends TitleActivity {
    public RealNameActivity() {
        super(R.string.screen_title_real_name);
    }
}
