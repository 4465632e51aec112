package com.sd.xsp.sdworld.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.sd.xsp.sdworld.R;

//邀请榜
public class PHActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.screen_title_ph);
    }

    public void Click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
