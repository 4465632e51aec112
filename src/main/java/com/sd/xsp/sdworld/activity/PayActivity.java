/*
 * Lets the buyer of an order see the seller's details and payment QR code, attach a screenshot of
 * the payment and submit it. onCreate parses the "order" JSON extra into bean. initView, initData
 * and initImg then fill the views and load the QR image with Picasso from the server path stored
 * in the order. The upload button opens an action sheet whose choice launches PictureSelector for
 * the camera or the gallery, and onActivityResult saves the picked image, keeps its path in paths
 * and previews it in img2. Submitting requires a non-empty paths, after which httpUp posts the
 * file with a signed body and the handler closes the activity on the IMG reply.
 */
package com.sd.xsp.sdworld.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.bean.OrderList;
import com.sd.xsp.sdworld.mydialog.ActionSheetDialog;
import com.sd.xsp.sdworld.mydialog.LoadingDialog;
import com.sd.xsp.sdworld.utils.FileUtils;
import com.sd.xsp.sdworld.utils.HttpUtils;
import com.sd.xsp.sdworld.utils.MD5Utils;
import com.sd.xsp.sdworld.utils.Rule;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BassActivity {
    private String order="";
    private TextView tv1,tv2,tv3,tv4;
    private LoadingDialog dialog;
    /**
     * Reply code for the upload that the handler matches; 110 is handled as an error instead.
     */
    private final int IMG=256;
    OrderList.ListBean bean;
    private ImageView img1,img2;
    private Intent intent;
    /**
     * Empty until an image has been picked; Click checks its length to block submission without a
     * screenshot, and each new pick overwrites it.
     */
    private String paths = "";//付款截图路径
    /**
     * Labels for the action sheet; their order decides the which value that getFile receives.
     */
    private List<String> fileFrom = new ArrayList<>();
    /**
     * Request codes passed to PictureSelector's forResult and matched in onActivityResult.
     */
    public static final int Pic_OK = 101;
    public static final int Camea_OK = 102;
    public static final int CLIP = 103;
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110:
                    String er=msg.obj.toString();
                    Log.e("--错误-",er);
                    dialog.dismiss();
                    break;
                // On success a toast is shown and the screen closes; on 110 the error is only
                // logged and the dialog closed, so the user can try again.
                case IMG:
                    dialog.dismiss();
                    Toast.makeText(PayActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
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
        setContentView(R.layout.activity_pay);
        intent=getIntent();
        order = intent.getStringExtra("order");
        Gson go = new Gson();
        bean = go.fromJson(order, OrderList.ListBean.class);
        initView();
        // initData needs both bean and the views from initView, and initImg needs img1, so these
        // calls must stay in this order.
        initData();
        initImg();
    }

    private void initData() {
        // Called only from onCreate, so the two labels are added once per activity instance.
        fileFrom.add("拍照");
        fileFrom.add("本地选择");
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
    }

    private void initImg() {
        // The QR image path from the order is appended to the server base address; if loading
        // fails, Picasso shows the tupian placeholder.
        Log.e("url","https://api.shop.example/"+bean.getSell_Pay_QRcodeUrl());
        Picasso.get().load("https://api.shop.example/"+bean.getSell_Pay_QRcodeUrl()).error(R.mipmap.tupian).into(img1);
    }


    /**
     * 获取控件
     */
    private void initView() {
        tv1=(TextView)findViewById(R.id.tv_mfname);
        tv2=(TextView)findViewById(R.id.tv_mfzfb);
        tv3=(TextView)findViewById(R.id.tv_mfphone);
        tv4=(TextView)findViewById(R.id.tv_mftime);
        img1 = (ImageView)findViewById(R.id.ewm_pay);
        img2 = (ImageView)findViewById(R.id.img_mfjj);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_mfsc:
                // Builds a fresh sheet on each tap with one item per fileFrom entry, and each item
                // forwards the sheet's index to getFile.
                final ActionSheetDialog actionSheetDialog=new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true);
                for(int i=0;i<fileFrom.size();i++){
                    actionSheetDialog.addSheetItem(fileFrom.get(i), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            getFile(which);
                        }
                    });
                }
                actionSheetDialog.show();
                break;
            case R.id.mf_tj:
                // Submission is refused with a long toast until paths holds a saved file path.
                if(paths.length()>0){
                    httpUp(paths);
                }else{
                    Toast.makeText(this, "请上传支付宝付款截图", Toast.LENGTH_LONG).show();
                }
                break;
                default:
                    break;
        }
    }

    /**
     * 打开相应的系统功能提取相应的图片
     *
     * @param which
     */
    private void getFile(int which) {
        // A value of 1 opens the camera and 2 the gallery; any other value does nothing.
        switch (which) {
            case 1:// 照相
                takePic();
                break;
            case 2://相册
                gallery();
                break;
            default:
                break;
        }
    }
    /**
     * Opens the gallery limited to exactly one image, with no in-gallery camera entry and no
     * compression; the pick comes back in onActivityResult under Pic_OK.
     */
    private void gallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .isCamera(false)
                .imageSpanCount(5)
                .compress(false)
                .maxSelectNum(1)
                .isZoomAnim(true)
                .synOrAsy(true)
                .glideOverride(120, 120)
                .minimumCompressSize(100)
                .forResult(Pic_OK);

    }
    /**
     * Opens the camera for one image; the result comes back under Camea_OK and takes the same path
     * as a gallery pick.
     */
    private void takePic() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .minSelectNum(1)
                .compress(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(false)
                .glideOverride(120, 120)
                .imageSpanCount(5)
                .maxSelectNum(1)
                .isZoomAnim(true)
                .synOrAsy(true)
                .minimumCompressSize(100)
                .forResult(Camea_OK);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches take the first selected item and decode it with
        // ClipImageActivity.createBitmap. They pass it through FileUtils.YS, save it under the
        // name "head", store the returned path for httpUp and show the decoded bitmap in img2.
        switch (requestCode) {
            case Pic_OK:
                List<LocalMedia> resultGallery = PictureSelector.obtainMultipleResult(data);
                if (data != null) {
                    String path = resultGallery.get(0).getPath();
                    Bitmap bitmap = ClipImageActivity.createBitmap(path);
                    paths = FileUtils.saveBitmap(FileUtils.YS(bitmap), "head");
                    img2.setImageBitmap(bitmap);
                }
                break;
            case Camea_OK://相机
                List<LocalMedia> resultCamera = PictureSelector.obtainMultipleResult(data);
                if (data != null) {
                    String path = resultCamera.get(0).getPath();
                    Bitmap bitmap = ClipImageActivity.createBitmap(path);
                    paths = FileUtils.saveBitmap(FileUtils.YS(bitmap), "head");
                    img2.setImageBitmap(bitmap);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Replaces the dialog field on each call; the handler later dismisses whichever dialog is
     * stored there.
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
    private void httpUp(String path) {
        showdialog();
        // Only the order ID goes into the JSON body. It is signed in URL-encoded form, or as plain
        // JSON if encoding fails, and HttpUtils.httpIMG sends the image file at path together with
        // the wrapped body.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("guid", bean.getID());
        String s=jsonObject.toString();
        try {
            s= URLEncoder.encode(s,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String sign= MD5Utils.getSign(s,this);
        String js= Rule.GetBase(sign,jsonObject);
        HttpUtils.httpIMG(handler, IMG,path,js, "https://api.shop.example/Operation_PayAccomplish");
    }
}
