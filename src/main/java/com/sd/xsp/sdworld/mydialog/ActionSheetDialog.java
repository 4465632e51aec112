/*
 * A builder for a bottom sheet of text rows. builder() inflates view_actionsheet and creates the
 * Dialog pinned to the bottom at full width, and addSheetItem() queues rows. show() turns each
 * queued row into a TextView numbered from 1, then shows the dialog. Calls must follow that order,
 * because setCancelable and setCanceledOnTouchOutside act on the dialog that builder() makes.
 * Tapping a row passes its number to its listener and closes the sheet; the cancel text only
 * closes it.
 */
package com.sd.xsp.sdworld.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sd.xsp.sdworld.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选择框：各行按加入的顺序从 1 编号，最后一行是取消。
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_content;
    /**
     * Rows wait here until show() builds them, and their list order becomes their numbers.
     */
    private List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // No parent is given, so the root's layout params are dropped; the window layout set below
        // takes their place.
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is read at tap time, by which point builder() has assigned it below.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Bottom gravity with MATCH_PARENT width places the sheet across the foot of the screen.
        // WRAP_CONTENT height lets it grow with the rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        // This acts on the dialog from builder(), so builder() must be called first.
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        // Duplicates are allowed; each add makes one more row with the next number.
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        // Rows are 45 dp tall. For example, at density 2.0 each row is (int) (45 * 2.0) = 90
        // pixels.
        float density = context.getResources().getDisplayMetrics().density;
        // Counting from 1 gives the first row the number 1, while i - 1 reads the list from index
        // 0.
        for (int i = 1; i <= sheetItemList.size(); i++) {
            // Copied to a final local so the anonymous listener captures this row's number.
            final int index = i;
            final SheetItem sheetItem = sheetItemList.get(i - 1);
            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            // The text color comes from the enum's hex string through Color.parseColor.
            textView.setTextColor(Color.parseColor(sheetItem.color.getName()));
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * density)));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss. A null listener given to addSheetItem
                    // makes this throw NullPointerException on tap.
                    sheetItem.itemClickListener.onClick(index);
                    dialog.dismiss();
                }
            });
            // Each show() call appends every queued row to the layout, so a second call on the
            // same instance adds a second copy of the rows.
            lLayout_content.addView(textView);
        }
        dialog.show();
    }

    /**
     * which is the row's number counted from 1, not its list index.
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        SheetItemColor color;
        OnSheetItemClickListener itemClickListener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Only Blue exists; its name is the hex string that show() parses.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
