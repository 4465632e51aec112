/*
 * Base for pages that show just a title bar. A subclass passes its title to the constructor,
 * onCreate inflates activity_title and writes that text into tv_title, and Click closes the page
 * on back.
 */
package com.sd.xsp.sdworld.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.sd.xsp.sdworld.R;

//只有标题栏的页面：标题和返回
public abstract class TitleActivity extends AppCompatActivity {
    private final String title;

    /**
     * Subclasses call this from their own no-argument constructors, which the system uses when it
     * creates the activity.
     */
    protected TitleActivity(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    /**
     * Any id other than back falls through with no effect.
     */
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
