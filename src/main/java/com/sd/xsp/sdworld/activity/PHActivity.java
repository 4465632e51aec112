package com.sd.xsp.sdworld.activity;

import com.sd.xsp.sdworld.R;

//邀请榜
public class PHActivity extends TitleActivity {
    public PHActivity() {
        super(R.string.screen_title_ph);
    }
}
