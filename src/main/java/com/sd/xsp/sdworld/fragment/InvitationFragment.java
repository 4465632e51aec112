/*
 * Shows a paged list of invitation records fetched from the address passed in the arguments under
 * "data". The first page loads on creation, load-more asks for the next page and appends it, and
 * pull-to-refresh clears the list and starts again at page 1. pagenum, UporDown and listinvitation
 * are shared between these listeners and the handler. UporDown tells the handler which indicator
 * to end, and pagenum is stepped back on error so the same page is asked for again.
 */
package com.sd.xsp.sdworld.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralrevo.luckrecyclerview.LucklyRecyclerView;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.adapter.Invitationadapter;
import com.sd.xsp.sdworld.bean.TeamAll;
import com.sd.xsp.sdworld.mydialog.LoadingDialog;
import com.sd.xsp.sdworld.utils.HttpUtils;
import com.sd.xsp.sdworld.utils.MD5Utils;
import com.sd.xsp.sdworld.utils.Rule;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

//邀请明细
public class InvitationFragment extends BaseFragment {
    private View view;
    private LucklyRecyclerView lucklyRecyclerView;
    private int pagesize = 10;
    /**
     * Page last requested, starting at 1; load-more increments it before asking and refresh resets
     * it.
     */
    private int pagenum = 1;
    private final int INVI = 77;
    /**
     * True when the pending request came from the first load or load-more, false when it came from
     * refresh.
     */
    private boolean UporDown = true;
    /**
     * Backing list shared with the adapter, so it is changed in place and the adapter is then
     * notified.
     */
    private List<TeamAll.InviteListBean> listinvitation = new ArrayList<>();
    private Invitationadapter invitationadapter;
    private String url;
    private LoadingDialog dialog;

    /**
     * Bound to the main thread, so a reply is handled only after onCreateView returns and the
     * adapter exists.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("NewApi")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case INVI:
                    String ed = msg.obj.toString();
                    Log.e("--邀请明细-", ed);
                    Gson gson = new Gson();
                    TeamAll invitation = gson.fromJson(ed, TeamAll.class);
                    // Appends rather than replaces; a refresh has already emptied the list, so
                    // page 1 starts from an empty list.
                    listinvitation.addAll(invitation.getInviteList());
                    invitationadapter.notifyDataSetChanged();
                    if (UporDown) {
                        lucklyRecyclerView.setLoadingComplete();
                    } else {
                        lucklyRecyclerView.setRefreshComplete();
                    }
                    dialog.dismiss();
                    break;
                case 110:
                    String er = msg.obj.toString();
                    Log.e("--错误-", er);
                    dialog.dismiss();
                    // If setLoadingComplete reports true the counter drops back, e.g. a failed
                    // page 3 leaves pagenum at 2 so the next load-more asks for page 3 again.
                    if (lucklyRecyclerView.setLoadingComplete()) {
                        pagenum--;//失败的页下次重新加载
                    }
                    lucklyRecyclerView.setRefreshComplete();
                    break;
            }

        }
    };

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invitation_layout, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without a "data" argument url stays null and each request is given null as its
            // address.
            url = bundle.getString("data");
        }
        Log.e("---请求地址---", url);
        initView();
        initData();
        setOnClick();
        return view;
    }

    private void setOnClick() {
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initData() {
        // The adapter can be built after the request is sent because the reply is handled later on
        // the main thread.
        httpInvitation(pagesize, pagenum);
        invitationadapter = new Invitationadapter(listinvitation, getActivity());
        lucklyRecyclerView.setAdapter(invitationadapter);
    }

    private void initView() {
        lucklyRecyclerView = (LucklyRecyclerView) view.findViewById(R.id.invitation_recycle);
        View error = LayoutInflater.from(getActivity()).inflate(R.layout.errorlayout, null, false);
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
        lucklyRecyclerView.setRefreshBackgroundColor(getResources().getColor(R.color.cornsilk));
        lucklyRecyclerView.setFooterBackgroundColor(getResources().getColor(R.color.cornsilk));
        lucklyRecyclerView.setLoadMoreListener(new LucklyRecyclerView.OnLoadMoreListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onLoadMore() {
                // Marks the request as load-more so the handler ends the footer loading state.
                UporDown = true;
                pagenum += 1;
                httpInvitation(pagesize, pagenum);
            }
        });
        lucklyRecyclerView.setOnRefreshListener(new LucklyRecyclerView.OnRefreshListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onRefresh() {
                UporDown = false;
                pagenum = 1;
                // Emptied and notified before the request so the old rows vanish while page 1
                // loads.
                listinvitation.clear();
                invitationadapter.notifyDataSetChanged();
                httpInvitation(pagesize, pagenum);

            }
        });
    }

    private void showdialog() {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(getActivity())
                .setMessage("正在加载...")
                .setCancelable(true)
                .setCancelOutside(false);
        dialog = loadBuilder.create(getActivity());
        dialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void httpInvitation(int pagesize, final int PageNumbers) {
        // Body is {"PageSize":10,"PageNumbers":n}; e.g. the second load-more sends PageNumbers 3.
        // It is URL-encoded only for the signature, Rule.GetBase gets the unencoded object, and
        // the reply arrives as INVI.
        showdialog();
        JsonObject json = new JsonObject();
        json.addProperty("PageSize", pagesize);
        json.addProperty("PageNumbers", PageNumbers);
        String data = json.toString();

        //sign (拼接数据的 md5)
        try {
            data = URLEncoder.encode(data, "UTF-8");//进行URL编码
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String Sign = MD5Utils.getSign(data, getActivity());
        String jsonbase = Rule.GetBase(Sign, json);//拼接请求数据
        HttpUtils.HttpPost(jsonbase, handler, INVI, url);
    }
}
