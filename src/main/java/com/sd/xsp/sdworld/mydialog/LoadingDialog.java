/*
 * Builds a loading dialog. Builder collects a message and two cancel flags. create(context)
 * inflates dialog_loading, writes the message into tv_loading, and returns a LoadingDialogStyle
 * dialog with those flags applied.
 */
package com.sd.xsp.sdworld.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sd.xsp.sdworld.R;

/**
 * 加载中弹出框：转圈和一行提示。
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private String message;
        /**
         * Both flags default to false, so without the setters the dialog ignores the back key and
         * outside taps.
         */
        private boolean isCancelable;
        private boolean isCancelOutside;

        public Builder(Context context) {
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        /**
         * Each call makes a new dialog from the values set so far. It is not shown; the caller
         * must call show().
         */
        public LoadingDialog create(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            TextView msgText = (TextView) view.findViewById(R.id.tv_loading);
            // If setMessage was never called, message is null and the text view shows nothing.
            msgText.setText(message);
            LoadingDialog loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setCanceledOnTouchOutside(isCancelOutside);
            return loadingDialog;
        }
    }
}
