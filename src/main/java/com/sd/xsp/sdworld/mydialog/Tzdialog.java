/*
 * Dialog showing the tz_dialog_layout resource. Each constructor sets the content at construction,
 * so callers can look up its views before calling show().
 */
package com.sd.xsp.sdworld.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.sd.xsp.sdworld.R;

/**
 * 投注弹出框
 */
public class Tzdialog extends Dialog {
    Context context;


    public Tzdialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.tz_dialog_layout);
    }


    public Tzdialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.tz_dialog_layout);


    }

    /**
     * Adds nothing to the base onCreate, because the layout was already set in the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
