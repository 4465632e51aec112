/*
 * Shows a discovery screen whose images open the daily-task, shop, exchange and piggy activities
 * or a help dialog, whose headers toggle two collapsible sections, and whose claim buttons collect
 * referral and VIP-upgrade rewards. Each request calls showdialog and then HttpUtils.HttpPost with
 * the shared handler and a message code. The handler dismisses that loading dialog and routes the
 * reply by code. Becoming visible again triggers onHiddenChanged, which requests the referral
 * tiers (ACTIV, drawn into lineT by upGet) and redraws the VIP rows from Myapplication.USER. A VIP
 * claim (VIPJL) stores the returned claimed-levels string in USER and redraws those rows, while a
 * referral claim (TG) only toasts the server message.
 */
package com.sd.xsp.sdworld.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.activity.DailyTasksActivity;
import com.sd.xsp.sdworld.activity.ExchangeActivity;
import com.sd.xsp.sdworld.activity.Myapplication;
import com.sd.xsp.sdworld.activity.PiggyActivity;
import com.sd.xsp.sdworld.activity.ShopActivity;
import com.sd.xsp.sdworld.bean.Active;
import com.sd.xsp.sdworld.expandable.ExpandableLayout;
import com.sd.xsp.sdworld.mydialog.LoadingDialog;
import com.sd.xsp.sdworld.mydialog.WHdialog;
import com.sd.xsp.sdworld.utils.HttpUtils;
import com.sd.xsp.sdworld.utils.MD5Utils;
import com.sd.xsp.sdworld.utils.Rule;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//发现
public class FindFragment extends BaseFragment {

    /**
     * Root view inflated in onCreateView; initView looks up every child through it, so it must be
     * set first.
     */
    private View view;
    private LinearLayout lin1, lin2, lin3, lin4, lin5, lin6, lin7, lineT, lineV;
    private ImageView img_wh, img_wh2, img_wh3, img_wh4, img_mr, img_cqg, img_js, img_dh;
    private TextView tv_zk, tv_zk4;
    private Intent intent;
    private ExpandableLayout expand1, expand2;
    LinearLayout layout1, layout2, layout3;
    TextView tv1, tv4, tv5;
    /**
     * Message codes passed to HttpUtils.HttpPost and matched in handler: ACTIV for the
     * referral-tier list, TG for a referral claim, VIPJL for a VIP claim.
     */
    private final int ACTIV = 94;
    private final int TG = 95;
    private final int VIPJL = 97;
    /**
     * Loading dialog replaced by each showdialog call and dismissed by whichever handler case
     * receives the reply.
     */
    private LoadingDialog dialog;
    /**
     * Referral tiers in display order; entry i is drawn into the i-th row of lineT. Only an ACTIV
     * reply refills it.
     */
    private List<Active.JsonBean> list;
    Gson gson;

