/*
 * Dialog showing the dialog_sure_layout resource. Both constructors set the content at
 * construction, so callers can look up its views before calling show().
 */
package com.sd.xsp.sdworld.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.sd.xsp.sdworld.R;

/**
 * 弹出框
 */

public class Suredialog extends Dialog {
    Context context;


    public Suredialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_sure_layout);
    }


    public Suredialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_sure_layout);


    }

    /**
     * Adds nothing to the base onCreate, because the content was already set in the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
