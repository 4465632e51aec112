/*
 * Dialog showing the zplayout resource. Both constructors set the content right away; the second
 * one also applies the caller's theme resource.
 */
package com.sd.xsp.sdworld.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.sd.xsp.sdworld.R;

public class Zpdialog extends Dialog {
    /**
     * The context passed in at construction. No code in this class reads it.
     */
    Context context;


    public Zpdialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.zplayout);
    }


    public Zpdialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.zplayout);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
