/*
 * Shows the user's scroll holdings: totals for the fruit balance, scroll count and daily output,
 * plus a list of owned scrolls. Each onResume rebuilds the list and adapter and calls getList,
 * which opens a loading dialog and posts a signed request. The handler parses the JZYX reply into
 * MyContract, fills the three text views and appends the returned items to the adapter's backing
 * list. The wh button shows a help dialog and tv_dhhy opens ContractActivity. Pull-to-refresh and
 * load-more only end their indicators without fetching anything.
 */
package com.sd.xsp.sdworld.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralrevo.luckrecyclerview.LucklyRecyclerView;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.adapter.Contractadapter2;
import com.sd.xsp.sdworld.bean.MyContract;
import com.sd.xsp.sdworld.mydialog.LoadingDialog;
import com.sd.xsp.sdworld.mydialog.WHdialog;
import com.sd.xsp.sdworld.utils.HttpUtils;
import com.sd.xsp.sdworld.utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;

public class PiggyActivity extends BassActivity {
    private TextView tv1,tv2,tv3;
    /**
     * Help dialog built once from onCreate and shown by the wh button.
     */
    private Dialog dialog1;
    private LucklyRecyclerView lucklyRecyclerView;
    private LoadingDialog dialog;
    /**
     * Reply code for the scroll query; 110 is handled as an error instead.
     */
    private final int JZYX=91;
    private Contractadapter2 contractadapter;
    /**
     * Backing list shared with contractadapter; the handler appends to it, so both must refer to
     * the same instance when a reply is handled.
     */
    private List<MyContract.ListBean> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piggy);
        initView();
        initDialog();
    }

    private void initDialog() {
        dialog1 = new WHdialog(this);
        TextView tv=(TextView) dialog1.findViewById(R.id.tv_wh);
        tv.setText("兑换卷轴可以增加神果的产出量，卷轴可以通过神果兑换，也可以通过完成推广任务领取，卷轴产出是可以叠加的。");
        dialog1.setCanceledOnTouchOutside(true);
        // The transparent window background and full-width, wrap-height layout let the dialog's
        // own layout fill the screen width.
        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110:
                    dialog.dismiss();
                    String er=msg.obj.toString();
                    Log.e("--我的卷轴报错啦",er);
                    break;
                // The reply is parsed into MyContract, and its items are appended to the adapter's
                // list before the adapter is notified. The handler was created on the main thread,
                // so these view updates run there.
                case JZYX:
                    dialog.dismiss();
                    String jzyx=msg.obj.toString();
                    Gson gson=new Gson();
                    MyContract myContract=gson.fromJson(jzyx,MyContract.class);
                    tv1.setText("神果:  "+myContract.getSDC());
                    tv2.setText("卷轴数量:  "+myContract.getContractNumbers());
                    tv3.setText("日产量:  "+myContract.getOutPutOfDayAll());
                    list.addAll(myContract.getList());
                    contractadapter.notifyDataSetChanged();
                    break;
                    default:
                        break;
            }
        }
    };
    private void showdialog() {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(this)
                .setMessage("正在加载...")
                .setCancelable(true)
                .setCancelOutside(false);
        dialog= loadBuilder.create(this);
        dialog.show();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning from
        // ContractActivity reloads the data.
        initData();
    }

    @SuppressLint("NewApi")
    private void initData() {
        // A fresh list and adapter replace those from any earlier resume, so rows from a previous
        // load are dropped rather than duplicated.
        list=new ArrayList<>();
        getList();
        contractadapter=new Contractadapter2(list,this);
        lucklyRecyclerView.setAdapter(contractadapter);
    }

    private void initView() {
        tv1=(TextView)findViewById(R.id.tv_cqg_sg) ;
        tv2=(TextView)findViewById(R.id.tv_cqg_hysl) ;
        tv3=(TextView)findViewById(R.id.tv_cqg_rcl) ;
        lucklyRecyclerView=(LucklyRecyclerView)findViewById(R.id.recycle_myhy);
        // The inflated errorlayout instance becomes the error view, while the empty view is set by
        // layout ID.
        View error= LayoutInflater.from(this).inflate(R.layout.errorlayout,null,false);
        lucklyRecyclerView.setEmptyView(R.layout.errorlayout);
        lucklyRecyclerView.setErrorView(error);
        lucklyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lucklyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置加载中文本颜色
        lucklyRecyclerView.setLoadingTextColor(R.color.main_button_uncheck);
        //设置加载进度颜色
        lucklyRecyclerView.setLoadingProgressColor(R.color.main_button_uncheck);
        //设置下拉刷新颜色
        lucklyRecyclerView.setRefreshColor(getResources().getColor(R.color.main_button_check));
        //设置下拉刷新箭头背景色
        lucklyRecyclerView.setRefreshBackgroundColor(getResources().getColor(R.color.cornsilk));
        //设置底部布局背景色
        lucklyRecyclerView.setFooterBackgroundColor(getResources().getColor(R.color.cornsilk));
        // Both listeners only stop their progress indicators; no more data is requested on scroll
        // or pull.
        lucklyRecyclerView.setLoadMoreListener(new LucklyRecyclerView.OnLoadMoreListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onLoadMore() {
                lucklyRecyclerView.setLoadingComplete();
            }
        });
        lucklyRecyclerView.setOnRefreshListener(new LucklyRecyclerView.OnRefreshListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onRefresh() {
                lucklyRecyclerView.setRefreshComplete();
            }
        });
    }

    /**
     * Bound from the layout's onClick attribute, so the name and public signature must stay as
     * they are.
     */
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_dhhy:
                Intent intent=new Intent(this,ContractActivity.class);
                startActivity(intent);
                break;
            case R.id.wh:
                dialog1.show();
                break;
                default:
                    break;
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getList() {
        showdialog();
        // The signature is computed over an empty string and sent as Sign, along with the
        // upper-cased user ID and an empty json field. The body is built directly here rather than
        // through Rule.GetBase.
        String sign= MD5Utils.getSign("",this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Sign",sign);
        jsonObject.addProperty("ID",Myapplication.ID.toUpperCase());
        jsonObject.addProperty("json","");
        HttpUtils.HttpPost(jsonObject.toString(),handler,JZYX
                ,"https://api.shop.example/Value_Contract");
    }
}
