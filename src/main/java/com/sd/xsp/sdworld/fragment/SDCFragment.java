/*
 * Shows a paged list of SDC buy requests and lets the user filter it by phone number, publish a
 * buy request and sell to a listed request. Every server call follows the same steps: build a Gson
 * JsonObject, URL-encode its text, pass it to MD5Utils.getSign, wrap the result with Rule.GetBase
 * and post it through HttpUtils.HttpPost with the shared handler and a message code. The handler
 * routes each reply by that code: list pages are appended to listsdc, which the adapter displays,
 * while a sale or a failure resets or steps back the page counter pagenum. The adapter is built
 * with the same handler, and a message 93 carrying a request id opens the sell confirmation.
 */
package com.sd.xsp.sdworld.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.icu.math.BigDecimal;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralrevo.luckrecyclerview.LucklyRecyclerView;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.activity.Myapplication;
import com.sd.xsp.sdworld.adapter.SDCadapter;
import com.sd.xsp.sdworld.bean.SdcShop;
import com.sd.xsp.sdworld.mydialog.LoadingDialog;
import com.sd.xsp.sdworld.mydialog.QGdialog;
import com.sd.xsp.sdworld.mydialog.Suredialog;
import com.sd.xsp.sdworld.utils.HttpUtils;
import com.sd.xsp.sdworld.utils.MD5Utils;
import com.sd.xsp.sdworld.utils.Rule;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SDCFragment extends BaseFragment {
    private TextView tv_wyqg;
    private View view;
    private EditText ed_qg;
    private TextView img_qg;
    private LucklyRecyclerView lucklyRecyclerView;
    /**
     * Phone-number filter sent as PhoneNumber with every list request; it follows ed_qg as the
     * user types and is cleared after a buy request is published.
     */
    private String num = "";
    private SDCadapter sdCadapter;
    /**
     * True when the pending list request came from load-more or an ordinary load, false when it
     * came from pull-to-refresh; it decides which completion call the SDCMX reply makes.
     */
    private boolean UporDown = true;
    private LoadingDialog dialog;
    /**
     * Page size and 1-based page number for list requests: load-more advances pagenum, while
     * refresh, search and a completed sale reset it to 1.
     */
    private int pagesize = 10;
    private int pagenum = 1;
    private Dialog qgdialog;
    /**
     * Message codes passed to HttpUtils.HttpPost and matched in the handler, so each reply can be
     * tied to the request that produced it.
     */
    private final int SDCMX = 34;
    private final int SDCBUY = 35;
    private final int SHOPSDC = 36;
    private TextView tv_bs;
    private ImageView img1, img2, img_back;
    private TextView tv_price, tv_sd;
    /**
     * Kept at one decimal place, never lowered below 1.0 by the minus button, and reset to 1.0
     * each time the buy dialog opens.
     */
    private double BS = 1.0;//倍数
    private EditText ed_qg_num;
    private DecimalFormat myformat;
    /**
     * Raw text of the quantity field in the buy dialog; empty means no quantity, which shows a
     * price of 0 and blocks submission.
     */
    private String qg = "";
    /**
     * Backing list shared with the adapter: replies append to it, so a fresh page-1 load must
     * clear it first.
     */
    private List<SdcShop.ListBean> listsdc;
    private Suredialog myDialog;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {


                case SDCMX://求购列表
                    dialog.dismiss();

                    // The reply is parsed into SdcShop and its entries are appended, so a
                    // load-more page adds to the rows already shown.
                    String sdc = msg.obj.toString();
                    Log.e("--sdc求购列表-", sdc);
                    Gson gson = new Gson();
                    final SdcShop sdcShop = gson.fromJson(sdc, SdcShop.class);

                    listsdc.addAll(sdcShop.getList());
                    sdCadapter.notifyDataSetChanged();
                    //判断在哪一个
                    if (UporDown) {
                        lucklyRecyclerView.setLoadingComplete();
                    } else {
                        lucklyRecyclerView.setRefreshComplete();
                    }


                    break;

                case SHOPSDC://卖出
                    dialog.dismiss();

                    String maichu = msg.obj.toString();
                    // The sell confirmation stays open until the sale reply arrives and is closed
                    // here.
                    myDialog.dismiss();
                    try {
                        // Shows the server's Msg field; if the reply is not valid JSON only the
                        // stack trace is printed, and the reload below still runs.
                        JSONObject jsonObject = new JSONObject(maichu);

                        Toast.makeText(getActivity(), jsonObject.getString("Msg"), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reloads from page 1 with the current filter so the list reflects the
                    // completed sale.
                    pagenum = 1;
                    listsdc.clear();
                    httpsdc(pagesize, pagenum, num);


                    break;
                case SDCBUY://求购成功
                    dialog.dismiss();

                    Toast.makeText(getActivity(), "您的求购信息已发布成功，请耐心等待", Toast.LENGTH_LONG).show();
                    // Closes the buy dialog and clears the search field; clearing ed_qg also fires
                    // its watcher, which sets num to empty again. The list itself is not reloaded.
                    qgdialog.dismiss();
                    num = "";
                    ed_qg.setText("");


                    break;

                // Shared failure path for every request, with the error text in msg.obj.
                case 110://错误
                    String er = msg.obj.toString();
                    Log.e("--错误-", er);
                    Toast.makeText(getActivity(), er, Toast.LENGTH_LONG).show();
                    // myDialog exists only after a sell confirmation has been opened, hence the
                    // null check.
                    if (myDialog != null) {
                        myDialog.dismiss();
                    }
                    dialog.dismiss();
                    // When a load-more was pending, pagenum is stepped back: a failure on page 3
                    // returns the counter to 2, so the next load-more asks for page 3 again.
                    if (lucklyRecyclerView.setLoadingComplete()) {
                        pagenum--;//失败的页下次重新加载
                    }
                    lucklyRecyclerView.setRefreshComplete();
                    break;
                // Carries a buy-request id in msg.obj and opens the sell confirmation for it.
                case 93:
                    String id = msg.obj.toString();
                    initDialog(id);
                    break;
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initView must bind the views before initData gives the adapter to
        // lucklyRecyclerView, and setOnClick needs both the views and listsdc.
        view = inflater.inflate(R.layout.activity_sdcshaop, container, false);
        myformat = new DecimalFormat("0.0");
        initView();//初始化
        initData();//数据拉取
        setOnClick();
        return view;
    }

    /**
     * Builds a new Suredialog for one request id on every call; confirm posts the sale for that
     * id, cancel only closes it. The field is replaced each time, so the handler dismisses the
     * most recently opened confirmation.
     */
    private void initDialog(final String id) {
        myDialog = new Suredialog(getActivity());
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        myDialog.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View view) {
                //卖出
                shopSdc(id);

            }
        });
        myDialog.findViewById(R.id.cancale_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();


            }
        });
        myDialog.show();
    }

    //卖出接口
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void shopSdc(String id) {
        // Reuses the loading dialog already held in dialog; the SHOPSDC and error cases dismiss
        // it.
        dialog.show();
        String Url = "https://api.shop-service.example/Operation_SellSDC";
        JsonObject jsonObject = new JsonObject();
        // The request to sell is identified only by its AskToBuy_ID; no quantity is sent.
        jsonObject.addProperty("AskToBuy_ID", id);

        String s = jsonObject.toString(); //获取object内容
        // The signature is computed from the URL-encoded JSON text, while Rule.GetBase receives
        // the unencoded JsonObject; if encoding threw, the unencoded text would be signed.
        try {
            s = URLEncoder.encode(s, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String sign = MD5Utils.getSign(s, getActivity());
        String js = Rule.GetBase(sign, jsonObject);
        HttpUtils.HttpPost(js, handler, SHOPSDC, Url);
    }

    //求购弹窗
    private void initQG() {
        // Each opening starts from a multiple of 1.0 and no quantity, discarding the previous
        // dialog's values.
        BS = 1.0;
        qg = "";

        // All the dialog view fields are rebound to this new QGdialog, so the listeners below
        // always update the latest dialog.
        qgdialog = new QGdialog(getActivity());
        tv_bs = qgdialog.findViewById(R.id.tv_bs);
        tv_price = qgdialog.findViewById(R.id.qg_price_tv);
        tv_sd = qgdialog.findViewById(R.id.qg_sd_tv);
        ed_qg_num = qgdialog.findViewById(R.id.qg_num_ed);
        img1 = qgdialog.findViewById(R.id.img_jian);
        img2 = qgdialog.findViewById(R.id.img_jia);
        img_back = qgdialog.findViewById(R.id.back);
        ImageView qg_img_tj = qgdialog.findViewById(R.id.qg_img_tj);
        qgdialog.setCanceledOnTouchOutside(false);
        //透明背景
        qgdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //设置dialog的宽高
        qgdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shows the user's current SDC balance from the application-wide capital object.
        tv_sd.setText(Myapplication.capital.getSDC() + "");
        ed_qg_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void afterTextChanged(Editable editable) {
                qg = editable.toString();
                if (qg == null || qg.length() == 0) {
                    tv_price.setText("0");
                } else {
                    // Price is multiple × 2 × quantity, rounded half-up to one decimal to hide
                    // floating-point noise: a multiple of 1.1 and a quantity of 3 give
                    // 6.6000000000000005, shown as 6.6.
                    double f = BS * 2 * Integer.parseInt(qg);
                    BigDecimal bg = new BigDecimal(f);
                    double f1 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_price.setText(f1 + "");

                }
            }
        });
        qg_img_tj.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                // 未输入求购数量时不提交
                if (qg == null || qg.length() == 0) {
                    return;
                }
                // Submits the parsed quantity with the current multiple; the dialog stays open
                // until the SDCBUY reply closes it.
                sdcBuy(Integer.parseInt(qg), BS);
            }
        });
        img1.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View view) {

                // Rounding after the step matters: 1.1 - 0.1 gives 1.0000000000000002, which
                // without rounding would still pass BS > 1 and allow a further step to about 0.9.
                if (BS > 1) {
                    BS = BS - 0.1;
                    BigDecimal bg = new BigDecimal(BS);
                    BS = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                }
                // The label and price are refreshed even when the multiple stayed at 1.0.
                tv_bs.setText(BS + "");
                if (qg == null || qg.length() == 0) {
                    tv_price.setText("0");
                } else {
                    double f = BS * 2 * Integer.parseInt(qg);
                    BigDecimal bg = new BigDecimal(f);
                    double f1 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_price.setText(f1 + "");
                }


            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View view) {

                // No upper limit applies; rounding keeps repeated steps exact to one decimal, so
                // 1.1 + 0.1 = 1.2000000000000002 is stored as 1.2.
                BS = BS + 0.1;
                BigDecimal bg1 = new BigDecimal(BS);
                BS = bg1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_bs.setText(BS + "");
                if (qg == null || qg.length() == 0) {
                    tv_price.setText("0");
                } else {
                    double f = BS * 2 * Integer.parseInt(qg);
                    BigDecimal bg = new BigDecimal(f);
                    double f1 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_price.setText(f1 + "");
                }


            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qgdialog.dismiss();
            }
        });
        qgdialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initData() {
        // httpsdc runs before the adapter exists, so the adapter is built with the loading dialog
        // that call just created; later showdialog calls replace the field but not the adapter's
        // reference.
        listsdc = new ArrayList<>();

        httpsdc(pagesize, pagenum, num);

        sdCadapter = new SDCadapter(listsdc, getActivity(), handler, dialog);

        lucklyRecyclerView.setAdapter(sdCadapter);
    }

    private void setOnClick() {
        img_qg.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View view) {
                // Search restarts from page 1 with the filter typed in ed_qg.
                pagenum = 1;
                listsdc.clear();
                httpsdc(pagesize, pagenum, num);

            }
        });
        ed_qg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing only stores the filter; nothing reloads until the search button is
                // tapped, though load-more and refresh already use the stored text.
                num = editable.toString();
                if (num == null) {
                    num = "";
                }


            }
        });
        //我要求购
        tv_wyqg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh buy dialog is built on every tap.
                initQG();

            }
        });
    }

    private void initView() {
        tv_wyqg = view.findViewById(R.id.tv_wyqg);
        ed_qg = view.findViewById(R.id.ed_sdcqg);
        img_qg = view.findViewById(R.id.img_qg);
        lucklyRecyclerView = view.findViewById(R.id.recycle_sdc);
        // One inflated error layout serves as both the empty view and the error view.
        View error = LayoutInflater.from(getActivity()).inflate(R.layout.errorlayout, null, false);

        lucklyRecyclerView.setErrorView(R.layout.errorlayout);
        lucklyRecyclerView.setEmptyView(error);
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
                // Requests the next page and appends it; setting UporDown to true makes the reply
                // end the loading footer.
                UporDown = true;
                pagenum = pagenum + 1;
                httpsdc(pagesize, pagenum, num);

            }
        });

        lucklyRecyclerView.setOnRefreshListener(new LucklyRecyclerView.OnRefreshListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onRefresh() {
                // Clears the list and notifies the adapter before requesting page 1, so the old
                // rows vanish while the reply is pending.
                UporDown = false;
                pagenum = 1;
                listsdc.clear();
                sdCadapter.notifyDataSetChanged();

                httpsdc(pagesize, pagenum, num);


            }
        });


    }

    /**
     * Creates and shows a new LoadingDialog on every call and stores it in dialog, which the
     * handler's reply cases later dismiss.
     */
    private void showdialog() {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(getActivity())
                .setMessage("正在加载...")
                .setCancelable(true)
                .setCancelOutside(false);
        dialog = loadBuilder.create(getActivity());
        dialog.show();
    }

    /*
     * 求购列表接口
     * */
    @RequiresApi(api = Build.VERSION_CODES.O)

    private void httpsdc(int pagesize, int PageNumbers, String
            phone) {
        // Every list request, including load-more pages, opens its own loading dialog.
        showdialog();
        String Url = "https://api.shop-service.example/Value_BuySDCHistory";


        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("PageSize", pagesize);
        jsonObject.addProperty("PageNumbers", PageNumbers);
        // The phone parameter carries the filter num; an empty string is sent when no filter is
        // set.
        jsonObject.addProperty("PhoneNumber", phone);

        String s = jsonObject.toString(); //获取object内容
        try {
            s = URLEncoder.encode(s, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String sign = MD5Utils.getSign(s, getActivity());
        String js = Rule.GetBase(sign, jsonObject);
        HttpUtils.HttpPost(js, handler, SDCMX, Url);
    }

    //求购发布接口

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void sdcBuy(int numbers, double Multiple) {
        showdialog();
        String url = "https://api.shop-service.example/Operation_BuySDC";
        JsonObject jsonObject = new JsonObject();
        // Sends the quantity and the one-decimal multiple; the price shown in the dialog is not
        // sent.
        jsonObject.addProperty("Numbers", numbers);
        jsonObject.addProperty("Multiple", Multiple);
        String s = jsonObject.toString(); //获取object内容
        try {
            s = URLEncoder.encode(s, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String sign = MD5Utils.getSign(s, getActivity());
        String js = Rule.GetBase(sign, jsonObject);
        Log.e("---", js);
        HttpUtils.HttpPost(js, handler, SDCBUY, url);

    }


}
