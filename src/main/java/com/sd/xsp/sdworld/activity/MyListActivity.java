/*
 * Shows a paged list of orders with pull-to-refresh and load-more, and sends each tapped order to
 * a payment or detail screen. httpsdc requests one page: it shows a loading dialog and posts a
 * signed JSON body. The reply comes back through handler, which appends the parsed orders to
 * listsdc and ends either the loading state or the refresh state, depending on UporDown. listsdc,
 * pagenum and UporDown are shared by the lifecycle callbacks, the list listeners and the handler.
 * onCreate must call initView before initData, because initData attaches the adapter to the list
 * view that initView finds.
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralrevo.luckrecyclerview.LucklyRecyclerView;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.adapter.SDCOrderAdapter;
import com.sd.xsp.sdworld.bean.OrderList;
import com.sd.xsp.sdworld.mydialog.LoadingDialog;
import com.sd.xsp.sdworld.utils.DateUtils;
import com.sd.xsp.sdworld.utils.HttpUtils;
import com.sd.xsp.sdworld.utils.MD5Utils;
import com.sd.xsp.sdworld.utils.Rule;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MyListActivity extends AppCompatActivity {
    private LucklyRecyclerView lucklyRecyclerView1;
    private LucklyRecyclerView lucklyRecyclerView2;
    private List<OrderList.ListBean> listsdc;
    private SDCOrderAdapter sdCadapter;
    private LoadingDialog dialog;
/**
 * True means the next reply finishes a load-more and false means it finishes a pull-to-refresh;
 * the handler uses this to choose which completion call to make.
 */
