/*
 * Lists the user's own contracts, one row per MyContract.ListBean, with the same label layout as
 * the purchase list. The fifth label shows the count from getContractNumbers instead of a purchase
 * limit, and the action label only shows a long toast saying the feature is coming soon. Rows are
 * filled from the caller's list, which addAll and clearAll change in place before redrawing every
 * row.
 */
package com.sd.xsp.sdworld.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.bean.MyContract;

import java.util.List;

public class Contractadapter2 extends RecyclerView.Adapter<Contractadapter2.ItemHolder> {
    Context context;

    public class ItemHolder extends RecyclerView.ViewHolder{
        TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7;
        public ItemHolder(final View itemView) {
            super(itemView);
            tv1=getView(itemView,R.id.tv_price_item);
            tv2=getView(itemView,R.id.tv_zp_item);
            tv3=getView(itemView,R.id.tv_zcl_item);
            tv4=getView(itemView,R.id.tv_rcl_item);
            tv5=getView(itemView,R.id.tv_gmsx_item);
            tv6=getView(itemView,R.id.item_hy_tv);
            tv7=getView(itemView,R.id.tv_dh_item);

        }
    }

    /**
     * Shared with the caller, not copied.
     */
    List<MyContract.ListBean>mList;
    public Contractadapter2(List<MyContract.ListBean> list, Context context) {
        mList=list;
        this.context=context;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView can add the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contract_layout2, parent, false);
        final ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        // Labels are filled only when the list has entries; the tap listener is attached in every
        // case.
        if (mList.size()!=0){
            holder.tv1.setText("价格:"+mList.get(position).getSDC());
            holder.tv2.setText("周期:"+mList.get(position).getContractDays());
            holder.tv3.setText("总产量:"+mList.get(position).getTotal());
            holder.tv4.setText("日产量:"+mList.get(position).getOutPutOfDay());
            holder.tv5.setText("有效卷轴数量:"+mList.get(position).getContractNumbers());
           holder.tv6.setText(""+mList.get(position).getTitle());
        }

        holder.tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No request is made here; the tap ends with the toast.
                Toast.makeText(context, "敬请期待", Toast.LENGTH_LONG).show();
            }
        });
    }
    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // With no payloads the full bind runs, including the listener. With payloads only the six
        // labels are rewritten, and the existing listener stays.
        if (payloads.isEmpty()) {
            // 无payload时完整绑定
            onBindViewHolder(holder, position);
        } else {
            // 局部刷新
            holder.tv1.setText("价格:"+mList.get(position).getSDC());
            holder.tv2.setText("周期:"+mList.get(position).getContractDays());
            holder.tv3.setText("总产量:"+mList.get(position).getTotal());
            holder.tv4.setText("日产量:"+mList.get(position).getOutPutOfDay());
            holder.tv5.setText("有效卷轴数量:"+mList.get(position).getContractNumbers());
            holder.tv6.setText(""+mList.get(position).getTitle());

        }
    }
    @Override
    public int getItemViewType(int position) {
        // Default type, so every row uses item_contract_layout2.
        return super.getItemViewType(position);


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public void addAll(List<MyContract.ListBean> list){
        mList.addAll(list);
        // Redraws every row after the append; an empty list still triggers the redraw.
        notifyDataSetChanged();
    }
    public void clearAll(){
        mList.clear();
        notifyDataSetChanged();
    }
    private <T extends View> T getView(View parentView, int id) {
        return parentView.findViewById(id);
    }
}
