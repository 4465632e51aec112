/*
 * Shows a title and body text taken from the title and msg intent extras; Click closes the screen
 * when the back view is clicked.
 */
package com.sd.xsp.sdworld.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.sd.xsp.sdworld.R;

//公告、帮助正文
public class AgreementActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_agreement)).setText(getIntent().getStringExtra("msg"));
    }

    /**
     * Click handler for views; only the back id does anything.
     */
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
