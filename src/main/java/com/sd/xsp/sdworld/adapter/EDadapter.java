package com.sd.xsp.sdworld.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.bean.EDorder;

import java.util.List;

/**
 * Rows of bought withdrawal quota: date, money, state. The caller's list is kept as is.
 */
public class EDadapter extends RecyclerView.Adapter<EDadapter.ItemHolder> {
    Context context;
    List<EDorder.DrawingLimitAddHistoryListBean> mStringList;

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv1, tv2, tv3;

        public ItemHolder(final View itemView) {
            super(itemView);
            tv1 = getView(itemView, R.id.item_ed_tv1);
            tv2 = getView(itemView, R.id.item_ed_tv2);
            tv3 = getView(itemView, R.id.item_ed_tv3);
        }
    }

    public EDadapter(List<EDorder.DrawingLimitAddHistoryListBean> stringList, Context context) {
        mStringList = stringList;
        this.context = context;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edlist_layout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        EDorder.DrawingLimitAddHistoryListBean data = mStringList.get(position);
        holder.tv1.setText("" + data.getOperationDate());
        holder.tv2.setText("" + data.getMoney());
        holder.tv3.setText("" + data.getDrawingState());
    }

    @Override
    public int getItemCount() {
        return mStringList.size();
    }

    private <T extends View> T getView(View parentView, int id) {
        T vid = (T) parentView.findViewById(id);
        return vid;
    }
}
