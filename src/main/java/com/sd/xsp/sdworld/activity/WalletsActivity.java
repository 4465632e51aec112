/*
 * Wallet screen for withdrawal quota: it inflates activity_wallets, hosts an EdFragment in
 * fl_wallets and closes when the back view is clicked.
 */
package com.sd.xsp.sdworld.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.fragment.EdFragment;

//钱包：提现额度
public class WalletsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallets);
        // This is skipped when restoring state, since the fragment manager brings back the old
        // EdFragment and a second add would overlay it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_wallets, new EdFragment()).commit();
        }
    }

    public void Click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
