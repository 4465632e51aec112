/*
 * Runs the main game screen. It shows gold, the SDC balance and the robber tier, adds idle gold on
 * a one-minute ticker, and hosts five stage pages along with the wheel, shop, backpack, task,
 * purchase and video dialogs. Server requests pass the single handler to HttpUtils, and
 * handleMessage picks the reply type by message code. Each reply updates views and the shared
 * Myapplication state (USER, capital, DJ, GOLD). initDj works out the tier DJ and the per-minute
 * gold GOLD from USER's four robber levels, and DJ then decides stage paging, task claims and the
 * page index. Views must be bound before anything writes to them, so the call order in
 * onCreateView matters.
 */
package com.sd.xsp.sdworld.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sd.xsp.sdworld.MainActivity;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.activity.BonusActiviy;
import com.sd.xsp.sdworld.activity.Myapplication;
import com.sd.xsp.sdworld.adapter.CheckpointAdapter;
import com.sd.xsp.sdworld.bean.Capital;
import com.sd.xsp.sdworld.bean.Commodity;
import com.sd.xsp.sdworld.bean.Pack;
import com.sd.xsp.sdworld.bean.Shopping;
import com.sd.xsp.sdworld.bean.ZPmsg;
import com.sd.xsp.sdworld.mydialog.Bbdialog;
import com.sd.xsp.sdworld.mydialog.LoadingDialog;
import com.sd.xsp.sdworld.mydialog.Shopdialog;
import com.sd.xsp.sdworld.mydialog.Taskdialog;
import com.sd.xsp.sdworld.mydialog.ZpVideodialog;
import com.sd.xsp.sdworld.mydialog.Zpdialog;
import com.sd.xsp.sdworld.mydialog.buydialog;
import com.sd.xsp.sdworld.utils.CSJvideo;
import com.sd.xsp.sdworld.utils.HttpUtils;
import com.sd.xsp.sdworld.utils.MD5Utils;
import com.sd.xsp.sdworld.utils.Rule;
import com.sd.xsp.sdworld.view.NoScrollViewPager;
import com.sd.xsp.sdworld.view.PieView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds every bound view as a field so the handler, the click listeners and the helper methods can
 * update the same widgets after asynchronous replies.
 */
