/*
 * Shows the profile page: avatar, account ID, the SDC value from the capital record, VIP level
 * with a progress bar, and a daily sign-in label, plus icons that open the notice, wallet,
 * settings and real-name screens. Each request posts a JSON body through HttpUtils with a message
 * code, and the one handler below dispatches the reply by that code. Requests chain through the
 * handler: a sign-in reply triggers the capital request, and the capital reply stores
 * Myapplication.capital and then requests VIP progress. Changing the avatar goes from picker to
 * ClipImageActivity to upload, then reloads the image. The shared loading dialog is replaced by
 * every request and closed by every reply case.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.activity.ClipImageActivity;
import com.sd.xsp.sdworld.activity.Myapplication;
import com.sd.xsp.sdworld.activity.NoticeActivity;
import com.sd.xsp.sdworld.activity.RealNameActivity;
import com.sd.xsp.sdworld.activity.SettingActivity;
import com.sd.xsp.sdworld.activity.WalletsActivity;
import com.sd.xsp.sdworld.bean.Capital;
import com.sd.xsp.sdworld.mydialog.ActionSheetDialog;
import com.sd.xsp.sdworld.mydialog.LoadingDialog;
import com.sd.xsp.sdworld.utils.HttpUtils;
import com.sd.xsp.sdworld.utils.MD5Utils;
import com.sd.xsp.sdworld.utils.Rule;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {


    private View view;
    private ImageView img_head,img_qb,img_setting,img_sfrz,img_xtgg;
    private TextView tv_vip,tv_pro,tv_ed,tv_id,tv_sl,tv_sdc,tv_qd;
    private ProgressBar progressBar;
    private Intent mIntent;
    private List<String> fileFrom = new ArrayList<>();
    private LoadingDialog dialog;
    /**
     * Message codes handed to HttpUtils and matched in handleMessage for the sign-in, avatar
     * upload, capital and VIP replies; the error code 110 is matched separately as a literal.
     */
    private final int QD = 21,IMG = 22,ZJ = 16,VIP = 17;
    /**
     * Request codes for PictureSelector and startActivityForResult, told apart in
     * onActivityResult, so they must stay distinct from each other.
     */
    public static final int Pic_OK = 101, Camea_OK = 102,CLIP = 103;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment, and every reply below runs on that thread, where updating views is
     * allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Upload reply: reads ImgUrl from the JSON body, stores it on the shared user
                // object, then reloads the avatar from it; a body without ImgUrl only prints the
                // exception and leaves the old image.
                case IMG:
                    dialog.dismiss();
                    String img = msg.obj.toString();
                    Log.e("--上传head信息-",img);
                    try {
                        JSONObject jsonObject = new JSONObject(img);
                        String url = jsonObject.getString("ImgUrl");
                        Myapplication.USER.setHeadImgUrl(url);
                        setImg();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Sign-in reply: marks the user as signed in locally, then requests the capital
                // data, whose reply refreshes the rest of the page.
                case QD:
                    tv_qd.setText("已签到");
                    Myapplication.USER.setIsSignIn(1);
                    dialog.dismiss();
                    getZJ();
                    break;
                // Capital reply: Gson maps the body into Capital and stores it globally before
                // initData reads that global, so these two steps must stay in this order.
                case ZJ:
                    dialog.dismiss();
                    String zj = msg.obj.toString();
                    Gson gson = new Gson();
                    Myapplication.capital = gson.fromJson(zj,Capital.class);
                    initData();
                    break;
                // VIP reply: the level is shown as is, and the percent text drops the fraction by
                // cutting the string at the dot, e.g. progress 45.6 gives "45.6", then "45", shown
                // as "45%", while the bar gets (int) 45.6 = 45.
                case VIP:
                    dialog.dismiss();
                    String vip = msg.obj.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(vip);
                        int vp = jsonObject.getInt("user_Vip");
                        double pro = jsonObject.getDouble("progress");
                        String s = pro+"";
                        s = s.substring(0,s.indexOf("."));
                        tv_vip.setText(vp+"");
                        tv_pro.setText(s+"%");
                        progressBar.setProgress((int)pro);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                // Code 110 carries an error text in obj; it is only logged, and the dialog is
                // closed so the page is not left behind a loading screen.
                case 110:
                    String er = msg.obj.toString();
                    Log.e("--错误-",er);
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Builds the view, fills the sign-in label and avatar from Myapplication.USER, and wires
     * clicks; it sends no request itself, so capital and VIP data only appear after getZJ runs.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my,container,false);
        initView();
        setImg();
        setOnClick();
        return view;
    }

    /**
     * Loads the avatar from the stored relative path appended to the API host; the headface image
     * is shown while loading and when the load fails.
     */
    private void setImg() {
        Picasso.get().load("https://api.sample-host.example/"+Myapplication.USER.getHeadImgUrl()).
                placeholder(R.mipmap.headface).error(R.mipmap.headface).
                into(img_head);
    }

    /**
     * Called only from the capital reply. getVip is sent first, outside the try, so VIP progress
     * is requested even when capital is missing; a null capital throws inside the try and shows a
     * not-logged-in toast instead of crashing. The tv_sl text is always 0.0.
     */
    @SuppressLint("NewApi")
    private void initData() {
        getVip();
        try {
            tv_sdc.setText(Myapplication.capital.getSDC()+"");
            tv_id.setText(Myapplication.ACCOUNT+"");
            tv_sl.setText(0.0+"元");
        }catch (NullPointerException e){
            Toast.makeText(getActivity(),"您还没有登录喔",Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Needs view to be set already by onCreateView. The sign-in label follows USER.getIsSignIn():
     * 0 means not signed, any other value signed. fileFrom gets the two avatar sources in sheet
     * order: camera first, local gallery second.
     */
    private void initView() {
        img_qb = (ImageView) view.findViewById(R.id.myqb_img);
        img_setting = (ImageView) view.findViewById(R.id.setting_img);
        img_sfrz = (ImageView) view.findViewById(R.id.sfrz_img);
        img_xtgg = (ImageView) view.findViewById(R.id.xtgg_img);
        img_head = (ImageView) view.findViewById(R.id.img_head);
        tv_ed = (TextView) view.findViewById(R.id.xjed_tv);
        tv_id = (TextView) view.findViewById(R.id.my_id_tv);
        tv_sl = (TextView) view.findViewById(R.id.sl_tv);
        tv_sdc = (TextView) view.findViewById(R.id.sdc_tv);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_h);
        tv_vip = (TextView) view.findViewById(R.id.tv_vip);
        tv_pro = (TextView) view.findViewById(R.id.pro_tv);
        tv_qd = (TextView) view.findViewById(R.id.qd);

        if (Myapplication.USER.getIsSignIn()==0){
            tv_qd.setText("签到");
        }else {
            tv_qd.setText("已签到");
        }

        fileFrom.add("拍照");
        fileFrom.add("本地选择");
    }
    /**
     * The four icons each open their screen with a fresh intent; the avatar opens a source sheet
     * and the sign-in label starts the sign-in request.
     */
    private void setOnClick() {
        img_xtgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(getActivity(), NoticeActivity.class);
                startActivity(mIntent);
            }
        });
        img_qb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(getActivity(), WalletsActivity.class);
                startActivity(mIntent);
            }
        });
        img_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(mIntent);
            }
        });
        img_sfrz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(getActivity(), RealNameActivity.class);
                startActivity(mIntent);
            }
        });
        img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One sheet item per fileFrom entry; the index handed back as which goes to
                // getFile unchanged.
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity()).builder().setCancelable(false).setCanceledOnTouchOutside(true);
                for (int i = 0; i < fileFrom.size(); i++) {
                    actionSheetDialog.addSheetItem(fileFrom.get(i), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            getFile(which);
                        }
                    });
                }
                actionSheetDialog.show();
            }
        });
        tv_qd.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                // Disabled before sending, so repeated taps cannot post several sign-in requests
                // while one is pending.
                tv_qd.setClickable(false);
                getQD();
            }
        });
    }

    /**
     * which 1 opens the camera and 2 the gallery; any other value does nothing.
     */
    private void getFile(int which) {
        switch (which) {
            case 1:
               takePic();
                break;
            case 2:
                gallery();
                break;
        }
    }
    /**
     * Single-image gallery pick without compression; the chosen file comes back to
     * onActivityResult under Pic_OK.
     */
    private void gallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .isCamera(false)
                .imageSpanCount(5)// 每行显示个数
                .compress(false)
                .maxSelectNum(1)// 最大图片选择数量
                .isZoomAnim(true)
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(120, 120)//显示大小
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(Pic_OK);
    }

    /**
     * Camera capture of one image without compression; the result comes back under Camea_OK.
     */
    private void takePic() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .minSelectNum(1)// 最小选择数量
                .compress(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(false)
                .glideOverride(120, 120)//显示大小
                .imageSpanCount(5)// 每行显示个数
                .maxSelectNum(1)// 最大图片选择数量
                .isZoomAnim(true)
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(Camea_OK);
    }

    /**
     * Both picker results take the first picked file's path and send it to ClipImageActivity under
     * CLIP; a null or empty result list ends the flow with no crop. The CLIP result reads the
     * cropped file path from result_path and uploads it, and a null intent skips the upload.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("", "requestCode : " + requestCode);
        switch (requestCode) {
            case Pic_OK:
                List<LocalMedia> resultGallery = PictureSelector.obtainMultipleResult(data);
                if (resultGallery != null && resultGallery.size() > 0) {
                    //使用图片裁剪
                    Intent picIntent = new Intent(getActivity(), ClipImageActivity.class);
                    picIntent.putExtra("path", resultGallery.get(0).getPath());
                    picIntent.putExtra("title", "头像选取");
                    startActivityForResult(picIntent, CLIP);
                }
                break;
            case Camea_OK:
                List<LocalMedia> resultCamera = PictureSelector.obtainMultipleResult(data);
                if (resultCamera != null && resultCamera.size() > 0) {
                    //使用图片裁剪
                    Intent cameraIntent = new Intent(getActivity(), ClipImageActivity.class);
                    cameraIntent.putExtra("path", resultCamera.get(0).getPath());
                    cameraIntent.putExtra("title", "头像选取");
                    startActivityForResult(cameraIntent, CLIP);
                }
                break;
            case CLIP:
                if(data!=null) {
                    //得到图片的全路径
                    showdialog();
                    String path = data.getStringExtra("result_path");
                    // Upload metadata: empty user name and account, ImageType 1. The URL-encoded
                    // text of this JSON is used only to compute the sign; Rule.GetBase receives
                    // the sign together with the unencoded JsonObject.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("UserName","");
                    jsonObject.addProperty("AliPayAccount","");
                    jsonObject.addProperty("ImageType",1);

                    String s = jsonObject.toString();
                    // Java always supports UTF-8, so this catch exists only to satisfy the checked
                    // exception.
                    try {
                        s = URLEncoder.encode(s,"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String sign = MD5Utils.getSign(s,getActivity());
                    String js = Rule.GetBase(sign,jsonObject);
                    HttpUtils.httpIMG(handler,IMG,path,js,"https://api.sample-host.example/Operation_HeadImg");
                }
                break;
        }
    }

    /**
     * Closes any earlier dialog before making a new one, because requests chain (sign-in, capital,
     * VIP) and each calls this; otherwise the old dialog would lose its only reference and stay on
     * screen.
     */
    private void showdialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        LoadingDialog.Builder loadBuilder=new LoadingDialog.Builder(getActivity())
                .setMessage("正在加载...")
                .setCancelable(true)
                .setCancelOutside(false);
        dialog=loadBuilder.create(getActivity());
        dialog.show();
    }


    /**
     * Sign-in request: a sign computed over an empty payload, the uppercased user ID and an empty
     * json field; the reply comes back as QD.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getQD() {
        showdialog();
        String sign = MD5Utils.getSign("",getActivity());
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("Sign",sign);
        jsonObject2.addProperty("ID",Myapplication.ID.toUpperCase());//大写ID
        jsonObject2.addProperty("json","");
        HttpUtils.HttpPost(jsonObject2.toString(),handler,QD, "https://api.sample-host.example/Operation_SignIn");
    }
    /**
     * Capital request with the same body shape as getQD; its reply under ZJ stores capital and
     * runs initData, which then asks for VIP data.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getZJ() {
        showdialog();
        String sign = MD5Utils.getSign("",getActivity());
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("Sign",sign);
        jsonObject2.addProperty("ID",Myapplication.ID.toUpperCase());//大写ID
        jsonObject2.addProperty("json","");
        HttpUtils.HttpPost(jsonObject2.toString(),handler,ZJ,"https://api.sample-host.example/Value_Money");
    }

    /**
     * Refreshes capital each time the fragment is shown again after being hidden.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden)
        {
            getZJ();
        }
    }

    private void putImg() {
    }

    /**
     * VIP progress request with the same body shape; the reply under VIP fills in the level, the
     * percent text and the bar.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getVip() {
        showdialog();
        String sign = MD5Utils.getSign("",getActivity());
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("Sign",sign);
        jsonObject2.addProperty("ID",Myapplication.ID.toUpperCase());//大写ID
        jsonObject2.addProperty("json","");
        HttpUtils.HttpPost(jsonObject2.toString(),handler,VIP, "https://api.sample-host.example/Value_VipProgress");
    }

}
