/*
 * Shows a paged history of credit-limit additions and lets the user buy 5, 10 or 20 more units.
 * onCreateView binds the views, requests page one, attaches the adapter and wires the click
 * listeners. Both requests are posted through HttpUtils.HttpPost with the shared handler, and the
 * handler branches on the message code. The list, the page counter, the UporDown flag and the
 * dialog field are shared by the request methods, the list listeners and the handler. Each request
 * opens a new loading dialog, which the handler dismisses.
 */
package com.sd.xsp.sdworld.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralrevo.luckrecyclerview.LucklyRecyclerView;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.activity.Myapplication;
import com.sd.xsp.sdworld.adapter.EDadapter;
import com.sd.xsp.sdworld.bean.EDorder;
import com.sd.xsp.sdworld.mydialog.LoadingDialog;
import com.sd.xsp.sdworld.utils.HttpUtils;
import com.sd.xsp.sdworld.utils.MD5Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class EdFragment extends BaseFragment {
    private View view;
    private LucklyRecyclerView lucklyRecyclerView;
    private ImageView img5, img10, img20;
    private TextView tv_gmed, tv_zj;
    private LoadingDialog dialog;
    /**
     * count is the number of units sent by a purchase, and sum is the price shown for it; the tier
     * click listeners always set them together.
     */
    private double count = 5, sum;
    private int pagesize = 10, pagenum = 1;
    private List<EDorder.DrawingLimitAddHistoryListBean> listorder;
    private EDadapter eDadapter;
    /**
     * These are message codes that HttpPost is given, so that handleMessage can tell a history
     * page from a purchase reply.
     */
    private final int ED = 106, SHOP = 107;
    // true while loading more pages, false while refreshing
    private boolean UporDown = true;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ED:
                    String ed = msg.obj.toString();
                    Log.e("--额度明细-", ed);
                    Gson gson = new Gson();
                    EDorder eDorder = gson.fromJson(ed, EDorder.class);
                    // Pages are appended rather than replaced, so after loading pages 1 and 2 the
                    // list holds both; onRefresh clears it first so that page 1 is not duplicated.
                    listorder.addAll(eDorder.getDrawingLimitAddHistoryList());
                    eDadapter.notifyDataSetChanged();
                    // UporDown records which list gesture started this request, so only that
                    // indicator is finished here.
                    if (UporDown)
                        lucklyRecyclerView.setLoadingComplete();
                    else
                        lucklyRecyclerView.setRefreshComplete();
                    dialog.dismiss();
                    break;
                case SHOP:
                    String gm = msg.obj.toString();
                    Log.e("--额度购买-", gm);
                    // A purchase reply is only logged; the history list is not reloaded.
                    dialog.dismiss();
                    break;
                // request failure
                case 110:
                    String er = msg.obj.toString();
                    Log.e("--错误-", er);
                    dialog.dismiss();
                    // When setLoadingComplete returns true, pagenum is stepped back so that the
                    // next onLoadMore asks for the same page. For example, if page 3 fails,
                    // pagenum drops to 2, and the next load-more raises it to 3 again.
                    // setRefreshComplete is called in every case, so a failed refresh also stops
                    // its indicator.
                    if (lucklyRecyclerView.setLoadingComplete())
                        pagenum--;// the failed page is asked for again
                    lucklyRecyclerView.setRefreshComplete();
                    break;
            }
        }
    };


    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_ed, container, false);
        initView();
        initData();
        setOnClick();
        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initData() {
        // The request is sent before listorder exists, but listorder is only read when the ED
        // reply is handled.
        httpedgm(pagesize, pagenum);
        listorder = new ArrayList<>();
        // The adapter holds this same list instance, so the addAll and clear calls elsewhere only
        // need notifyDataSetChanged to show up.
        eDadapter = new EDadapter(listorder, getActivity());
        lucklyRecyclerView.setAdapter(eDadapter);
    }

    private void setOnClick() {
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen tier shows the s drawable and the other two show k, so exactly one
                // tier looks selected. The price is 0.3 per unit: 5 costs 1.5.
                img5.setImageDrawable(getResources().getDrawable(R.mipmap.s));
                img10.setImageDrawable(getResources().getDrawable(R.mipmap.k));
                img20.setImageDrawable(getResources().getDrawable(R.mipmap.k));
                sum = 1.5;
                count = 5;
                tv_zj.setText("￥" + sum);
            }
        });
        img10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img5.setImageDrawable(getResources().getDrawable(R.mipmap.k));
                img10.setImageDrawable(getResources().getDrawable(R.mipmap.s));
                img20.setImageDrawable(getResources().getDrawable(R.mipmap.k));
                // Here 10 units cost 3.
                sum = 3;
                count = 10;
                tv_zj.setText("￥" + sum);
            }
        });
        img20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img5.setImageDrawable(getResources().getDrawable(R.mipmap.k));
                img10.setImageDrawable(getResources().getDrawable(R.mipmap.k));
                img20.setImageDrawable(getResources().getDrawable(R.mipmap.s));
                // Here 20 units cost 6.
                sum = 6;
                count = 20;
                tv_zj.setText("￥" + sum);
            }
        });
        tv_gmed.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View view) {
                // The purchase sends the count of the last tier tapped, or 5 if no tier has been
                // tapped.
                httpshop(count);
            }
        });
    }

    private void initView() {
        img5 = (ImageView) view.findViewById(R.id.img_5);
        img10 = (ImageView) view.findViewById(R.id.img_10);
        img20 = (ImageView) view.findViewById(R.id.img_20);

        tv_gmed = (TextView) view.findViewById(R.id.tv_gmed);
        tv_zj = (TextView) view.findViewById(R.id.edzj_tv);

        lucklyRecyclerView = (LucklyRecyclerView) view.findViewById(R.id.recycle_edmx);

        View error = LayoutInflater.from(getActivity()).inflate(R.layout.errorlayout, null, false);
        // The empty view is set from the layout id, while the error view ends up as the inflated
        // error instance.
        lucklyRecyclerView.setEmptyView(R.layout.errorlayout);
        lucklyRecyclerView.setErrorView(error);

        lucklyRecyclerView.setErrorView(R.layout.errorlayout);
        lucklyRecyclerView.setErrorView(error);
        lucklyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        lucklyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        lucklyRecyclerView.addLinearDivider(1);
        lucklyRecyclerView.addLinearDivider(1, getResources().getColor(R.color.main_button_uncheck), 1);
        lucklyRecyclerView.setLoadingTextColor(R.color.main_button_uncheck);
        lucklyRecyclerView.setLoadingProgressColor(R.color.main_button_uncheck);
        lucklyRecyclerView.setRefreshColor(getResources().getColor(R.color.main_button_check));

        lucklyRecyclerView.setLoadMoreListener(new LucklyRecyclerView.OnLoadMoreListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onLoadMore() {
                // pagenum is raised before the request, so pagenum is always the last page asked
                // for; the failure branch in the handler relies on this.
                UporDown = true;
                pagenum++;
                httpedgm(pagesize, pagenum);
            }
        });
        lucklyRecyclerView.setOnRefreshListener(new LucklyRecyclerView.OnRefreshListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onRefresh() {
                // A refresh resets to page 1 and empties the list before requesting, so the ED
                // branch then ends the refresh and not a load-more.
                UporDown = false;
                pagenum = 1;
                listorder.clear();
                eDadapter.notifyDataSetChanged();
                httpedgm(pagesize, pagenum);
            }
        });

    }

    private void showdialog() {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(getActivity())
                .setMessage("正在加载...")
                .setCancelable(true)
                .setCancelOutside(false);
        // Each call replaces the dialog field, so the handler only dismisses the most recent
        // dialog.
        dialog = loadBuilder.create(getActivity());
        dialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void httpedgm(int pagesize, int PageNumbers) {
        showdialog();
        // The inner payload looks like {"PageSize":10,"PageNumbers":1}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("PageSize", pagesize);
        jsonObject.addProperty("PageNumbers", PageNumbers);
        String s = jsonObject.toString();
        Log.e("s", s);
        try {
            // The URL-encoded copy is used only as input to the signature. The envelope below
            // carries the unencoded JSON text from jsonObject.toString(), so the sign covers an
            // encoded form of the same text.
            s = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("s", s);
        String sign = MD5Utils.getSign(s, getActivity());
        Log.e("sign", sign);
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("Sign", sign);
        // The envelope carries the sign, the upper-cased application ID and the inner JSON as a
        // string. The handler receives the reply under code ED.
        jsonObject2.addProperty("ID", Myapplication.ID.toUpperCase());
        jsonObject2.addProperty("json", jsonObject.toString());
        Log.e("json", jsonObject2.toString());
        HttpUtils.HttpPost(jsonObject2.toString(), handler, ED, "https://api.backend.example/Value_DrawingLimitAddHistory");
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void httpshop(double num) {
        showdialog();
        JsonObject jsonObject = new JsonObject();
        // Numbers is added as a double, so a count of 5 is sent as 5.0 in the inner JSON.
        jsonObject.addProperty("Numbers", num);
        String s = jsonObject.toString();
        try {
            s = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The signing matches httpedgm: the sign is taken over the URL-encoded inner JSON, and the
        // plain JSON is sent. The reply comes back under code SHOP.
        String sign = MD5Utils.getSign(s, getActivity());
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("Sign", sign);
        jsonObject2.addProperty("ID", Myapplication.ID.toUpperCase());
        jsonObject2.addProperty("json", jsonObject.toString());
        Log.e("json", jsonObject2.toString());
        HttpUtils.HttpPost(jsonObject2.toString(), handler, SHOP, "https://api.backend.example/Operation_Drawing");
    }
}