private boolean UporDown=true;
    /**
     * The 1-based page last requested; after pages 1 and 2 are loaded, a load-more raises it to 3
     * and asks for 10 more rows.
     */
    private int pagenum = 1;
    private int pagesize = 10;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on each return from another screen, such as
        // PayActivity, so the list is rebuilt from page 1. Clearing first stops the appended reply
        // from duplicating rows already shown.
        pagenum = 1;
        listsdc.clear();
        httpsdc(pagesize, pagenum);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        initView();
        initData();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initData() {
        // The adapter holds this same list, so the rows change by calling clear or addAll on
        // listsdc and then notifyDataSetChanged.
        listsdc = new ArrayList<>();
        sdCadapter = new SDCOrderAdapter(listsdc, this);
        lucklyRecyclerView1.setAdapter(sdCadapter);
        //点击事件
        lucklyRecyclerView1.setOnItemClickListener(new LucklyRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View rootView, int position) {
                long time = System.currentTimeMillis();
                Gson gson = new Gson();
                String order = gson.toJson(listsdc.get(position));
                // For orders in state 0 or 1, the current time in milliseconds is first compared
                // with getDueData parsed with yyyy-MM-dd HH:mm:ss; if the due time has passed,
                // only an expired-order toast is shown.
                if (listsdc.get(position).getOrder_State() == 0) {
                    try {
                        if (time > DateUtils.stringToLong(listsdc.get(position).getDueData(), "yyyy-MM-dd HH:mm:ss")) {
                            Toast.makeText(MyListActivity.this, "您的订单已过期", Toast.LENGTH_LONG).show();
                        } else {
                            // If a state-0 order is still open and the current user's ID equals
                            // the buyer ID, the user goes to PayActivity; anyone else goes to
                            // OrderInfoActivity. Both screens receive the whole order as Gson JSON
                            // under the "order" extra.
                            if (Myapplication.USER.getID().equals(listsdc.get(position).getBuy_Users_ID())) {
                                Intent intent = new Intent(MyListActivity.this, PayActivity.class);
                                intent.putExtra("order", order);
                                startActivity(intent);
                            } else {

                                Intent intent = new Intent(MyListActivity.this, OrderInfoActivity.class);
                                intent.putExtra("order", order);
                                startActivity(intent);
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (listsdc.get(position).getOrder_State() == 1) {
                    try {
                        if (time > DateUtils.stringToLong(listsdc.get(position).getDueData(), "yyyy-MM-dd HH:mm:ss")) {
                            Toast.makeText(MyListActivity.this, "您的订单已过期", Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(MyListActivity.this, OrderInfoActivity.class);
                            intent.putExtra("order", order);
                            startActivity(intent);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (listsdc.get(position).getOrder_State() == 2) {
                    Intent intent = new Intent(MyListActivity.this, OrderInfoActivity.class);
                    intent.putExtra("order", order);
                    startActivity(intent);
                } else {
                    // Any other state value shows a toast saying the order lapsed because one side
                    // timed out and the user should contact an administrator for after-sales help.
                    Toast.makeText(MyListActivity.this, "您的订单因单方超时已过期，请联系管理员申请售后", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onItemLongClick(View rootView, int position) {

            }
        });


    }

    private void initView() {
        lucklyRecyclerView1 = findViewById(R.id.recycle_jydd);
        initRecycle(lucklyRecyclerView1);
    }

    private void initRecycle(LucklyRecyclerView lucklyRecyclerView) {
        View view = LayoutInflater.from(this).inflate(R.layout.errorlayout, null, false);
        lucklyRecyclerView.setEmptyView(R.layout.errorlayout);
        lucklyRecyclerView.setErrorView(view);
        lucklyRecyclerView.setErrorView(R.layout.errorlayout);
        lucklyRecyclerView.setErrorView(view);
        lucklyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lucklyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        lucklyRecyclerView.addLinearDivider(1);    //添加分割线
        lucklyRecyclerView.addLinearDivider(1, getResources().getColor(R.color.main_button_uncheck), 1);
        lucklyRecyclerView.setLoadingTextColor(R.color.main_button_uncheck);               //设置加载文字颜色
        lucklyRecyclerView.setLoadingProgressColor(R.color.main_button_uncheck);           //设置加载图标颜色
        lucklyRecyclerView.setRefreshColor(getResources().getColor(R.color.main_button_check));                    //设置下拉刷新图标颜色
        lucklyRecyclerView.setRefreshBackgroundColor(getResources().getColor(R.color.cornsilk));      //设置下拉刷新图标背景
        lucklyRecyclerView.setFooterBackgroundColor(getResources().getColor(R.color.cornsilk));        //设置加载更多背景
        //加载更多
        lucklyRecyclerView.setLoadMoreListener(new LucklyRecyclerView.OnLoadMoreListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onLoadMore() {
                // A load-more requests the next page, and its reply is appended to the rows
                // already in listsdc.
                UporDown=true;
                pagenum++;
                httpsdc(pagesize, pagenum);
            }
        });
        //刷新
        lucklyRecyclerView.setOnRefreshListener(new LucklyRecyclerView.OnRefreshListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onRefresh() {
                // A refresh clears the rows and redraws the empty list before requesting page 1,
                // so the reply replaces the list instead of extending it.
                UporDown=false;
                pagenum = 1;
                listsdc.clear();
                sdCadapter.notifyDataSetChanged();
                httpsdc(pagesize, pagenum);

            }
        });
    }

    public void Click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Success case: msg.obj holds the response JSON, which is parsed into OrderList
                // and appended to the existing rows.
                case SDCMX:

                    dialog.dismiss();
                    String sdc = msg.obj.toString();
                    Gson gson = new Gson();
                    OrderList orderList = gson.fromJson(sdc, OrderList.class);

                         listsdc.addAll(orderList.getList());

                    sdCadapter.notifyDataSetChanged();
                    if (UporDown){
                        lucklyRecyclerView1.setLoadingComplete();  //  必须加载
                    }else {
                        lucklyRecyclerView1.setRefreshComplete();  //  必须刷新

                    }

                    break;
                // Failure case: the error text from msg.obj is logged, the dialog is closed, and
                // both the loading and refresh states are ended.
                case 110:
                    String er = msg.obj.toString();
                    Log.e("--错误-", er);
                    dialog.dismiss();
                    if (lucklyRecyclerView1.setLoadingComplete()) {
                        pagenum--;  //  失败的页下次重新加载
                    }
                    lucklyRecyclerView1.setRefreshComplete();
                    break;
            }
        }
    };

    //显示对话框
    private void showdialog() {
        // Each call builds a new dialog and stores it in dialog, replacing the previous one; the
        // handler dismisses whichever dialog is stored when the reply arrives.
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(MyListActivity.this)
                .setMessage("正在加载...")
                .setCancelable(true)
                .setCancelOutside(false);
        dialog = loadBuilder.create(MyListActivity.this);
        dialog.show();
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void httpsdc(int pagesize, int PageNumbers) {
        showdialog();
        // The body is {"PageSize":10,"PageNumbers":n}. MD5Utils signs the URL-encoded form of this
        // string, and Rule.GetBase receives that sign together with the unencoded JsonObject to
        // build the posted text. If encoding fails, the raw JSON is signed instead.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("PageSize", pagesize);
        jsonObject.addProperty("PageNumbers", PageNumbers);
        String s = jsonObject.toString();
        try {
            s = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String sign = MD5Utils.getSign(s, MyListActivity.this);
        String js = Rule.GetBase(sign, jsonObject);
        // The reply reaches handler with its what value set to SDCMX, so the handler's success
        // case stays tied to this constant.
        HttpUtils.HttpPost(js, handler, SDCMX, "https://api.orders.example/Value_SDC_Ordres");
    }

    /**
     * Because SDCMX is a final field set to a constant value, it can be used as a case label in
     * handleMessage.
     */
    private final int SDCMX = 34;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
