/*
 * Offers two entries under the title bar, one opening the open-order list and one opening the
 * trade records. Each tap starts a separate screen and leaves this one beneath it on the back
 * stack, so back returns here.
 */
package com.zenvavo.shijianlin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvavo.shijianlin.R;

/**
 * 我的交易: opens the open orders (委托管理) and the trade records (交易记录).
 */
public class Mine_MyTransaction extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_mytransaction);
        setTitleBar(getString(R.string.title_transaction));
        // A new instance opens on each tap; nothing is passed in the intent.
        findViewById(R.id.entry_weituo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Mine_MyTransaction.this, GuanLiWeiTuoActivity.class));
            }
        });
        // Like the entry above, it only starts the screen, with no extras.
        findViewById(R.id.entry_jiaoyijilu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Mine_MyTransaction.this, JiaoYiJiLuActivity.class));
            }
        });
    }
}
