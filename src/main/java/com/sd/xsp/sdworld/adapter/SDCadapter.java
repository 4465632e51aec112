/*
 * Lists SDC sell offers, each row showing amount, unit price and total payment, and hands a buy
 * tap back to the owning screen. A tap checks the signed-in user's verification state in
 * Myapplication.USER. An unverified user gets a toast, while a verified one causes a Message with
 * code 93 and the offer's ID to be sent to the caller's Handler. The list is the caller's own, and
 * addAll and clearAll edit it in place.
 */
package com.sd.xsp.sdworld.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.activity.Myapplication;
import com.sd.xsp.sdworld.bean.SdcShop;

import java.util.List;

public class SDCadapter extends RecyclerView.Adapter<SDCadapter.ItemHolder> {
    Context context;
    Handler handler;
    Dialog dialog;

    public class ItemHolder extends RecyclerView.ViewHolder{
        TextView tv1,tv2,tv3,tv4;
        public ItemHolder(final View itemView) {
            super(itemView);
            tv1=getView(itemView,R.id.item_sdc_tv1);
            tv2=getView(itemView,R.id.item_sdc_tv2);
            tv3=getView(itemView,R.id.item_sdc_tv3);
            tv4=getView(itemView,R.id.item_sdc_cs);

        }
    }

    /**
     * Kept by reference; the caller and this adapter see the same entries.
     */
    List<SdcShop.ListBean>mList;
    public SDCadapter(List<SdcShop.ListBean> list, Context context, Handler handler, Dialog dialog) {
        mList=list;
        this.context=context;
        this.dialog=dialog;
        this.handler=handler;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sdc_layout, parent, false);
        final ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        // Labels are filled only for a non-empty list; the tap listener is set on every bind.
        if (mList.size()!=0){
            holder.tv1.setText(""+mList.get(position).getSDC());
            holder.tv2.setText(""+mList.get(position).getUnitPrice());
            holder.tv3.setText(""+mList.get(position).getPayMoney());

        }
        holder.tv4.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View view) {
                //这里判断是否实名认证了

                if(Myapplication.USER.getUsersState()==0){//没有实名认证   跳出提示
                    // A user state of 0 counts as unverified; every other value lets the tap
                    // through.
                    Toast.makeText(context, "请先去实名认证，认证之后才可以交易", Toast.LENGTH_LONG).show();
                }else{//已经实名认证了
                    // The offer is not bought here. The message carries what = 93 and the offer ID
                    // as obj, and the Handler's owner decides what to do with it.
                    Message msg = new Message();
                    msg.what=93;
                    msg.obj=mList.get(position).getID();
                    handler.sendMessage(msg);

                }
            }
        });
    }
    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Payloads only rewrite the three text labels; the tap listener stays as set by the last
        // full bind.
        if (payloads.isEmpty()) {
            // 无payload时完整绑定
            onBindViewHolder(holder, position);
        } else {
            // 局部刷新
            holder.tv1.setText(""+mList.get(position).getSDC());
            holder.tv2.setText(""+mList.get(position).getUnitPrice());
            holder.tv3.setText(""+mList.get(position).getPayMoney());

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
    public void addAll(List<SdcShop.ListBean> list){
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
