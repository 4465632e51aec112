/*
 * Hosts five tab fragments in one container, shows an intro dialog on first launch, and sets a
 * gold rate from the user's progress. onCreate must run initMainFragment before any Click, because
 * Click and showFrag use the fragmentManager it stores. It also sets the static context that the
 * handler reads. gettime fetches network time on a background thread and passes it to handler. The
 * handler compares that time with the last stored time and opens the gold dialog after at least 60
 * minutes. The dialog's claim button passes the same handler to CSJvideo.showvideo, and a what of
 * 66 on that handler dismisses the dialog and broadcasts the reward.
 */
package com.sd.xsp.sdworld;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sd.xsp.sdworld.activity.BassActivity;
import com.sd.xsp.sdworld.activity.Myapplication;
import com.sd.xsp.sdworld.fragment.CommunityFragment;
import com.sd.xsp.sdworld.fragment.FindFragment;
import com.sd.xsp.sdworld.fragment.MyFragment;
import com.sd.xsp.sdworld.fragment.ProfitFragment;
import com.sd.xsp.sdworld.fragment.WorldFragment;
import com.sd.xsp.sdworld.mydialog.Golddialog;
import com.sd.xsp.sdworld.mydialog.Tzdialog;
import com.sd.xsp.sdworld.service.PlayingMusicServices;
import com.sd.xsp.sdworld.utils.ActivityManager;
import com.sd.xsp.sdworld.utils.CSJvideo;
import com.sd.xsp.sdworld.utils.DateUtils;
import com.sd.xsp.sdworld.utils.SharedPreferencesUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BassActivity{
    private CommunityFragment communityFragment = null;//社区
    private FindFragment findFragment = null;//发现
    private ProfitFragment profitFragment = null;//收益
    private WorldFragment worldFragment = null;//神灯世界
    private MyFragment myFragment = null;//我的
    /**
     * Set on the first back press and cleared 2000 ms later by a Timer thread, so exit needs two
     * presses inside that window.
     */
    private boolean mBackKeyPressed = false;// 记录是否按过返回键
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Dialog dialog;
    public static Context context;
    private Dialog golddialog;
    /**
     * Despite its name, this first holds elapsed minutes from the TIME message, and showdialog
     * then overwrites it with the gold amount.
     */
    private int hour=0;
    private ImageView img_back;
    private TextView tv_lq,tv_msg;
    /**
     * Sent as the "type" extra by playingmusic; STOP_MUSIC is the one sent when the user exits
     * with the back key.
     */
    public static final int PLAT_MUSIC = 1;
    public static final int PAUSE_MUSIC = 2;
    public static final int STOP_MUSIC = 3;
    /**
     * The msg.what that the handler treats as a network timestamp carried in msg.obj.
     */
    public static final int TIME = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityManager.getInstance().addActivity(this);
        intView();
        // Runs before any tab is shown, so Myapplication.GOLD is set before showdialog multiplies
        // by it.
        initDat();
        initMainFragment();//默认主页是世界
        // The handler reads this static context for preferences, so it must be set before gettime
        // starts the network thread.
        context = this;
        gettime();
        // A missing "isfirst" key defaults to true, which makes the intro show on a fresh install.
        boolean isf = (boolean) SharedPreferencesUtil.getParam(this,"isfirst",true);
        if (isf){
            initDialog("神灯世界是一款休闲游戏，" +
                    "集广告流量、人脉变现为基础，" +
                    "把娱乐和兼职赚钱合为一体的小游戏。\n" +
                    "游戏结合《一千零一夜》里阿拉丁神灯的故事改编，" +
                    "玩家对四十大盗进行亲密度养成，得到相应的神灯碎片，" +
                    "最终帮助阿拉丁合成神灯。" +
                    "玩家也可以通过合成的神灯获得实际的奖励。\n" +
                    "\n" +
                    "一、赚钱线路\n" +
                    "游戏线路合成神灯：" +
                    "获得全区广告分行、红包、卷轴、神果奖励。" +
                    "不限制合成次数，可一直合成下去，所得收益丰厚。\n" +
                    "推广：推广玩家进入游戏，获得卷轴奖励，" +
                    "可以得到一定数量的神果，神果具有一定的价值。\n" +
                    "\n" +
                    "二、游戏特色\n" +
                    "在游戏过程中观看广告，可以获得广告分红收益。\n" +
                    "游戏内成为推广员，可以推广所有平台游戏，获得充值收益分红。\n" +
                    "\n" +
                    "三、游戏玩法\n" +
                    "1.加入游戏后，先进入商城内，对食物进行买入，增加四十大盗的亲密值，" +
                    "养成等级提升。提升至MAX状态，可以进入下一个关卡，并获取神灯碎片。" +
                    "等待合成神灯。\n" +
                    "2、转动转盘后，可以获得奖励，包含三个神灯碎片。\n" +
                    "3、达到7个神灯碎片后，合成神灯获得全区广告分行、红包、卷轴、神果奖励");
        }
        // Written after the check whether or not the dialog was dismissed, so the intro shows only
        // once per stored preferences.
        SharedPreferencesUtil.setParam(context,"isfirst",false);
    }

    private void initDialog(String tv) {
        dialog = new Tzdialog(this);
        // Both views come from the Tzdialog's own layout and must exist there, or the calls below
        // fail with null.
        TextView textView = (TextView) dialog.findViewById(R.id.tv_wh);
        ImageView imageView = (ImageView)dialog.findViewById(R.id.dialog_back);
        textView.setText(tv);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//使dialog边框透明
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);//在此设置dialog宽高
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Picks the first tier whose counter is at most 5, then maps counters 1 to 5 to that tier's
     * rate. For example, a first counter of 6 and a second counter of 3 give GOLD = 40. A counter
     * of 0 or below matches no case and leaves GOLD unchanged, as does having all four counters
     * above 5.
     */
    private void initDat() {
        if (Myapplication.USER.getRobberFirst()<=5){
            switch (Myapplication.USER.getRobberFirst()){
                case 1:
                    Myapplication.GOLD = 2;
                    break;
                case 2:
                    Myapplication.GOLD = 3;
                    break;
                case 3:
                    Myapplication.GOLD = 4;
                    break;
                case 4:
                    Myapplication.GOLD = 5;
                    break;
                case 5:
                    Myapplication.GOLD = 10;
                    break;
            }
        }else if (     Myapplication.USER.getRobberSecond()<=5){
            switch (Myapplication.USER.getRobberSecond()){
                case 1:
                    Myapplication.GOLD = 20;
                    break;
                case 2:
                    Myapplication.GOLD = 30;
                    break;
                case 3:
                    Myapplication.GOLD = 40;
                    break;
                case 4:
                    Myapplication.GOLD = 50;
                    break;
                case 5:
                    Myapplication.GOLD = 60;
                    break;
            }
        }else if (Myapplication.USER.getRobberThird()<=5){
            switch (Myapplication.USER.getRobberThird()){
                case 1:
                    Myapplication.GOLD = 75;
                    break;
                case 2:
                    Myapplication.GOLD = 90;
                    break;
                case 3:
                    Myapplication.GOLD = 105;
                    break;
                case 4:
                    Myapplication.GOLD = 120;
                    break;
                case 5:
                    Myapplication.GOLD = 135;
                    break;
            }
        }else if (Myapplication.USER.getRobberFourth()<=5){
            switch (Myapplication.USER.getRobberFourth()){
                case 1:
                    Myapplication.GOLD = 155;
                    break;
                case 2:
                    Myapplication.GOLD = 175;
                    break;
                case 3:
                    Myapplication.GOLD = 195;
                    break;
                case 4:
                    Myapplication.GOLD = 215;
                    break;
                case 5:
                    Myapplication.GOLD = 235;
                    break;
            }
        }
    }

    private void intView() {}
    public void Click(View view){
        // A transaction is begun on every click but only committed when a tab is created for the
        // first time. Visibility itself is changed by showFrag's own transaction.
        transaction = fragmentManager.beginTransaction();
        switch (view.getId()){
            case R.id.rl_main_sy: {//收益
                // Each tab is created lazily on its first click and kept in its field, so later
                // clicks reuse it instead of adding a duplicate.
                if (profitFragment == null) {
                    profitFragment = new ProfitFragment();
                    transaction.add(R.id.ll_fragment_main, profitFragment).commit();
                }
                showFrag(profitFragment);
            }
            break;
            case R.id.rl_home_main: {//社区
                if (communityFragment == null) {
                    communityFragment = new CommunityFragment();
                    transaction.add(R.id.ll_fragment_main, communityFragment).commit();
                }
                showFrag(communityFragment);
            }
            break;
            case R.id.rl_main_sdsj: {//神灯世界
                if (worldFragment == null) {
                    worldFragment = new WorldFragment();
                    transaction.add(R.id.ll_fragment_main, worldFragment).commit();
                }
                showFrag(worldFragment);
            }
            break;
            case R.id.rl_main_fx: {//发现
                if (findFragment == null) {
                    findFragment = new FindFragment();
                    transaction.add(R.id.ll_fragment_main, findFragment).commit();
                }
                showFrag(findFragment);
            }
            break;
            case R.id.rl_main_my: {//我的
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.ll_fragment_main, myFragment).commit();
                }
                showFrag(myFragment);
            }
            break;
            default:
                break;
        }
    }
    /**---------------------------------------------------------默认主页是世界**/
    private void initMainFragment() {
        // Must run before Click or showFrag, since both dereference fragmentManager.
        fragmentManager = getSupportFragmentManager();
        // A recreated activity gets its tabs back from the manager: track those instead of adding
        // a second world over them.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof WorldFragment) worldFragment = (WorldFragment) fragment;
            if (fragment instanceof CommunityFragment) communityFragment = (CommunityFragment) fragment;
            if (fragment instanceof FindFragment) findFragment = (FindFragment) fragment;
            if (fragment instanceof ProfitFragment) profitFragment = (ProfitFragment) fragment;
            if (fragment instanceof MyFragment) myFragment = (MyFragment) fragment;
        }
        // On a fresh start no fragment is found, so the world tab is added as the default page.
        if (worldFragment == null) {
            worldFragment = new WorldFragment();
            fragmentManager.beginTransaction().add(R.id.ll_fragment_main, worldFragment).commit();
        }
    }
    /**------碎片控制----*/
    private void showFrag(Fragment fragment) {
        // Hides every tab created so far, including the target, then shows the target. The later
        // show operation wins, leaving exactly one tab visible.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (communityFragment != null)
            ft.hide(communityFragment);
        if (findFragment != null)
            ft.hide(findFragment);
        if (myFragment != null)
            ft.hide(myFragment);
        if (profitFragment != null)
            ft.hide(profitFragment);
        if (worldFragment != null)
            ft.hide(worldFragment);
        ft.show(fragment);
        // Allows the commit even after the activity's state has been saved, at the cost of that
        // change possibly not being restored.
        ft.commitAllowingStateLoss();
    }
    /**------再按一次返回键退出----*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!mBackKeyPressed) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mBackKeyPressed = true;
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mBackKeyPressed = false;
                    }
                }, 2000);
                // Returning true consumes the first press so the activity stays open.
                return true;
            } else {
                // On the second press, music is stopped through the service and Myapplication.ID
                // is cleared before finish(). The call then still falls through to
                // super.onKeyDown.
                playingmusic(this,STOP_MUSIC);
                Myapplication.ID = null;
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static so other classes can start PlayingMusicServices with one of PLAT_MUSIC, PAUSE_MUSIC
     * or STOP_MUSIC as the "type" extra.
     */
    public static void playingmusic(Context context,int type){
        Intent intent = new Intent(context,PlayingMusicServices.class);
        intent.putExtra("type",type);
        context.startService(intent);
    }
    public void gettime(){
        // Without a connection no request is made, so no TIME message arrives and no gold dialog
        // can appear this launch.
        if (DateUtils.isNetworkConnected(this)){
            new Thread(new Runnable() {
                @Override
                public void run() {
                DateUtils.getNetTime(handler);
                }
            }).start();
        }else {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case TIME:
                    // 1L is the default when no time has been stored yet, and it skips the
                    // comparison on the very first run.
                    long tm1 =(long) SharedPreferencesUtil.getParam(context,"data",1L);
                    long tm2 = (long) msg.obj;
                    if (tm1!=1){
                        // Converts milliseconds to whole minutes. For example, a gap of 7,200,000
                        // ms gives t = 120, which passes the 60-minute check.
                        int t = (int) ((tm2 - tm1)/60000);
                        if (t>=60){//隔了一小时
                            hour = t;
                            showdialog();//弹出领取金币dialog
                        }
                    }
                    // Always stores the new time, so the next launch measures its gap from this
                    // one.
                    SharedPreferencesUtil.setParam(context,"data",tm2);
                    break;
                case 66:
                    // golddialog is only created by showdialog, so this case relies on the dialog
                    // having been shown.
                    golddialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction("gold");
                    // By now hour holds minutes times GOLD, as set in showdialog, not the raw
                    // minutes.
                    intent.putExtra("time",hour);
                    sendBroadcast(intent);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void showdialog() {
        golddialog = new Golddialog(this,R.style.CustomDialog);
        golddialog.setCanceledOnTouchOutside(true);
        TextView tvgold = (TextView) golddialog.findViewById(R.id.goldnum_tv);
        img_back = (ImageView) golddialog.findViewById(R.id.backrw);
        tv_lq = (TextView) golddialog.findViewById(R.id.tv_gklq);
        tv_msg = (TextView) golddialog.findViewById(R.id.tv_msg);
        // Turns minutes into the reward in place. For example, 120 minutes at GOLD = 3 gives 360,
        // shown as " x 360" and later broadcast as "time".
        hour = hour*Myapplication.GOLD;
        tvgold.setText(" x "+hour);
        golddialog.show();
        tv_lq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the activity's handler, which dismisses this dialog and sends the "gold"
                // broadcast when it receives what 66.
                CSJvideo.showvideo(MainActivity.this,"M",handler);
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here skips the reward, since the broadcast is only sent from the
                // handler's 66 case.
                golddialog.dismiss();
            }
        });
    }
}
