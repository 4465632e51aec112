/*
 * Lists exchangeable items from the JZLIST endpoint and reports purchase results. getList shows
 * the loading dialog and posts a signed request. HttpUtils.HttpPost delivers the reply to the
 * handler under the given message code, and each handler case dismisses the dialog before using
 * the reply. The adapter gets the same handler and dialog, and the handler's BUY case shows the
 * server's Msg field as a toast.
 */
package com.sd.xsp.sdworld.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.adapter.Contractadapter;
import com.sd.xsp.sdworld.bean.BaseURl;
import com.sd.xsp.sdworld.bean.Contract;
import com.sd.xsp.sdworld.mydialog.LoadingDialog;
import com.sd.xsp.sdworld.utils.HttpUtils;
import com.sd.xsp.sdworld.utils.MD5Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

//兑换卷轴
public class ContractActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private LoadingDialog dialog;
    private Contractadapter contractadapter;
    private List<Contract.ListBean> list = new ArrayList<>();
    /**
     * Message codes for the handler: JZLIST for the list reply and BUY for a purchase reply. Code
     * 110 carries text that is shown as a toast.
     */
    private final int JZLIST = 92;
    private final int BUY = 93;

    /**
     * Created on the main thread with that thread's looper, so adapter and toast updates are
     * allowed in handleMessage.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case JZLIST:
                    dialog.dismiss();
                    Gson gson = new Gson();
                    Contract contract = gson.fromJson(msg.obj.toString(), Contract.class);
                    // The parsed items are appended to the adapter, which was built around the
                    // list field.
                    contractadapter.addAll(contract.getList());
                    break;
                case BUY:
                    dialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        Toast.makeText(ContractActivity.this, jsonObject.getString("Msg"), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 110:
                    dialog.dismiss();
                    Toast.makeText(ContractActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        // The back key can cancel the dialog, but a touch outside it cannot.
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(this)
                .setMessage("正在加载...")
                .setCancelable(true)
                .setCancelOutside(false);
        dialog = loadBuilder.create(this);
        recyclerView = findViewById(R.id.recycle_contract);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contractadapter = new Contractadapter(list, this, handler, dialog);
        recyclerView.setAdapter(contractadapter);
        getList();
    }

    public void Click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void getList() {
        dialog.show();
        // The sign is computed over the same empty string that is sent as json, together with the
        // upper-cased user ID saved at login.
        String sign = MD5Utils.getSign("", this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Sign", sign);
        jsonObject.addProperty("ID", Myapplication.ID.toUpperCase());
        jsonObject.addProperty("json", "");
        HttpUtils.HttpPost(jsonObject.toString(), handler, JZLIST, BaseURl.JZLIST);
    }
}
