/*
 * Logs in or registers against the server. The login button posts the account, password and a
 * timestamp; completing the LockView gesture posts the same plus the inviter field. Both go
 * through post, which signs and wraps the request, and HttpUtils.HttpPost returns the reply to the
 * handler under LOGIN or REGISTER. A login reply fills Myapplication's static user fields and
 * opens MainActivity, while a register reply is only shown as a toast.
 */
package com.sd.xsp.sdworld.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sd.xsp.sdworld.MainActivity;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.bean.BaseURl;
import com.sd.xsp.sdworld.bean.RegisterUp;
import com.sd.xsp.sdworld.bean.UserBean;
import com.sd.xsp.sdworld.utils.HttpUtils;
import com.sd.xsp.sdworld.utils.MD5Utils;
import com.sd.xsp.sdworld.utils.Rule;
import com.sd.xsp.sdworld.view.LockView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//登录，滑动注册
public class LoginActivity extends AppCompatActivity {
    private EditText ed_account, ed_password, ed_inviter;
    private Button bt_login;
    private LockView lockView;
    private String account;
    /**
     * Handler message codes; 110 is a third code whose text is shown as a toast.
     */
    private final int LOGIN = 1;
    private final int REGISTER = 2;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOGIN:
                    Gson gson = new Gson();
                    UserBean user = gson.fromJson(msg.obj.toString(), UserBean.class);
                    Myapplication.USER = user;
                    // Set before MainActivity starts because later requests, such as
                    // ContractActivity's list request, read Myapplication.ID.
                    Myapplication.ID = user.getID();
                    // account was captured when login() ran, so ACCOUNT holds the text typed at
                    // request time even if the field has changed since.
                    Myapplication.ACCOUNT = account;
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing removes the login screen from the back stack.
                    finish();
                    break;
                case REGISTER:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        Toast.makeText(LoginActivity.this, jsonObject.getString("Msg"), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 110:
                    Toast.makeText(LoginActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ed_account = findViewById(R.id.ed_account);
        ed_password = findViewById(R.id.ed_password);
        ed_inviter = findViewById(R.id.ed_inviter);
        bt_login = findViewById(R.id.bt_login);
        lockView = findViewById(R.id.lockview);
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        lockView.setOnLockViewListener(new LockView.OnLockViewListener() {
            @Override
            public void onLock() {
                register();
            }
        });
    }

    private void login() {
        account = ed_account.getText().toString();
        RegisterUp registerUp = new RegisterUp();
        registerUp.setAccount(account);
        registerUp.setCipher(ed_password.getText().toString());
        registerUp.setDt(System.currentTimeMillis());
        post(registerUp, LOGIN, BaseURl.LOGIN);
    }

    private void register() {
        RegisterUp registerUp = new RegisterUp();
        registerUp.setAccount(ed_account.getText().toString());
        registerUp.setCipher(ed_password.getText().toString());
        registerUp.setDt(System.currentTimeMillis());
        registerUp.setParent_ID(ed_inviter.getText().toString());
        post(registerUp, REGISTER, BaseURl.REGISTER);
    }

    /**
     * Serialises the bean to JSON, URL-encodes it as UTF-8 and signs the encoded text;
     * Rule.GetBase then builds the body from the sign and the bean. Java always supports UTF-8, so
     * the catch is not reached in practice.
     */
    private void post(RegisterUp registerUp, int what, String url) {
        String s = new Gson().toJsonTree(registerUp).toString();
        try {
            s = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String sign = MD5Utils.getSign(s, this);
        String js = Rule.GetBase(sign, registerUp);
        HttpUtils.HttpPost(js, handler, what, url);
    }
}
