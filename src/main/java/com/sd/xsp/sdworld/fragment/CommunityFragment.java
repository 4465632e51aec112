/*
 * Shows team statistics and an auto-scrolling invitation list, and opens three other screens from
 * image buttons. onCreateView only inflates the layout, binds the views and wires the clicks.
 * Loading starts in onHiddenChanged when the fragment is shown: two signed POSTs are sent, and
 * their replies reach the shared handler tagged TEAM or TEAMALL. The handler either writes the
 * team figures into three TextViews, or parses the invitation page, appends it to invitationList
 * and starts the scrolling view. A loading dialog opened before the invitation request closes on
 * that reply or on an error message.
 */
package com.sd.xsp.sdworld.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.activity.InvitationActivity;
import com.sd.xsp.sdworld.activity.Myapplication;
import com.sd.xsp.sdworld.activity.PHActivity;
import com.sd.xsp.sdworld.activity.ShareActivity;
import com.sd.xsp.sdworld.adapter.AutoPollAdapter;
import com.sd.xsp.sdworld.bean.TeamAll;
import com.sd.xsp.sdworld.mydialog.LoadingDialog;
import com.sd.xsp.sdworld.utils.HttpUtils;
import com.sd.xsp.sdworld.utils.MD5Utils;
import com.sd.xsp.sdworld.utils.Rule;
import com.sd.xsp.sdworld.view.AutoPollRecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityFragment extends BaseFragment {

    private View view;
    private ImageView bt_firend; // 好友
    private ImageView bt_teamlist; // 团队
    private ImageView img_ph; //邀请榜
    private Intent intent;
    private TextView tvnum;// 团队人数
    private TextView tvsy;// 团队收益
    private TextView ztrs;// 直推人数

    /**
     * Message codes passed to HttpUtils.HttpPost and matched in handleMessage; each request needs
     * its own value so its reply reaches the right case.
     */
    private final int TEAM = 233;//团队信息
    private final int TEAMALL = 234;//自动轮播


    private List<TeamAll.InviteListBean> invitationList;//邀请榜数据
    private AutoPollAdapter autoPollAdapter;//轮播数据适配器

    private AutoPollRecyclerView recyclerView;

    /**
     * Nothing in this class changes pagenum, so every load requests page 1 with 10 entries.
     */
    private int pagesize = 10;//每页条数
    private int pagenum = 1; //页数

    private LoadingDialog dialog;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No data is loaded here; the first fetch waits for onHiddenChanged(false), so a fragment
        // that is added already visible and never hidden keeps empty views.
        view = inflater.inflate(R.layout.fragment_community, container, false);
        initView();
        setOnClick();
        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initData() {
        // A fresh list and adapter are built on each call, so rows from an earlier show are
        // dropped.
        invitationList = new ArrayList<>();
        httpTeama();
        httpInvitation(pagesize, pagenum);
        // Attached after the requests are sent; handleMessage runs on the handler's looper thread,
        // so a queued reply is processed only after initData returns and autoPollAdapter is set.
        autoPollAdapter = new AutoPollAdapter(getActivity(), invitationList);
        recyclerView.setAdapter(autoPollAdapter);
    }


    private void initView() {
        bt_firend = (ImageView) view.findViewById(R.id.bt_getfirend);
        bt_teamlist = (ImageView) view.findViewById(R.id.bt_teamlist);
        img_ph = (ImageView) view.findViewById(R.id.img_paihang);

        tvnum = (TextView) view.findViewById(R.id.tv_teamnum);
        tvsy = (TextView) view.findViewById(R.id.tv_teamsy);
        ztrs = (TextView) view.findViewById(R.id.tv_zt);

        recyclerView = (AutoPollRecyclerView) view.findViewById(R.id.recycle_auto);
        // Vertical and not reversed; the scrolling itself begins with recyclerView.start() once
        // data arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    private void setOnClick() {
        bt_firend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(getActivity(), ShareActivity.class);
                getActivity().startActivity(intent);
            }
        });
        bt_teamlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(getActivity(), InvitationActivity.class);
                getActivity().startActivity(intent);
            }
        });
        img_ph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(getActivity(), PHActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    private void showdialog() {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(getActivity())
                .setMessage("正在加载...")
                .setCancelable(true)
                .setCancelOutside(false);
        // Replaces the dialog field; it can be cancelled with the back key but not by touching
        // outside.
        dialog = loadBuilder.create(getActivity());
        dialog.show();
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Messages with what 110 are logged and close the dialog; dialog is non-null here
                // because httpInvitation calls showdialog in the same initData call that sent both
                // requests.
                case 110:
                    String er = msg.obj.toString();
                    Log.e("--错误-", er);
                    dialog.dismiss();
                    break;
                case TEAM:
                    String team = msg.obj.toString();
                    // getString throws on a missing key, so values set before the failing key
                    // stay: if TeamProfit is absent, tvnum updates while tvsy and ztrs keep their
                    // old text.
                    try {
                        JSONObject jsonObject = new JSONObject(team);
                        tvnum.setText(jsonObject.getString("TeamNumbers"));
                        tvsy.setText(jsonObject.getString("TeamProfit"));
                        ztrs.setText(jsonObject.getString("SonNumbers"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case TEAMALL:
                    dialog.dismiss();
                    String teamall = msg.obj.toString();
                    TeamAll teamAll = Rule.getGson().fromJson(teamall, TeamAll.class);
                    // Appended, not replaced, so a second TEAMALL reply within the same show would
                    // add its rows after the first page.
                    invitationList.addAll(teamAll.getInviteList());
                    autoPollAdapter.notifyDataSetChanged();
                    recyclerView.start();
                    break;
            }
        }
    };

    /**
     * 团队信息
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void httpTeama() {
        // This request signs an empty string and sends an empty json property; the ID is
        // upper-cased before it is sent.
        String sign = MD5Utils.getSign("", getActivity());
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("Sign", sign);
        jsonObject2.addProperty("ID", Myapplication.ID.toUpperCase());
        jsonObject2.addProperty("json", "");
        HttpUtils.HttpPost(jsonObject2.toString(), handler, TEAM, "https://api.demo.example/Operation_Team");
    }

    /**
     * 团队列表
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void httpInvitation(int pagesize, int PageNumbers) {
        showdialog();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("PageSize", pagesize);
        jsonObject.addProperty("PageNumbers", PageNumbers);
        String s = jsonObject.toString();
        try {
            // The signature covers the URL-encoded text, while Rule.GetBase receives the unencoded
            // JsonObject. UTF-8 support is required on every Java platform, so the catch branch is
            // not expected to run.
            s = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String sign = MD5Utils.getSign(s,getActivity());
        String js = Rule.GetBase(sign, jsonObject);
        HttpUtils.HttpPost(js, handler, TEAMALL, "https://api.demo.example/Operation_TeamInviteAll");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onHiddenChanged(boolean hidden) {
        // Runs on each hide-to-show change, so every return repeats both requests and opens a new
        // loading dialog.
        if (!hidden) {
            initData();
        }
    }
}
