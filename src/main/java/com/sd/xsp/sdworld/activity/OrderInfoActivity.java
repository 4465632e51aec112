/*
 * Shows one order passed in as a JSON extra and lets the receiving side confirm that the payment
 * arrived. onCreate parses the "order" extra into an OrderList.ListBean. It compares the buyer ID
 * with the logged-in user's ID to choose which party's name, payment account and phone to show,
 * and sets a status line from Order_State. Tapping the confirm view calls httpSure, which opens a
 * loading dialog and posts a signed request. The handler closes that dialog and, on the SURE
 * reply, shows a toast and finishes the activity.
 */
package com.sd.xsp.sdworld.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.bean.OrderList;
import com.sd.xsp.sdworld.mydialog.LoadingDialog;
import com.sd.xsp.sdworld.utils.HttpUtils;
import com.sd.xsp.sdworld.utils.MD5Utils;
import com.sd.xsp.sdworld.utils.Rule;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OrderInfoActivity extends AppCompatActivity {
    /**
     * Raw JSON of the order as taken from the launching intent; bean is parsed from it once in
     * onCreate.
     */
    private String order="";
    private TextView tv1,tv2,tv3,tv4,tv5,tv6;
    private LoadingDialog dialog;
    /**
     * Message code passed to HttpUtils.HttpPost so the handler can recognize the confirm reply; it
     * has to differ from 110, which the handler treats as an error.
     */
    private final int SURE=199;
    OrderList.ListBean bean;
    private Intent intent;
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            // Code 110 is a failure: the text is only logged and the dialog closed, so the
            // activity stays open for another try. Both cases call dialog.dismiss, so they rely on
            // showdialog having run first.
            switch (msg.what) {
                case 110:
                    String er=msg.obj.toString();
                    Log.e("--错误-",er);
                    dialog.dismiss();
                    break;
                case SURE:
                    dialog.dismiss();
                    Toast.makeText(OrderInfoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        intent=getIntent();
        // The text views are written only after initView, because tv1 to tv6 are null until then.
        order = intent.getStringExtra("order");
        Gson go = new Gson();
        bean = go.fromJson(order, OrderList.ListBean.class);
        initView();
        // When the current user is the buyer, the counterpart shown is the seller, otherwise the
        // buyer, and each field falls back to its bare label when null. Order_State 1 means paid
        // but not yet acknowledged and 2 means done; any other value leaves tv5 with its layout
        // text.
        if(bean.getBuy_Users_ID().equals(Myapplication.USER.getID())) {//自己是买方
            if(bean.getSell_UserName()!=null){
                tv1.setText("卖方姓名:  "+bean.getSell_UserName());
            }else{
                tv1.setText("卖方姓名:  ");
            }
            if(bean.getSell_AliPayAccount()!=null){
                tv2.setText("卖方支付宝账号:  "+bean.getSell_AliPayAccount());
            }else{
                tv2.setText("卖方支付宝账号:  ");
            }
            if(bean.getSell_PhoneNumber()!=null){
                tv3.setText("卖方联系电话:  "+bean.getSell_PhoneNumber());
            }else{
                tv3.setText("卖方联系电话:  ");
            }
            if(bean.getCreateDate()!=null){
                tv4.setText("交易时间:  "+bean.getCreateDate());
            }else{
                tv4.setText("交易时间:  ");
            }
            if(bean.getOrder_State()==1){//待确认收款
                tv5.setText("付款完成，等待对方确认");
            }
            if(bean.getOrder_State()==2){//交易完成
                tv5.setText("交易完成");
            }
        }else{//自己是卖方/收款方
            if(bean.getBuy_UserName()!=null){
                tv1.setText("买方姓名:  "+bean.getBuy_UserName());
            }else{
                tv1.setText("买方姓名:  ");
            }
            if(bean.getBuy_AliPayAccount()!=null){
                tv2.setText("买方支付宝账号:  "+bean.getBuy_AliPayAccount());
            }else{
                tv2.setText("买方支付宝账号:  ");
            }
            if(bean.getBuy_PhoneNumber()!=null){
                tv3.setText("买方联系电话:  "+bean.getBuy_PhoneNumber());
            }else{
                tv3.setText("买方联系电话:  ");
            }
            if(bean.getCreateDate()!=null){
                tv4.setText("交易时间:  "+bean.getCreateDate());
            }else{
                tv4.setText("交易时间:  ");
            }
            if(bean.getOrder_State()==1){//待确认收款
                tv5.setText("对方付款完成，请查询支付宝是否收款成功，确认之后点击确认收款按钮，超过两小时不确认将会冻结此账号");
                // Only a seller looking at a state-1 order gets the confirm view, so httpSure can
                // be reached only in that case.
                tv6.setVisibility(View.VISIBLE);
            }
            if(bean.getOrder_State()==2){//交易完成
                tv5.setText("交易完成");
            }
        }
    }

    /**
     * 获取控件
     */
    private void initView() {
        tv1=(TextView)findViewById(R.id.order_name);
        tv2=(TextView)findViewById(R.id.order_zfb);
        tv3=(TextView)findViewById(R.id.order_phone);
        tv4=(TextView)findViewById(R.id.order_time);
        tv5=(TextView)findViewById(R.id.order_type);
        tv6=(TextView)findViewById(R.id.tv_sure_order);
    }

    /**
     * Bound from the layout's onClick attribute, so the name and public signature must stay as
     * they are.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_sure_order:
                httpSure();
                break;
                default:
                    break;
        }
    }
    /**
     * Creates a new dialog on each call and stores it in dialog, the field the handler dismisses.
     */
    private void showdialog() {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(this)
                .setMessage("正在提交...")
                .setCancelable(true)
                .setCancelOutside(false);
        dialog= loadBuilder.create(this);
        dialog.show();
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void httpSure() {
        showdialog();
        // The request body carries only the order ID. The signature is computed over the
        // URL-encoded JSON text, while Rule.GetBase receives the unencoded JsonObject. If encoding
        // throws, s stays the plain JSON and is signed as it is.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("AskToBuy_ID", bean.getID());
        String s=jsonObject.toString();
        try {
            s= URLEncoder.encode(s,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String sign= MD5Utils.getSign(s,this);
        String js= Rule.GetBase(sign,jsonObject);
        HttpUtils.HttpPost(js,handler,SURE
                ,"https://api.shop.example/Operation_AcknowledgeReceipt");
    }
}
