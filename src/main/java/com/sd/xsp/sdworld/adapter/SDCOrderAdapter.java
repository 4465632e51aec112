/*
 * Shows a trade order list with three labels per row: creation time, amount and a status. The
 * status comes from the order's state code, its due time, and whether the signed-in user in
 * Myapplication.USER is the buyer. States 0 and 1 check expiry first and then the user's role;
 * states 3 and 4 split only on role; state 2 reads the same for both sides. addAll and clearAll
 * change the caller's list in place and redraw all rows.
 */
package com.sd.xsp.sdworld.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.activity.Myapplication;
import com.sd.xsp.sdworld.bean.OrderList;
import com.sd.xsp.sdworld.utils.DateUtils;

import java.text.ParseException;
import java.util.List;

public class SDCOrderAdapter extends RecyclerView.Adapter<SDCOrderAdapter.ItemHolder> {
    Context context;

    public class ItemHolder extends RecyclerView.ViewHolder{
        TextView tv1,tv2,tv3;
        public ItemHolder(final View itemView) {
            super(itemView);
            tv1=getView(itemView,R.id.item_ed_tv1);//时间
            tv2=getView(itemView,R.id.item_ed_tv2);//金额
            tv3=getView(itemView,R.id.item_ed_tv3);//状态

        }
    }

    /**
     * Not copied; the caller's list is the one shown and edited.
     */
    List<OrderList.ListBean>mList;
    public SDCOrderAdapter(List<OrderList.ListBean> list, Context context) {
        mList=list;
        this.context=context;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edlist_layout, parent, false);
        final ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        if (mList.size()!=0){
            // Every T in the text becomes a space, which turns the date-T-time form into a date, a
            // space and a time.
            holder.tv1.setText(""+mList.get(position).getCreateDate().replace("T"," "));
            holder.tv2.setText(""+mList.get(position).getPayMoney());
                //先获取当前时间戳
                long time = System.currentTimeMillis();
                // In the unpaid state, an order past its due time reads as expired for both sides;
                // otherwise the buyer is asked to pay and the seller waits. The current time in
                // milliseconds, read just above, is compared with the due time parsed as
                // year-month-day hour:minute:second.
                if (mList.get(position).getOrder_State()==0){//待付款
                    //判断是否过期
                    try {
                        if (time>DateUtils.stringToLong(mList.get(position).getDueData(),"yyyy-MM-dd HH:mm:ss")){
                            holder.tv3.setText("已过期");
                        }else if (Myapplication.USER.getID().equals(mList.get(position).getBuy_Users_ID())){//自己是买者
                            holder.tv3.setText("待付款");
                        }else{//自己是卖者   显示等待对方付款
                            holder.tv3.setText("等待对方付款");
                        }

                    }catch (ParseException e){
                        // If the due time cannot be parsed, the status label is not set in this
                        // bind.
                        e.printStackTrace();
                    }
                }else if (mList.get(position).getOrder_State()==1){//已付款

                    // A paid order also reads as expired once its due time passes. Before that,
                    // the buyer sees payment complete and the seller is asked to confirm receipt.
                    try {
                        if (time>DateUtils.stringToLong(mList.get(position).getDueData(),"yyyy-MM-dd HH:mm:ss")){
                            holder.tv3.setText("已过期");
                        }else if (Myapplication.USER.getID().equals(mList.get(position).getBuy_Users_ID())){//自己是买者
                            holder.tv3.setText("付款完成");
                        }else{//自己是卖者   确认收款
                            holder.tv3.setText("确认收款");
                        }
                    }catch (ParseException e){
                        e.printStackTrace();
                    }
                }else if (mList.get(position).getOrder_State()==2){//交易完成
                    holder.tv3.setText("交易完成");
                }else if (mList.get(position).getOrder_State()==3){

                   // Both state 3 here and state 4 below show trade complete to the buyer and
                   // frozen to the seller; a state code outside 0 to 4 sets no status at all.
                   if (Myapplication.USER.getID().equals(mList.get(position).getBuy_Users_ID())){
                       holder.tv3.setText("交易完成");
                   }else{
                       holder.tv3.setText("冻结");
                   }

                }else if (mList.get(position).getOrder_State()==4){

                    if (Myapplication.USER.getID().equals(mList.get(position).getBuy_Users_ID())){
                        holder.tv3.setText("交易完成");
                    }else{
                        holder.tv3.setText("冻结");
                    }

                }
        }


    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Only an empty payload list triggers the full bind; with payloads this override adds
        // nothing of its own.
        if (payloads.isEmpty()) {
            // 无payload时完整绑定
            onBindViewHolder(holder, position);
        }
    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public void addAll(List<OrderList.ListBean> list){
        mList.addAll(list);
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
