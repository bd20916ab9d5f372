/*
 * Shows the payment screen under the common title bar. Tapping the pay control starts the result
 * screen; no amount or data is passed.
 */
package com.zenvavo.shijianlin.Cunyou.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvavo.shijianlin.Activity.BaseActivity;
import com.zenvavo.shijianlin.R;

/**
 * 在线支付: its pay control opens the payment result (Zhifujieguo). No payment service is called.
 */
public class Zaixianzhifu2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zaixianzhifu2);
        setTitleBar(getString(R.string.title_zhifu));
        // Each tap starts a new result screen, and this one stays beneath it, so back returns
        // here.
        findViewById(R.id.zhifu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Zaixianzhifu2.this, Zhifujieguo.class));
            }
        });
    }
}
