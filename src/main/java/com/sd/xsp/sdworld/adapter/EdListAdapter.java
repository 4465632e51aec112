/*
 * Generic RecyclerView adapter for rows of three texts. For each entry, the subclass's texts()
 * turns it into three values, and onBindViewHolder writes them into tv1 to tv3 of an
 * item_edlist_layout row. Subclasses supply only that mapping; inflating, holding views and
 * counting are shared here.
 */
package com.sd.xsp.sdworld.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sd.xsp.sdworld.R;

import java.util.List;

/**
 * Rows of item_edlist_layout, three texts each, that texts() gives for one entry. The caller's
 * list is kept as is.
 */
abstract class EdListAdapter<T> extends RecyclerView.Adapter<EdListAdapter.ItemHolder> {
    Context context;
    List<T> mList;

    /**
     * Holds the three TextViews so that binding a recycled row does not search its view tree
     * again.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv1, tv2, tv3;

        ItemHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.item_ed_tv1);
            tv2 = itemView.findViewById(R.id.item_ed_tv2);
            tv3 = itemView.findViewById(R.id.item_ed_tv3);
        }
    }

    EdListAdapter(List<T> list, Context context) {
        mList = list;
        this.context = context;
    }

    /**
     * This must return at least three values; a shorter array throws
     * ArrayIndexOutOfBoundsException in onBindViewHolder.
     */
    abstract Object[] texts(T data);

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the row's layout params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_edlist_layout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Object[] texts = texts(mList.get(position));
        // Joining with "" turns each value into text. For example, a money of 12.5 shows as 12.5,
        // and a null value shows as the text null.
        holder.tv1.setText("" + texts[0]);
        holder.tv2.setText("" + texts[1]);
        holder.tv3.setText("" + texts[2]);
    }

    @Override
    public int getItemCount() {
        // This counts the caller's list as it is at the moment of the call.
        return mList.size();
    }
}
