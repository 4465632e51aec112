/*
 * Lists purchasable contracts, one row per Contract.ListBean, and lets the user buy one from its
 * row. Binding fills six labels with price, cycle, total output, daily output, purchase limit and
 * title. A tap on the buy label calls buyJz with that row's ID, which shows the caller's dialog
 * and posts a signed request through HttpUtils with the caller's Handler and the code 93. addAll
 * and clearAll edit the shared list in place and then redraw every row.
 */
package com.sd.xsp.sdworld.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.bean.Contract;
import com.sd.xsp.sdworld.utils.HttpUtils;
import com.sd.xsp.sdworld.utils.MD5Utils;
import com.sd.xsp.sdworld.utils.Rule;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class Contractadapter extends RecyclerView.Adapter<Contractadapter.ItemHolder> {
    Context context;
    Handler handler;
    Dialog dialog;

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
     * This is the caller's own list; addAll and clearAll change it directly, so the caller sees
     * the same changes.
     */
    List<Contract.ListBean>mList;
    public Contractadapter(List<Contract.ListBean> list, Context context, Handler handler, Dialog dialog) {
        mList=list;
        this.context=context;
        this.dialog=dialog;
        this.handler=handler;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contract_layout, parent, false);
        final ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        // Labels are filled only when the list has entries; the click listener below is attached
        // either way.
        if (mList.size()!=0){
            holder.tv1.setText("价格:"+mList.get(position).getSDC());
            holder.tv2.setText("周期:"+mList.get(position).getContractDays());
            holder.tv3.setText("总产量:"+mList.get(position).getTotal());
            holder.tv4.setText("日产量:"+mList.get(position).getOutPutOfDay());
            holder.tv5.setText("购买上限:"+mList.get(position).getMaxBuy());
           holder.tv6.setText(""+mList.get(position).getTitle());
        }

        // Each full bind replaces the listener on a recycled holder, so a tap buys the item at the
        // position this holder was last fully bound to.
        holder.tv7.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View view) {
                buyJz(mList.get(position).getID(),handler,dialog);
            }
        });
    }
    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list asks for a full bind. Any payload rewrites only the six labels and
        // keeps the click listener from the last full bind.
        if (payloads.isEmpty()) {
            // 无payload时完整绑定
            onBindViewHolder(holder, position);
        } else {
            // 局部刷新
            holder.tv1.setText("价格:"+mList.get(position).getSDC());
            holder.tv2.setText("周期:"+mList.get(position).getContractDays());
            holder.tv3.setText("总产量:"+mList.get(position).getTotal());
            holder.tv4.setText("日产量:"+mList.get(position).getOutPutOfDay());
            holder.tv5.setText("购买上限:"+mList.get(position).getMaxBuy());
            holder.tv6.setText(""+mList.get(position).getTitle());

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
    public void addAll(List<Contract.ListBean> list){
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

    //购买合约
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void buyJz(String ID,Handler handler,Dialog dialog){
        // The dialog is shown before the request is sent; nothing in this method hides it again.
        dialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Contract_ID",ID);
        String s = jsonObject.toString();
        try {
            // On an encoding failure the raw JSON text is kept and signed as is. Otherwise
            // {"Contract_ID":"7"} becomes %7B%22Contract_ID%22%3A%227%22%7D before signing.
            s = URLEncoder.encode(s,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The signature is computed over the URL-encoded text, while Rule.GetBase receives the
        // unencoded JsonObject together with that signature.
        String sign = MD5Utils.getSign(s, context);
        String data = Rule.GetBase(sign, jsonObject);
        // The request goes out with the caller's Handler and the value 93; what is delivered to
        // that Handler is up to HttpUtils.HttpPost.
        HttpUtils.HttpPost(data,handler,93,"https://api.shop.example/Operation_Contract");
    }

}
