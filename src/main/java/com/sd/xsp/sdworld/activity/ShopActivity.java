/*
 * Shows the market screen, hosting an SDCFragment in fl_shop, and routes the layout's clicks. The
 * back view closes the screen and tv_my_order opens MyListActivity.
 */
package com.sd.xsp.sdworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.fragment.SDCFragment;

//集市
public class ShopActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // earlier SDCFragment, and adding again would stack a second one over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_shop, new SDCFragment()).commit();
        }
    }

    /**
     * The public (View) signature is what an android:onClick attribute needs; ids other than the
     * two cases are ignored.
     */
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_my_order:
                startActivity(new Intent(this, MyListActivity.class));
                break;
        }
    }
}
