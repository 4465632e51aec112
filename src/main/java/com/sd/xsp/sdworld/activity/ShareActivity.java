package com.sd.xsp.sdworld.activity;

import com.sd.xsp.sdworld.R;

//邀请好友
public class ShareActivity extends TitleActivity {
    public ShareActivity() {
        super(R.string.screen_title_share);
    }
}
