package com.sd.xsp.sdworld.activity;

//兑换
public class ExchangeActivity extends TitleActivity {
    public ExchangeActivity() {
        super("兑换");
    }
}
