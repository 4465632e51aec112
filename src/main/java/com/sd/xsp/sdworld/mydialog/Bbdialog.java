/*
 * Dialog showing the bbdialog_layout resource. Each constructor sets the content at construction,
 * so callers can look up its views before calling show().
 */
package com.sd.xsp.sdworld.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.sd.xsp.sdworld.R;

public class Bbdialog extends Dialog {
    Context context;


    public Bbdialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.bbdialog_layout);
    }


    public Bbdialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.bbdialog_layout);


    }

    /**
     * Adds nothing to the base onCreate, because the layout was already set in the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
