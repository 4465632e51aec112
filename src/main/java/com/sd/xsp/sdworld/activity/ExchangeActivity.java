package com.sd.xsp.sdworld.activity;

import com.sd.xsp.sdworld.R;

//兑换
public class ExchangeActivity extends TitleActivity {
    public ExchangeActivity() {
        super(R.string.screen_title_exchange);
    }
}
