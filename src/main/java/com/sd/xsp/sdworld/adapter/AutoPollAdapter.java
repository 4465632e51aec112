/*
 * Feeds a RecyclerView an endless run of invite rows. It reports Integer.MAX_VALUE items and maps
 * each position back onto the supplied list by remainder, so the rows repeat in order and
 * scrolling never reaches an end.
 */
package com.sd.xsp.sdworld.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.bean.TeamAll;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {
    private final Context mContext;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list show up on the next
     * bind.
     */
    private final List<TeamAll.InviteListBean> mData;

    public AutoPollAdapter(Context context, List<TeamAll.InviteListBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_edlist_layout, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (mData.size() > 0) {
            // Wraps the unbounded position into the list. With 3 invites, position 7 gives 7 % 3 =
            // 1, the second invite. The size check above keeps an empty list from dividing by
            // zero; in that case the row's text is left as it was.
            TeamAll.InviteListBean data = mData.get(position % mData.size());
            holder.tv1.setText("" + data.getAccount());
            holder.tv2.setText("" + data.getName());
            holder.tv3.setText("" + data.getRegisterDate());
        }
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv1, tv2, tv3;

        public BaseViewHolder(final View itemView) {
            super(itemView);
            tv1 = getView(itemView, R.id.item_ed_tv1);
            tv2 = getView(itemView, R.id.item_ed_tv2);
            tv3 = getView(itemView, R.id.item_ed_tv3);
        }
    }

    private <T extends View> T getView(View parentView, int id) {
        return parentView.findViewById(id);
    }
}
