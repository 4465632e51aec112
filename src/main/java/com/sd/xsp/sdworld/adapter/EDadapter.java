/*
 * Binds bought withdrawal-quota records to EdListAdapter's three-text rows, in the order operation
 * date, money and drawing state.
 */
package com.sd.xsp.sdworld.adapter;

import android.content.Context;

import com.sd.xsp.sdworld.bean.EDorder;

import java.util.List;

/**
 * Rows of bought withdrawal quota: date, money, state.
 */
public class EDadapter extends EdListAdapter<EDorder.DrawingLimitAddHistoryListBean> {

    public EDadapter(List<EDorder.DrawingLimitAddHistoryListBean> list, Context context) {
        super(list, context);
    }

    @Override
    Object[] texts(EDorder.DrawingLimitAddHistoryListBean data) {
        // The array position sets the column: index 0 goes to tv1, index 1 to tv2 and index 2 to
        // tv3.
        return new Object[]{data.getOperationDate(), data.getMoney(), data.getDrawingState()};
    }
}
