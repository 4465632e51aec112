/*
 * Dialog showing the zpvideo_dialog_layout resource. Both constructors set the content at
 * construction, so callers can look up its views before calling show().
 */
package com.sd.xsp.sdworld.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.sd.xsp.sdworld.R;

public class ZpVideodialog extends Dialog {
    Context context;


    public ZpVideodialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.zpvideo_dialog_layout);
    }


    public ZpVideodialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.zpvideo_dialog_layout);


    }

    /**
     * Adds nothing to the base onCreate, because the content was already set in the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