    /**
     * Help dialog from the most recent initDialog call.
     */
    private Dialog dialog1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find, container, false);

        // initView must run before setOnClcik because the listeners are attached to the views it
        // looks up.
        initView();
        initData();
        setOnClcik();
        return view;
    }

    @SuppressLint("NewApi")
    private void initData() {
        list = new ArrayList<>();

    }

    private void setOnClcik() {
        img_mr.setOnClickListener(new View.OnClickListener() {//每日任务
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), DailyTasksActivity.class);
                getActivity().startActivity(intent);
            }
        });
        img_js.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商店
                intent = new Intent(getActivity(), ShopActivity.class);
                getActivity().startActivity(intent);
            }
        });
        img_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //兑换
                intent = new Intent(getActivity(), ExchangeActivity.class);
                getActivity().startActivity(intent);
            }
        });
        img_cqg.setOnClickListener(new View.OnClickListener() {
           //储圈果
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), PiggyActivity.class);
                getActivity().startActivity(intent);
            }
        });
        img_wh.setOnClickListener(new View.OnClickListener() {//推广活动
            @Override
            public void onClick(View view) {
                // Each help icon reuses initDialog with its own text; the VIP text lists one
                // scroll reward per level from 2 to 7, matching the six rows upGetVip fills.
                initDialog("通过完成推广任务领取卷轴,也可以通过神果兑换，卷轴可以增加神果的产出量（同时拥有多个卷轴，产出效果可以叠加）。");
            }
        });
        img_wh2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDialog("敬请期待");
            }
        });
        img_wh3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDialog("敬请期待");
            }
        });
        img_wh4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDialog("Vip2.奖励一级卷轴一枚 \n" +
                        "Vip3.奖励二级卷轴一枚 \n" +
                        "Vip4.奖励三级卷轴一枚 \n" +
                        "Vip5.奖励四级卷轴一枚 \n" +
                        "Vip6.奖励五级卷轴一枚 \n" +
                        "Vip7.奖励六级卷轴一枚 \n");
            }
        });
    }

    /**
     * Builds a fresh WHdialog on every call, finds its tv_wh text view and puts the given text in
     * it, so the dialog layout must contain tv_wh.
     */
    private void initDialog(String tv) {
        dialog1 = new WHdialog(getActivity());
        TextView tv_wh=(TextView) dialog1.findViewById(R.id.tv_wh);
        tv_wh.setText(tv);
        dialog1.setCanceledOnTouchOutside(true); // Sets whether this dialog is canceled when touched outside the window's bounds. If setting to true, the dialog is set to be cancelable if not already set.
        // A transparent window background lets the dialog layout's own background show; the layout
        // call makes it span the screen width and wrap its height.
        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//dialog大小自适应
        dialog1.show();
    }

    private void initView() {
        lin1 = (LinearLayout) view.findViewById(R.id.lin1);
        lin2 = (LinearLayout) view.findViewById(R.id.lin2);
        lin3 = (LinearLayout) view.findViewById(R.id.lin3);
        lin4 = (LinearLayout) view.findViewById(R.id.lin4);
        lin5 = (LinearLayout) view.findViewById(R.id.lin5);
        lin6 = (LinearLayout) view.findViewById(R.id.lin6);
        lin7 = (LinearLayout) view.findViewById(R.id.lin7);
        lineT = (LinearLayout) view.findViewById(R.id.lineT);//推广
        lineV = (LinearLayout) view.findViewById(R.id.lineV);//vip
        img_wh = (ImageView) view.findViewById(R.id.wh);
        img_wh2 = (ImageView) view.findViewById(R.id.wh2);
        img_wh3 = (ImageView) view.findViewById(R.id.wh3);
        img_wh4 = (ImageView) view.findViewById(R.id.wh4);
        img_cqg = (ImageView) view.findViewById(R.id.cqg_img);//储圈果
        img_dh = (ImageView) view.findViewById(R.id.dh_img);//兑换
        img_js = (ImageView) view.findViewById(R.id.js_img);//加速
        img_mr = (ImageView) view.findViewById(R.id.mrrw_img);//每日任务
        tv_zk = (TextView) view.findViewById(R.id.tv_zk);//折叠卷轴
        tv_zk4 = (TextView) view.findViewById(R.id.tv_zk4);//折叠直推狂魔
        expand1 = (ExpandableLayout) view.findViewById(R.id.expand);
        expand2 = (ExpandableLayout) view.findViewById(R.id.expand2);
        // Each header toggles its section: collapse when expanded, otherwise expand.
        tv_zk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expand1.isExpanded()) {
                    expand1.collapse();
                } else {
                    expand1.expand();
                }
            }
        });
        tv_zk4.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View view) {
                if (expand2.isExpanded()) {
                    expand2.collapse();
                } else {
                    expand2.expand();
                }
            }
        });
    }

    //获取vip奖励
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getVipJL(String num) {
        // Claims the VIP reward for level num, a decimal string such as "3". The body
        // {"PassIsGet":"3"} is URL-encoded only to compute the signature, and Rule.GetBase
        // receives the unencoded JsonObject with that signature. If encoding threw, the raw JSON
        // would be signed instead. The reply arrives as VIPJL.
        showdialog();
        JsonObject json = new JsonObject();
        json.addProperty("PassIsGet", num);
        String data = json.toString();
        try {
            data = URLEncoder.encode(data, "UTF-8");//进行URL编码
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String Sign = MD5Utils.getSign(data, getActivity());
        String jsonbase = Rule.GetBase(Sign, json);//拼接请求数据
        HttpUtils.HttpPost(jsonbase, handler, VIPJL, "https://api.example/Operation_VipUpgradeGet");
    }

    /**
     * Runs on the thread that created the fragment, so replies are handled after the request
     * method returns; each case first dismisses the loading dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case VIPJL://vip奖励领取
                    dialog.dismiss();
                    String vipjl = msg.obj.toString();
                    try {
                        JSONObject jsonOject = new JSONObject(vipjl);
                        // Replaces the stored claimed-levels string with the server's PassIsGet
                        // value; on a parse error the old value is kept and upGetVip still redraws
                        // from it.
                        Myapplication.USER.setUpgradeVipIsGet(jsonOject.getString("PassIsGet"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    upGetVip();
                    break;

                case ACTIV://直推数据
                    dialog.dismiss();
                    String activ = msg.obj.toString();
                    gson = new Gson();
                    // Clearing before addAll makes each reply replace the tiers rather than extend
                    // them.
                    list.clear();
                    Active active = gson.fromJson(activ, Active.class);
                    list.addAll(active.getJson());
                    upGet();
                    break;
                case TG://领取直推奖励
                    dialog.dismiss();
                    String tg = msg.obj.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(tg);
                        Toast.makeText(getActivity(), jsonObject.getString("Msg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                // Code 110 carries error text, which is logged and shown as a long toast.
                case 110:
                    dialog.dismiss();
                    String er = msg.obj.toString();
                    Log.e("错误", er + "");
                    Toast.makeText(getActivity(), er, Toast.LENGTH_LONG).show();
                    break;
            }

        }
    };

    /**
     * Binds tier i to row i of lineT, so lineT must have at least list.size() rows. Each row holds
     * a nested layout with the counts and prize texts, followed by the claim text view.
     */
    private void upGet() {
        for (int i = 0; i < list.size(); i++) {
            layout1 = (LinearLayout) lineT.getChildAt(i);
            layout2 = (LinearLayout) layout1.getChildAt(0);
            tv1 = (TextView) layout1.getChildAt(1);
            tv4 = (TextView) layout2.getChildAt(0);
            tv5 = (TextView) layout2.getChildAt(1);
            tv4.setText("直推" + list.get(i).getDirect() + "人" + "  团队" + list.get(i).getTeam() + "人");
            tv5.setText("奖励:" + list.get(i).getPrize());
            if (list.get(i).isIsGetPrize()) {
                tv1.setText("已领取");
            } else {
                tv1.setText("领取");
            }

            // Copied into a local so the listener can capture it; the listener reads list at click
            // time, so after a later ACTIV reply it sees the new entry at that index.
            int position = i;
            tv1.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View view) {
                    if (list.get(position).isIsGetPrize()) {
                        Toast.makeText(getActivity(), "不能重复领取", Toast.LENGTH_SHORT).show();
                    } else {
                        // Sends the tier's order value. The reply only shows a toast, so the row
                        // keeps its label until the next ACTIV load redraws it.
                        getTG(list.get(position).getOrder());
                    }
                }
            });
        }
    }

    /**
     * Fills the six rows of lineV for VIP levels 2 to 7; level i goes to row i - 2, e.g. level 5
     * to row 3.
     */
    private void upGetVip() {
        for (int i = 2; i < 8; i++) {
            layout3 = (LinearLayout) lineV.getChildAt(i - 2);
            tv1 = (TextView) layout3.getChildAt(1);
            if (Myapplication.USER.getUpgradeVipIsGet() == null) {
                tv1.setText("领取");
            } else if (Myapplication.USER.getUpgradeVipIsGet().contains(i + "")) {
                tv1.setText("已领取");
            } else {
                tv1.setText("领取");
            }

            int vipLevel = i;
            tv1.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View view) {
                    // Repeats the claimed check at click time so a claim recorded after drawing is
                    // still refused.
                    if (Myapplication.USER.getUpgradeVipIsGet() != null
                            && Myapplication.USER.getUpgradeVipIsGet().contains(vipLevel + "")) {
                        Toast.makeText(getActivity(), "不能重复领取", Toast.LENGTH_SHORT).show();
                    } else {
                        getVipJL(vipLevel + "");
                    }
                }
            });
        }
    }

    /**
     * Builds a cancelable loading dialog that ignores outside touches and stores it in dialog for
     * the handler to dismiss.
     */
    private void showdialog() {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(getActivity())
                .setMessage("正在加载...")
                .setCancelable(true)
                .setCancelOutside(false);
        dialog = loadBuilder.create(getActivity());
        dialog.show();
    }


    /**
     * Requests the referral tiers. Unlike the claim requests, it signs an empty string and posts
     * Sign, the upper-cased Myapplication.ID and an empty json field directly, without
     * Rule.GetBase, so Myapplication.ID must be set. The reply arrives as ACTIV.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getTG() {
        showdialog();
        String data = "";
        String Sign = MD5Utils.getSign(data, getActivity());
        JsonObject json2 = new JsonObject();
        json2.addProperty("Sign", Sign);
        json2.addProperty("ID", Myapplication.ID.toUpperCase());
        json2.addProperty("json", "");
        HttpUtils.HttpPost(json2.toString(), handler, ACTIV, "https://api.example/Value_Recommend");
    }

    //领取直推奖励
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getTG(int num) {
        // Same signing steps as getVipJL, but PassIsGet is the tier's order as a number and the
        // reply arrives as TG.
        showdialog();
        JsonObject json = new JsonObject();
        json.addProperty("PassIsGet", num);
        String data = json.toString();
        try {
            data = URLEncoder.encode(data, "UTF-8");//进行URL编码
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String Sign = MD5Utils.getSign(data, getActivity());
        String jsonbase = Rule.GetBase(Sign, json);//拼接请求数据
        HttpUtils.HttpPost(jsonbase, handler, TG, "https://api.example/Operation_Recommand");
    }

    /**
     * Fires when a show or hide transaction changes visibility, not on first creation, so tiers
     * and VIP rows refresh each time the fragment is shown again.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onHiddenChanged(boolean hidden) {
        //不隐藏时才用
        if (!hidden) {
            getTG();
            upGetVip();
        }
    }


}