public class WorldFragment extends BaseFragment {
    private View view;
    private ImageView img_music, back,
            start, imgback,
            backbb, imgman,
            imgbj, imgfh, imgzhuanpan,
            imgsp, imgshaop, imgrw,
            imgrwback;
    private RelativeLayout rel_zp;
    private Dialog zpdialog;// 幸运转盘
    private Dialog shopdialog;// 商店
    private Dialog bbdialog;// 背包
    private Dialog rwdialog;// 任务
    private Dialog buydialog;// 购买商品
    private Dialog zpvideodialog;//购买转盘、观看视频
    private TextView tvdl, tvsm, tvlz, tvhg, btdl, btsm, btlz, bthg;
    private LinearLayout rel_bj, lin1, lin2, lin3, pack1, pack2, lin_jbc;
    private PieView pieView;
    private TextView tv_dengji, tv_jb, tv_sdc, tv_zj, tv_exp, tv_tu, tv_an, tv_huo,
            tv_jin, tv_mu, tv_shui, tv_ming, tv_buy, tv_msg, tv_cancle,
            tv_cs, tv_gm, tv_gk, tv_vdcs, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv_hc;
    private Gson gson;
    /**
     * Zero-based index into commoditylist, set by showDialog as the slot number minus one and read
     * again when the buy button is tapped.
     */
    private int numCommodity;// 购买哪个商品
    private ImageView img_ht, img_zj, img_commodity, tv_gkk, tv_gkk2; // img_commodity商品图标
    private NoScrollViewPager vp;
    private List<Fragment> fragments;// viewpage中的fragment
    private CheckpointAdapter adapter;
    private TextView riseNumberTextView;
    /**
     * Page index worked out by updataFragment from DJ and the robber levels; onPageSelected
     * compares against it.
     */
    private int page = 0;//当前关卡
    /**
     * Wheel segments in the order the server lists them; a ZP reply's RotaryTable_ID is matched
     * against this list to find which segment the wheel should stop on.
     */
    private List<ZPmsg.ReulstBean> listID = new ArrayList<>();
    /**
     * Spin counts from the latest ZPID or ZP reply; dialogVideo reads them to decide between the
     * watch option and the paid option.
     */
    private int freeCount = 0; //免费次数
    private int paidCount = 0; //付费次数
    private int canCount=0;//转盘今日剩余可领取总次数
    private List<Commodity.GoodsListBean> commoditylist = new ArrayList<>();
    Toast toast;
    /**
     * Holds only the most recent loading dialog, because each showdialog call replaces it, so
     * every dismiss in the handler closes whichever loading dialog was opened last.
     */
    private LoadingDialog dialog;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_world, container, false);
        toast = Toast.makeText(getActivity(), "恭喜解锁下一关卡，向左滑动进入下一关卡", Toast.LENGTH_LONG);
        // Order is required: initView binds the labels and arrows that initData and initDj write;
        // initDj sets DJ before initFragment uses it to pick the start page; initDialog binds
        // img_music and the dialogs before setOnClick attaches listeners to them.
        initView();
        initData();
        initJb();
        initFragment();
        // Starts background music when the screen is built; the music toggle in setOnClick later
        // flips Myapplication.music.
        MainActivity.playingmusic(getActivity(), MainActivity.PLAT_MUSIC);
        initDialog();
        setOnClick();
        return view;
    }
    /**
     * Gold earned while idle that has not been collected yet. The ticker adds GOLD to it each
     * minute, and a ROB reply resets it to 0 once the server has accepted the collection.
     */
    double count = 0;
    private void initJb() {
        // Each tick first schedules the next one, so the 60-second rhythm continues even if the
        // later steps are slow. It then adds the current per-minute rate and sends message 1 so
        // the label is updated from handleMessage. Example: with GOLD 40, three ticks give count
        // 120.0, and the label shows "120.0" because count is a double.
        runnable = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, 60000);
                count = count + Myapplication.GOLD;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // The first tick happens one minute after the view is created, not straight away.
        handler.postDelayed(runnable, 60000);
    }

    private Runnable runnable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so the self-scheduling runnable stops, then unregisters the
        // receiver that registerBoradcastReceiver added.
        handler.removeCallbacks(runnable);
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PACK:
                    // Backpack reply: parses a Pack and writes its seven counts into the backpack
                    // dialog; the guang value is shown in the tv_ming label. The loading dialog
                    // opened by httpPack is closed here.
                    String packs = msg.obj.toString();
                    Log.e("---背包----", packs);
                    gson = new Gson();
                    Pack pack = gson.fromJson(packs, Pack.class);
                    tv_an.setText(pack.getAn() + "");
                    tv_jin.setText(pack.getJin() + "");
                    tv_shui.setText(pack.getShui() + "");
                    tv_huo.setText(pack.getHuo() + "");
                    tv_tu.setText(pack.getTu() + "");
                    tv_mu.setText(pack.getMu() + "");
                    tv_ming.setText(pack.getGuang() + "");
                    dialog.dismiss();
                    break;
                case SHOP:
                    String shop = msg.obj.toString();
                    Log.e("商店", shop);
                    // Clearing first stops repeated shop opens from adding the goods list to
                    // itself; the list order decides which price goes into which slot label.
                    commoditylist.clear();
                    gson = new Gson();
                    Commodity commodity = gson.fromJson(shop, Commodity.class);
                   commoditylist.addAll(commodity.getGoodsList());
                    // Labels are filled in list order. If fewer than nine goods arrive, get throws
                    // at the first missing index and the catch ends the filling, so the later
                    // labels keep their earlier text.
                    try {
                        tv1.setText(commoditylist.get(0).getPrice() + "");
                        tv2.setText(commoditylist.get(1).getPrice() + "");
                        tv3.setText(commoditylist.get(2).getPrice() + "");
                        tv4.setText(commoditylist.get(3).getPrice() + "");
                        tv5.setText(commoditylist.get(4).getPrice() + "");
                        tv6.setText(commoditylist.get(5).getPrice() + "");
                        tv7.setText(commoditylist.get(6).getPrice() + "");
                        tv8.setText(commoditylist.get(7).getPrice() + "");
                        tv9.setText(commoditylist.get(8).getPrice() + "");
                    }catch (Exception e){

                    }
                    break;
                case ZP:
                    dialog.dismiss();
                    String zp = msg.obj.toString();
                    Log.e("---转盘id-", zp);
                    // Segment 0 is the fallback when the reply cannot be parsed or its id is not
                    // in listID.
                    int pm = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(zp);
                        // Stores the updated counters so the next dialogVideo call shows the right
                        // remaining spins.
                        canCount=jsonObject.getInt("VowTodayNumber");
                        freeCount = jsonObject.getInt("CanFreeNumber");//免费剩余次数
                        paidCount = jsonObject.getInt("CanPaidNumber");// 付费剩余次数
                        String id = jsonObject.getString("RotaryTable_ID");
                        // Checks every entry without breaking, so if the same id appears twice the
                        // last index wins.
                        for (int i = 0; i < listID.size(); i++) {
                            if (id.equals(listID.get(i).getRotaryTable_ID())) {
                                pm = i;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Locks the start button while the wheel turns; it is unlocked only by tapping
                    // the result overlay or the wheel's back button.
                    start.setClickable(false);
                    pieView.rotate(pm);
                    // Reloads the gold and SDC balances, since a spin may have cost SDC or granted
                    // a reward.
                    getZJ();
                    break;
                case SHOPPING:
                    dialog.dismiss();
                    String shopping = msg.obj.toString();
                    // After a purchase the handler reloads balances and the shop (remaining
                    // quantities change), copies the four new robber levels into USER, and works
                    // out the tier again from the returned experience. It then broadcasts "rob",
                    // which this fragment's own receiver handles by running updataFragment.
                    getZJ();
                    httpShop();
                    gson = new Gson();
                    Shopping shopping1 = gson.fromJson(shopping, Shopping.class);
                    Myapplication.USER.setRobberFirst(shopping1.getRobberFirst());
                    Myapplication.USER.setRobberSecond(shopping1.getRobberSecond());
                    Myapplication.USER.setRobberThird(shopping1.getRobberThird());
                    Myapplication.USER.setRobberFourth(shopping1.getRobberFourth());
                    initDj(shopping1.getUpgradeNow());
                    Toast.makeText(getActivity(), "购买成功", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    intent.setAction("rob");
                    getActivity().sendBroadcast(intent);
                    break;
                case ROB:
                    dialog.dismiss();
                    String rob = msg.obj.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(rob);
                        // The server's total replaces the local gold value. Example: 25300 is
                        // shown as "2万" because the integer division 25300 / 10000 gives 2, while
                        // 9800 is shown as it is.
                        int g = jsonObject.getInt("GoldNumbers");
                        Myapplication.capital.setGold(g);
                        if (g >= 10000) {
                            int a = g / 10000;
                            tv_jb.setText(a + "万");
                        } else {
                            tv_jb.setText(g + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The accrued amount has been credited on the server, so the local counter
                    // starts again from zero.
                    count = 0;
                    riseNumberTextView.setText("" + count + "");
                    break;
                case ZJ:
                    dialog.dismiss();
                    String zj = msg.obj.toString();
                    gson = new Gson();
                    // Replaces the shared capital object with the server copy; the purchase and
                    // wheel checks read gold and SDC from it.
                    Myapplication.capital = gson.fromJson(zj, Capital.class);
                    upgold();
                    break;
                case ZPID:
                    dialog.dismiss();
                    String zpid = msg.obj.toString();
                    gson = new Gson();
                    ZPmsg zPmsg=gson.fromJson(zpid,ZPmsg.class);
                    canCount=zPmsg.getVowTodayNumber();
                    freeCount=zPmsg.getCanFreeNumber();
                    paidCount=zPmsg.getCanPaidNumber();
                    // Appends rather than replaces, which relies on the wheel click handler
                    // clearing listID before it requests the segments.
                    listID.addAll(zPmsg.getReulst());
                    Log.e("---转盘信息-", zpid);
                    break;
                case LQ:
                    dialog.dismiss();
                    String lq = msg.obj.toString();
                    JSONObject jsonLq;
                    try {
                        jsonLq = new JSONObject(lq);
                        // The claimed-stages string from the server replaces USER's copy, and upBt
                        // then relabels all four task buttons from it. The buttons are made
                        // clickable again because passOrNo locked them.
                        Myapplication.USER.setPassIsGet(jsonLq.getString("PassIsGet"));
                        Toast.makeText(getActivity(), jsonLq.getString("Msg"), Toast.LENGTH_LONG)
                                .show();
                    upBt();
                        tvdl.setClickable(true);
                        tvsm.setClickable(true);
                        tvlz.setClickable(true);
                        tvhg.setClickable(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 110:
                    // Error path: shows the server text, closes the loading dialog and unlocks the
                    // task buttons, so a failed claim does not leave them disabled.
                    String er = msg.obj.toString();
                    Log.e("错误", "" + er + "");
                    Toast.makeText(getActivity(),er,Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    tvdl.setClickable(true);
                    tvsm.setClickable(true);
                    tvlz.setClickable(true);
                    tvhg.setClickable(true);
                    break;
                case 1:
                    riseNumberTextView.setText("" + count + "");
                    break;
                case 99:
                    // Closes the watch-or-buy dialog, locks the start button and asks for a spin;
                    // the ZP reply then rotates the wheel.
                    zpvideodialog.dismiss();
                    start.setClickable(false);
                    httpzp();
                    break;
                default:
                    break;
            }
        }
    };
    // 背包
    private final int PACK = 11;
    // 商店
    private final int SHOP = 12;
    // 转盘
    private final int ZP = 13;
    // 商店购买
    private final int SHOPPING = 14;
    // 捡金币
    private final int ROB = 15;
    // 资金
    private final int ZJ = 16;
    // 转盘id
    private final int ZPID = 17;
    // 任务领取
    private final int LQ = 18;
    /**
     * Index of the stage page being viewed. The arrows can move it to any stage up to the current
     * tier, so it can differ from page.
     */
    private int pg = 0;//当前选中第几个fragment（因为可以滑动到别的关卡但是没有开启）
    private boolean flag = true;

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initData() {
        // The receiver is registered before the rest of setup so "gold" and "rob" broadcasts are
        // handled from then on; onDestroy unregisters it.
        registerBoradcastReceiver();

            try {
                // Amounts of 10000 or more are shown in units of ten thousand, cut down to a whole
                // number. Smaller amounts are rounded with Math.rint, so 9999.6 passes the
                // below-10000 test but is shown as "10000".
                if (Myapplication.USER.getGold() >= 10000) {
                    int a = (int) (Myapplication.USER.getGold() / 10000);
                    tv_jb.setText(a + "万");
                } else {
                    tv_jb.setText((int) Math.rint(Myapplication.USER.getGold()) + "");
                }
                tv_sdc.setText(Myapplication.USER.getSDC() + "");
                int exp = Myapplication.USER.getUpgradeNow();
                initDj(exp);
            } catch (NullPointerException e) {

            }
        getZJ();


    }

    /**
     * Finds the first robber level (first, then second, third, fourth) that is at most 5. That
     * level chooses tier DJ 1 to 4, the level label, the experience threshold shown after exp, and
     * GOLD, the idle gold per minute. Example: first 6, second 3 sets DJ 2 with label "3",
     * "exp/800" and GOLD 40. A level below 1 inside a matched tier sets DJ and the label but
     * matches no case, so the threshold text and GOLD keep their old values. Once the fourth level
     * passes 5, DJ is 5, the label reads "MAX" and GOLD is 300.
     */
    private void initDj(int exp) {
        if (Myapplication.USER.getRobberFirst() <= 5) {
            Myapplication.DJ = 1;
            tv_dengji.setText(Myapplication.USER.getRobberFirst() + "");
            switch (Myapplication.USER.getRobberFirst()) {
                case 1:
                    tv_exp.setText(exp + "/150");
                    Myapplication.GOLD=2;
                    break;
                case 2:
                    tv_exp.setText(exp + "/200");
                    Myapplication.GOLD=3;
                    break;
                case 3:
                    tv_exp.setText(exp + "/250");
                    Myapplication.GOLD=4;
                    break;
                case 4:
                    tv_exp.setText(exp + "/300");
                    Myapplication.GOLD=5;
                    break;
                case 5:
                    tv_exp.setText(exp + "/350");
                    Myapplication.GOLD=10;
                    break;
            }
        } else if (Myapplication.USER.getRobberSecond() <= 5) {
            Myapplication.DJ = 2;
            tv_dengji.setText(Myapplication.USER.getRobberSecond() + "");
            switch (Myapplication.USER.getRobberSecond()) {
                case 1:
                    tv_exp.setText(exp + "/500");
                    Myapplication.GOLD=20;
                    break;
                case 2:
                    tv_exp.setText(exp + "/650");
                    Myapplication.GOLD=30;
                    break;
                case 3:
                    tv_exp.setText(exp + "/800");
                    Myapplication.GOLD=40;
                    break;
                case 4:
                    tv_exp.setText(exp + "/950");
                    Myapplication.GOLD=50;
                    break;
                case 5:
                    tv_exp.setText(exp + "/1100");
                    Myapplication.GOLD=60;
                    break;
            }
        } else if (Myapplication.USER.getRobberThird() <= 5) {
            Myapplication.DJ = 3;
            tv_dengji.setText(Myapplication.USER.getRobberThird() + "");
            switch (Myapplication.USER.getRobberThird()) {
                case 1:
                    tv_exp.setText(exp + "/1450");
                    Myapplication.GOLD=75;
                    break;
                case 2:
                    tv_exp.setText(exp + "/1800");
                    Myapplication.GOLD=90;
                    break;
                case 3:
                    tv_exp.setText(exp + "/2150");
                    Myapplication.GOLD=105;
                    break;
                case 4:
                    tv_exp.setText(exp + "/2500");
                    Myapplication.GOLD=120;
                    break;
                case 5:
                    tv_exp.setText(exp + "/2850");
                    Myapplication.GOLD=135;
                    break;
            }
        } else if (Myapplication.USER.getRobberFourth() <= 5) {
            Myapplication.DJ = 4;
            tv_dengji.setText(Myapplication.USER.getRobberFourth() + "");
            switch (Myapplication.USER.getRobberFourth()) {
                case 1:
                    tv_exp.setText(exp + "/3400");
                    Myapplication.GOLD=155;
                    break;
                case 2:
                    tv_exp.setText(exp + "/3950");
                    Myapplication.GOLD=175;
                    break;
                case 3:
                    tv_exp.setText(exp + "/4500");
                    Myapplication.GOLD=195;
                    break;
                case 4:
                    tv_exp.setText(exp + "/5050");
                    Myapplication.GOLD=215;
                    break;
                case 5:
                    tv_exp.setText(exp + "/5600");
                    Myapplication.GOLD=235;
                    break;
            }
        }else if (Myapplication.USER.getRobberFourth()>5){
            Myapplication.DJ =5;
            tv_dengji.setText("MAX");
            tv_exp.setText("--/--");
            Myapplication.GOLD=300;
        }
        // Every time the tier is worked out again, the page index and the forward arrow are
        // updated to match.
        updataFragment();
    }

    /**
     * Builds the wheel, shop, backpack and task dialogs once and binds their views into fields.
     * These four are reused on every open, unlike the purchase and video dialogs, which are built
     * again on each tap.
     */
    @SuppressLint("WrongViewCast")
    private void initDialog() {
        img_music=view.findViewById(R.id.music);
        // 转盘dialog
        zpdialog = new Zpdialog(getActivity());
        zpdialog.setCanceledOnTouchOutside(false);
        zpdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rel_zp = zpdialog.findViewById(R.id.rel_zp);
        tv_zj = zpdialog.findViewById(R.id.tv_zj);
        img_zj = zpdialog.findViewById(R.id.img_zj);
        back = zpdialog.findViewById(R.id.backzp);
        start = zpdialog.findViewById(R.id.start);
        pieView = (PieView) zpdialog.findViewById(R.id.zpan);

        // The start button does not spin straight away; it opens the watch-or-buy dialog, and only
        // code 99 or a paid purchase leads to httpzp.
        start.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
               dialogVideo();
            }

        });
        // Tapping the result overlay hides it and unlocks start for the next spin.
        rel_zp.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                rel_zp.setVisibility(View.GONE);
                start.setClickable(true);
            }
        });
        // PieView reports the segment it stopped on, and the icon and message are picked from it;
        // segments 3 to 6 share the gold icon. A value outside 1 to 8 keeps the previous icon and
        // text, but the overlay is still shown.
        pieView.setListener(new PieView.RotateListener() {

            @Override
            public void value(int s) {
                if (s == 3) {
                    img_zj.setImageDrawable(getResources().getDrawable(R.mipmap.jb_zp));
                    tv_zj.setText("恭喜您获得20%金币增长量");
                } else if (s == 1) {
                    img_zj.setImageDrawable(getResources().getDrawable(R.mipmap.an));
                    tv_zj.setText("恭喜您获得‘暗’碎片");
                } else if (s == 2) {
                    img_zj.setImageDrawable(getResources().getDrawable(R.mipmap.jin));
                    tv_zj.setText("恭喜您获得‘金’碎片");
                } else if (s == 8) {
                    img_zj.setImageDrawable(getResources().getDrawable(R.mipmap.ming));
                    tv_zj.setText("恭喜您获得‘明’碎片");
                } else if (s == 5) {
                    img_zj.setImageDrawable(getResources().getDrawable(R.mipmap.jb_zp));
                    tv_zj.setText("恭喜您获得100%金币增长量");
                } else if (s == 6) {
                    img_zj.setImageDrawable(getResources().getDrawable(R.mipmap.jb_zp));
                    tv_zj.setText("恭喜您获得150%金币增长量");
                } else if (s == 7) {
                    img_zj.setImageDrawable(getResources().getDrawable(R.mipmap.sdc_zp));
                    tv_zj.setText("恭喜您获得50神果");
                } else if (s == 4) {
                    img_zj.setImageDrawable(getResources().getDrawable(R.mipmap.jb_zp));
                    tv_zj.setText("恭喜您获得50%金币增长量");
                }
                rel_zp.setVisibility(View.VISIBLE);
            }

        });
        // Leaving the wheel also resets the overlay and the start lock, so the next open begins in
        // a clean state.
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                rel_zp.setVisibility(View.GONE);
                start.setClickable(true);
                zpdialog.dismiss();

            }
        });

        // 商店dialog
        shopdialog = new Shopdialog(getActivity());
        lin1 = shopdialog.findViewById(R.id.liner_sdshp1);
        lin2 = shopdialog.findViewById(R.id.liner_sdshp2);
        lin3 = shopdialog.findViewById(R.id.liner_sdshp3);
        tv1 = shopdialog.findViewById(R.id.shop_tv1);
        tv2 = shopdialog.findViewById(R.id.shop_tv2);
        tv3 = shopdialog.findViewById(R.id.shop_tv3);
        tv4 = shopdialog.findViewById(R.id.shop_tv4);
        tv5 = shopdialog.findViewById(R.id.shop_tv5);
        tv6 = shopdialog.findViewById(R.id.shop_tv6);
        tv7 = shopdialog.findViewById(R.id.shop_tv7);
        tv8 = shopdialog.findViewById(R.id.shop_tv8);
        tv9 = shopdialog.findViewById(R.id.shop_tv9);
        imgback = shopdialog.findViewById(R.id.back_shop);

        shopdialog.setCanceledOnTouchOutside(false);
        shopdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        shopdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        imgback.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shopdialog.dismiss();
            }
        });
        // Nine shop slots sit in three rows of three, and the slot number passed to showDialog
        // becomes the index into commoditylist. Slots 1 and 2 need only RobberFirst >= 0. Slots 3
        // to 5 need the second, third or fourth level above 0. Slots 6 to 9 need the first to
        // fourth level at 5 or more; otherwise the locked message is shown.
        lin1.getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (Myapplication.USER.getRobberFirst() >= 0) {
                    showDialog(1);
                }
            }
        });
        lin1.getChildAt(1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Myapplication.USER.getRobberFirst() >= 0) {
                    showDialog(2);
                }
            }
        });
        lin1.getChildAt(2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Myapplication.USER.getRobberSecond() > 0) {
                    showDialog(3);
                } else {
                    Toast.makeText(getActivity(), "您还未解锁该物品，请先提升大盗等级", Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
        lin2.getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Myapplication.USER.getRobberThird() > 0) {
                    showDialog(4);
                } else {
                    Toast.makeText(getActivity(), "您还未解锁该物品，请先提升大盗等级", Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
        lin2.getChildAt(1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Myapplication.USER.getRobberFourth() > 0) {
                    showDialog(5);
                } else {
                    Toast.makeText(getActivity(), "您还未解锁该物品，请先提升大盗等级", Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
        lin2.getChildAt(2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Myapplication.USER.getRobberFirst() >= 5) {
                    showDialog(6);
                } else {
                    Toast.makeText(getActivity(), "您还未解锁该物品，请先提升大盗等级", Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
        lin3.getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Myapplication.USER.getRobberSecond() >= 5) {
                    showDialog(7);
                } else {
                    Toast.makeText(getActivity(), "您还未解锁该物品，请先提升大盗等级", Toast.LENGTH_LONG)
                            .show();
                }
            }
            });
            lin3.getChildAt(1).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Myapplication.USER.getRobberThird() >= 5) {
                        showDialog(8);
                    } else {
                        Toast.makeText(getActivity(), "您还未解锁该物品，请先提升大盗等级", Toast.LENGTH_LONG)
                                .show();
                    }
                }
            });
            lin3.getChildAt(2).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Myapplication.USER.getRobberFourth() >= 5) {
                        showDialog(9);
                    } else {
                        Toast.makeText(getActivity(), "您还未解锁该物品，请先提升大盗等级", Toast.LENGTH_LONG)
                                .show();
                    }
                }
            });

        // 背包dialog
        bbdialog = new Bbdialog(getActivity());
        bbdialog.setCanceledOnTouchOutside(false);
        bbdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        backbb = bbdialog.findViewById(R.id.backbb);
        tv_hc = bbdialog.findViewById(R.id.hc);
        pack1 = (LinearLayout) bbdialog.findViewById(R.id.pack_line1);
        pack2 = (LinearLayout) bbdialog.findViewById(R.id.pack_line2);
        tv_jin = bbdialog.findViewById(R.id.tv_jin);
        tv_mu = bbdialog.findViewById(R.id.tv_mu);
        tv_shui = bbdialog.findViewById(R.id.tv_shui);
        tv_huo = bbdialog.findViewById(R.id.tv_huo);
        tv_tu = bbdialog.findViewById(R.id.tv_tu);
        tv_ming = bbdialog.findViewById(R.id.tv_ming);
        tv_an = bbdialog.findViewById(R.id.tv_an);
        backbb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bbdialog.dismiss();
            }
        });
        tv_hc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 合成
            }
        });


        // 任务dialog
        rwdialog = new Taskdialog(getActivity());
        rwdialog.setCanceledOnTouchOutside(false);
        rwdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Task rows 1 to 4 are bound here; their labels are set by upBt and their clicks go to
        // passOrNo.
        tvdl = rwdialog.findViewById(R.id.dl_tv);
        tvsm = rwdialog.findViewById(R.id.sm_tv);
        tvlz = rwdialog.findViewById(R.id.lz_tv);
        tvhg = rwdialog.findViewById(R.id.hg_tv);
        btdl = rwdialog.findViewById(R.id.dl_bt);
        btsm = rwdialog.findViewById(R.id.sm_bt);
        btlz = rwdialog.findViewById(R.id.lz_bt);
        bthg = rwdialog.findViewById(R.id.hg_bt);
        rel_bj=rwdialog.findViewById(R.id.rel_rw_cj);
        imgrwback = rwdialog.findViewById(R.id.backrw);

        imgrwback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rwdialog.dismiss();
            }
        });
        // Each task row changes the shared background to its own image, then tries to claim its
        // stage number.
        tvdl.setOnClickListener(new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                rel_bj.setBackground(getActivity().getResources().getDrawable(R.mipmap.dlbj));
                passOrNo(1);
            }
        });
        tvsm.setOnClickListener(new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                rel_bj.setBackground(getActivity().getResources().getDrawable(R.mipmap.smbj));
                passOrNo(2);
            }
        });
        tvlz.setOnClickListener(new OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                rel_bj.setBackground(getActivity().getResources().getDrawable(R.mipmap.lzbj));
                passOrNo(3);
            }
        });
        tvhg.setOnClickListener(new OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                rel_bj.setBackground(getActivity().getResources().getDrawable(R.mipmap.hgbj));
                passOrNo(4);
            }
        });

    }

    // 领取判断是否通关
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void passOrNo(int stage) {
        // A stage counts as cleared only when the tier is higher than it: with DJ 3, stages 1 and
        // 2 can be claimed and 3 cannot. The "already claimed" test is a substring search on
        // USER's PassIsGet string. All four rows are locked until an LQ or 110 reply, which blocks
        // double submission.
        if ((Myapplication.DJ) > stage) {
            if (Myapplication.USER.getPassIsGet().contains((stage + ""))) {
                Toast.makeText(getActivity(), "不能重复领取", Toast.LENGTH_LONG).show();
            } else {
                tvdl.setClickable(false);
                tvsm.setClickable(false);
                tvlz.setClickable(false);
                tvhg.setClickable(false);
                getLQ(stage + "");
            }
        } else {
            Toast.makeText(getActivity(), "通关该关卡后才可领取", Toast.LENGTH_LONG).show();
        }

    }

    // 初始化fragment
    private void initFragment() {
        // The five stage pages are always created, whatever the tier; the arrows limit how far the
        // user can move through them.
        fragments = new ArrayList<Fragment>();
        RobberFragment1 fragment1 = new RobberFragment1();
        fragments.add(fragment1);
        RobberFragment2 fragment2 = new RobberFragment2();
        fragments.add(fragment2);
        RobberFragment3 fragment3 = new RobberFragment3();
        fragments.add(fragment3);
        RobberFragment4 fragment4 = new RobberFragment4();
        fragments.add(fragment4);
        RobberFragment5 fragment5 = new RobberFragment5();
        fragments.add(fragment5);
        if (Myapplication.USER.getRobberSecond() > 0) {
            tv_gkk.setVisibility(View.VISIBLE);
        }
        if (Myapplication.USER.getRobberThird() > 0) {

        }
        if (Myapplication.USER.getRobberFourth() > 0) {

        }
        if (Myapplication.USER.getRobberFourth() >= 5) {
        }

        adapter = new CheckpointAdapter(getChildFragmentManager(), fragments);
        // An offscreen limit of 4 keeps all five pages alive, so moving between them does not
        // recreate them.
        vp.setOffscreenPageLimit(4);
        vp.setScanScroll(false);
        vp.setAdapter(adapter);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == page) {
                    flag = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tv_gkk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Forward only while pg is below DJ - 1. Example: with DJ 3, pg moves 0, 1, 2 and
                // then shows the not-yet-unlocked message. With DJ 5, pg stops at 4, which equals
                // fragments.size() - 1, so the "no next stage" message is shown instead.
                if (pg < Myapplication.DJ - 1) {
                    ++pg;

                } else if (pg == fragments.size() - 1) {
                    Toast.makeText(getActivity(), "没有下一关啦", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "您还没有开启下一关卡，请先升级", Toast.LENGTH_LONG).show();
                }
                // setCurrentItem is called even when pg did not change, which leaves the pager on
                // the allowed page.
                vp.setCurrentItem(pg);
            }
        });
        tv_gkk2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pg > 0) {
                    --pg;
                }
                vp.setCurrentItem(pg);
            }
        });
        // The pager opens on the page for the current tier, for example page 2 for DJ 3.
        pg = Myapplication.DJ-1;
        vp.setCurrentItem(Myapplication.DJ-1);
    }

    @SuppressLint("NewApi")
    private void initView() {
        // Binds views from the fragment's own layout; it must run before initData, which writes
        // tv_jb, tv_sdc, tv_dengji and tv_exp.
        lin_jbc = (LinearLayout) view.findViewById(R.id.jbc);
        riseNumberTextView = (TextView) view.findViewById(R.id.tv_rise);
        imgfh =  view.findViewById(R.id.img_fh);
        imgrw = view.findViewById(R.id.img_rw);
        imgshaop = view.findViewById(R.id.img_shaop);
        imgsp = view.findViewById(R.id.img_sp);
        imgzhuanpan =  view.findViewById(R.id.img_zhuanpan);
        imgman = view.findViewById(R.id.img_worldman);
        imgbj =  view.findViewById(R.id.img_worldbj);
        tv_dengji =  view.findViewById(R.id.tv_dengji);
        tv_jb =  view.findViewById(R.id.tv_jb);
        tv_sdc =  view.findViewById(R.id.tv_sdc);
        tv_exp =  view.findViewById(R.id.tv_exp);
        vp =  view.findViewById(R.id.vp_world);
        tv_gkk = (ImageView) view.findViewById(R.id.tv_gk);
        tv_gkk2 = (ImageView) view.findViewById(R.id.tv_gk2);

    }

    private void setOnClick() {
        imgzhuanpan.setOnClickListener(new OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                // ZPID appends to listID, so the list is emptied first, which stops the segment
                // indices from shifting after repeated opens.
                listID.clear();
                getZPID();
                zpdialog.show();
            }
        });
        imgsp.setOnClickListener(new OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // Starts the backpack request, which opens a loading dialog that the PACK reply
                // closes, then shows the dialog while the counts are still loading.
                httpPack();
                bbdialog.show();
            }
        });

        imgshaop.setOnClickListener(new OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // The shop request opens no loading dialog, and the SHOP reply dismisses none.
                httpShop();

                shopdialog.show();
            }
        });
        imgrw.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Task labels are rebuilt from USER's current PassIsGet and DJ before each open.
                upBt();
                rwdialog.show();

            }
        });
        imgfh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BonusActiviy.class);
                startActivity(intent);
            }
        });
        img_music.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Myapplication.music holds the on/off state, so it stays the same on other
                // screens that read it.
                if(Myapplication.music){
                    img_music.setImageResource(R.mipmap.music_off);
                    MainActivity.playingmusic(getActivity(),MainActivity.PAUSE_MUSIC);
                    Myapplication.music=false;
                }else {
                    img_music.setImageResource(R.mipmap.music_on);
                    MainActivity.playingmusic(getActivity(),MainActivity.PLAT_MUSIC);
                    Myapplication.music=true;
                }
            }
        });
        lin_jbc.setOnClickListener(new OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                // Sends whatever has built up so far; httpGetGold truncates it to an int, and the
                // ROB reply resets count.
                httpGetGold(count);
            }
        });
    }

    /**
     * Each of the four task labels is decided on its own: "claimed" if its digit appears in
     * PassIsGet, else "claim" if DJ is above the stage, else "not cleared". Example: with DJ 3 and
     * PassIsGet "1", stage 1 shows claimed, stage 2 claim, and stages 3 and 4 not cleared.
     */
    private void upBt() {
        if (Myapplication.USER.getPassIsGet().contains("1")) {
            tvdl.setText("已领取");
        } else if (Myapplication.DJ > 1) {
            tvdl.setText("领取");
        } else {
            tvdl.setText("未通关");
        }
        if (Myapplication.USER.getPassIsGet().contains("3")) {
            tvlz.setText("已领取");
        } else if (Myapplication.DJ > 3) {
            tvlz.setText("领取");
        } else {
            tvlz.setText("未通关");
        }
        if (Myapplication.USER.getPassIsGet().contains("2")) {
            tvsm.setText("已领取");
        } else if (Myapplication.DJ > 2) {
            tvsm.setText("领取");
        } else {
            tvsm.setText("未通关");
        }
        if (Myapplication.USER.getPassIsGet().contains("4")) {
            tvhg.setText("已领取");
        } else if (Myapplication.DJ > 4) {
            tvhg.setText("领取");
        } else {
            tvhg.setText("未通关");
        }
    }
   /**
    * Built again on each start tap. If free spins remain, only the watch button shows with
    * freeCount over 5; otherwise, if paid spins remain, only the buy button shows along with the
    * price text. If both counts are 0, neither button is visible and the counter keeps its layout
    * text.
    */
   private void dialogVideo(){
       zpvideodialog=new ZpVideodialog(getActivity(),R.style.CustomDialog);
       zpvideodialog.setCanceledOnTouchOutside(false);
       TextView tvmsg=zpvideodialog.findViewById(R.id.tv_msg);
       img_ht = zpvideodialog.findViewById(R.id.backrw);
       tv_vdcs = zpvideodialog.findViewById(R.id.tv_cs_video);
       tv_gm = zpvideodialog.findViewById(R.id.tv_gmsdc);
       tv_gk = zpvideodialog.findViewById(R.id.tv_gklq);
       tv_gk.setVisibility(View.GONE);
       tv_gm.setVisibility(View.GONE);
       if (freeCount > 0) {
           tv_vdcs.setText(freeCount + "/5");
           tv_gk.setVisibility(View.VISIBLE);
       } else if (paidCount > 0) {
           tv_vdcs.setText(paidCount + "/5");
           tv_gm.setVisibility(View.VISIBLE);
           tvmsg.setText("购买转动次数，需花费0.2神果");
       }
       tv_gm.setOnClickListener(new OnClickListener() {

           @RequiresApi(api = Build.VERSION_CODES.O)
           @Override
           public void onClick(View v) {
               // The SDC check uses capital from the last ZJ reply, so a balance changed elsewhere
               // shows up only after the next getZJ.
               if (Myapplication.capital.getSDC() >= 0.2) {
                   httpzp();
               } else {
                   Toast.makeText(getActivity(), "您的神果不足，无法购买", Toast.LENGTH_LONG).show();
               }

           }
       });
       tv_gk.setOnClickListener(new OnClickListener() {

           @RequiresApi(api = Build.VERSION_CODES.O)
           @Override
           public void onClick(View v) {
               // The handler is passed on here along with the activity and the string "W"; a
               // message 99 on the handler closes this dialog and requests the spin.
               CSJvideo.showvideo(getActivity(),"W",handler);

           }
       });
       img_ht.setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View view) {
               zpvideodialog.dismiss();
           }
       });
       zpvideodialog.show();
   }
    // 显示购买dialog
    private void showDialog(int flag) {
        // Slot numbers 1 to 9 become list indices 0 to 8; for example, slot 6 reads
        // commoditylist.get(5).
        numCommodity = flag - 1;
        buydialog = new buydialog(getActivity(), R.style.CustomDialog);
        buydialog.setCanceledOnTouchOutside(true);
        img_commodity = buydialog.findViewById(R.id.img_sp);
        tv_buy = buydialog.findViewById(R.id.tv_buy);
        tv_cs = buydialog.findViewById(R.id.tv_cs);
        tv_msg = buydialog.findViewById(R.id.tv_msg);
        tv_cancle = buydialog.findViewById(R.id.tv_cancle);
        // If the shop list has not loaded or is too short, get throws, the exception is swallowed,
        // and the remaining-count label keeps its layout text.
        try {
            tv_cs.setText(commoditylist.get(numCommodity).getResidueQuantity() + "/5");
        }catch (Exception e){

        }

        switch (flag) {
            case 1:
                img_commodity.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.dx));
                tv_msg.setText("增加25经验");
                break;
            case 2:
                img_commodity.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.mb));
                tv_msg.setText("增加50经验");
                break;
            case 3:
                img_commodity.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.js));
                tv_msg.setText("增加75经验");
                break;
            case 4:
                img_commodity.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.sg));
                tv_msg.setText("增加100经验");
                break;
            case 5:
                img_commodity.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.kr));
                tv_msg.setText("增加200经验");
                break;
            case 6:
                img_commodity.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.tu));
                tv_msg.setText("土碎片:凑齐可召唤阿拉丁");
                break;
            case 7:
                img_commodity.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.huo));
                tv_msg.setText("火碎片:凑齐可召唤阿拉丁");
                break;
            case 8:
                img_commodity.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.shui));
                tv_msg.setText("水碎片:凑齐可召唤阿拉丁");
                break;
            case 9:
                img_commodity.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.mu));
                tv_msg.setText("木碎片:凑齐可召唤阿拉丁");
                break;
        }

        // A purchase is sent only when the item still has remaining quantity today and the gold in
        // capital covers the price. The purchase dialog closes on every tap, even when a check
        // fails or an exception is swallowed.
        tv_buy.setOnClickListener(new OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                try {
                    double price = commoditylist.get(numCommodity).getPrice();
                    String id = commoditylist.get(numCommodity).getID();
                    if (commoditylist.get(numCommodity).getResidueQuantity() > 0) {
                      if (Myapplication.capital.getGold() >= price) {
                            httpshopping(price, id);
                        } else {
                            Toast.makeText(getActivity(),"您的金币不足",Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(),"今日购买已达到上限",Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){

                }
                buydialog.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buydialog.dismiss();
            }
        });
        buydialog.show();
    }

    /**
     * Creates a new loading dialog on each call and stores it in dialog, which replaces the
     * earlier reference.
     */
    private void showdialog() {

        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(getActivity())
                .setMessage("正在加载...").setCancelable(true).setCancelOutside(false);
        dialog = loadBuilder.create(getActivity());
        dialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onResume() {
        super.onResume();

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    // 背包
    private void httpPack() {
        showdialog();
        // Read requests share one envelope: a Sign computed over an empty payload, the player ID,
        // and an empty json field.
        String sign = MD5Utils.getSign("", getActivity());
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("Sign", sign);
        jsonObject2.addProperty("ID", Myapplication.ID);
        jsonObject2.addProperty("json", "");
        HttpUtils.getPack(jsonObject2.toString(), handler);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    // 商店
    private void httpShop() {
        String sign = MD5Utils.getSign("", getActivity());
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("Sign", sign);
        jsonObject2.addProperty("ID", Myapplication.ID);
        jsonObject2.addProperty("json", "");
        // SHOP replies arrive through the generic POST helper under their request code.
        HttpUtils.HttpPost(jsonObject2.toString(), handler, SHOP,
                "https://api.game-service.example/Value_Goods");
    }

    // 转盘请求
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void httpzp() {
        // Sends the spin request without opening a loading dialog; the ZP reply still dismisses
        // whatever dialog was opened last.
        String sign = MD5Utils.getSign("", getActivity());
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("Sign", sign);
        jsonObject2.addProperty("ID", Myapplication.ID);
        jsonObject2.addProperty("json", "");
        HttpUtils.getZP(jsonObject2.toString(), handler);
    }

    // 商店购买
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void httpshopping(double goldnum, String id) {
        // Write requests encode the JSON payload as UTF-8 URL text and sign the encoded string.
        // Rule.GetBase then receives the sign and the original, unencoded JsonObject. The catch
        // cannot be reached in practice, since every Java runtime must support UTF-8.
        showdialog();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Gold", goldnum);
        jsonObject.addProperty("Good_ID", id);
        String s = jsonObject.toString();
        Log.e("s", s);
        try {
            s = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String sign = MD5Utils.getSign(s, getActivity());
        String js = Rule.GetBase(sign, jsonObject);
        Log.e("---", js);
        HttpUtils.HttpPost(js, handler, SHOPPING,
                "https://api.game-service.example/Operation_Goods");
    }

    // 捡金币提交
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void httpGetGold(double goldnum) {
        showdialog();
        JsonObject jsonObject = new JsonObject();
        // The amount is cut to an int before it is sent, so 119.9 is sent as 119.
        jsonObject.addProperty("GoldNumbers", (int)goldnum);
        String s = jsonObject.toString();
        try {
            s = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String sign = MD5Utils.getSign(s, getActivity());

        String js = Rule.GetBase(sign, jsonObject);
        HttpUtils.HttpPost(js, handler, ROB, "https://api.game-service.example/Operation_RoobberGold");
    }

    // 大盗资金情况
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getZJ() {
        showdialog();
        String sign = MD5Utils.getSign("", getActivity());
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("Sign", sign);
        // Unlike httpPack, httpShop and httpzp, this request and getZPID send the ID in upper
        // case.
        jsonObject2.addProperty("ID", Myapplication.ID.toUpperCase());
        jsonObject2.addProperty("json", "");
        HttpUtils.HttpPost(jsonObject2.toString(), handler, ZJ,
                "https://api.game-service.example/Value_Money");
    }

    //转盘id
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getZPID() {
        showdialog();
        String sign = MD5Utils.getSign("", getActivity());
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("Sign", sign);
        jsonObject2.addProperty("ID", Myapplication.ID.toUpperCase());
        jsonObject2.addProperty("json", "");
        HttpUtils.HttpPost(jsonObject2.toString(), handler, ZPID,
                "https://api.game-service.example/Value_RotaryTable");
    }

    // 任务领取
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getLQ(String num) {
        showdialog();
        JsonObject jsonObject = new JsonObject();
        // The claimed stage is sent as its digit string, the same form that passOrNo and upBt look
        // for inside PassIsGet.
        jsonObject.addProperty("PassIsGet", num);
        String s = jsonObject.toString();
        try {
            s = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String sign = MD5Utils.getSign(s, getActivity());

        String js = Rule.GetBase(sign, jsonObject);
        HttpUtils.HttpPost(js, handler, LQ,
                "https://api.game-service.example/Operation_TaskPassGet/index");
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // "gold" broadcasts carry an int "time" extra, which defaults to 0 and is sent as the
            // amount to collect. "rob" broadcasts, including the one sent after a purchase, only
            // recompute the page.
            if (action.equals("gold")) {
                double time = intent.getIntExtra("time", 0);
                httpGetGold(time);
            } else if (action.equals("rob")) {
                updataFragment();
            }

        }
    };

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("gold");
        myIntentFilter.addAction("rob");
        // 注册广播（仅接收本应用内发送的广播）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(broadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(broadcastReceiver, myIntentFilter);
        }
    }

    /**
     * Uses the same ten-thousands display rule as initData, but reads capital instead of USER.
     */
    private void upgold() {
        if (Myapplication.capital.getGold() >= 10000) {
            int a = (int) (Myapplication.capital.getGold() / 10000);
            tv_jb.setText(a + "万");
        } else {
            tv_jb.setText((int) Math.rint(Myapplication.capital.getGold()) + "");
        }
        tv_sdc.setText(Myapplication.capital.getSDC() + "");
    }

   @RequiresApi(api = Build.VERSION_CODES.O)
   @Override
   public void onHiddenChanged(boolean hidden) {
       // Each time the fragment is shown again, the balances are reloaded from the server.
       if (!hidden) {
           getZJ();
       }

   }

    /**
     * Chooses page from the tier. At tier 1 to 3 it is the next stage if its robber level is above
     * 0, otherwise the current stage. At tier 4 it is page 4 only when the fourth level is above
     * 5. Tiers 2 to 4 always show the forward arrow, and tier 1 shows it only when the second
     * level is unlocked. DJ 5 matches no case, so page keeps its previous value.
     */
    private void updataFragment() {
        switch (Myapplication.DJ) {
            case 0:
                if (Myapplication.USER.getRobberFirst() > 0) {
                    page = 0;
                }
                break;
            case 1:
                if (Myapplication.USER.getRobberSecond() > 0) {
                    page = 1;
                    tv_gkk.setVisibility(View.VISIBLE);
                } else {
                    page = 0;
                }
                break;
            case 2:
                if (Myapplication.USER.getRobberThird() > 0) {
                    page = 2;

                } else {
                    page = 1;
                }
                tv_gkk.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (Myapplication.USER.getRobberFourth() > 0) {
                    page = 3;
                } else {
                    page = 2;
                }
                tv_gkk.setVisibility(View.VISIBLE);
                break;
            case 4:
                if (Myapplication.USER.getRobberFourth() > 5) {
                    page = 4;
                } else {
                    page = 3;
                }
                tv_gkk.setVisibility(View.VISIBLE);
                break;
        }
    }
}
