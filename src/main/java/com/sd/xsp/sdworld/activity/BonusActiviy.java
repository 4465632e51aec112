package com.sd.xsp.sdworld.activity;

import com.sd.xsp.sdworld.R;

//分红收益
public class BonusActiviy extends TitleActivity {
    public BonusActiviy() {
        super(R.string.screen_title_bonus);
    }
}
