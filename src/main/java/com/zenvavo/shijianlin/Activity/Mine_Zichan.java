/*
 * Shows the member's asset values read from ClientApp under the common title bar. Values are read
 * once, when the screen is created.
 */
package com.zenvavo.shijianlin.Activity;

import android.os.Bundle;

import com.zenvavo.shijianlin.R;

/**
 * The member's assets as cached in ClientApp.
 */
public class Mine_Zichan extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_zichan);
        setTitleBar(getString(R.string.title_zichan));
        // Each value is shown as the string stored; one never set is null and its field shows
        // empty.
        setText(R.id.zc_rmb, mApp.getRmb());
        setText(R.id.zc_mxg, mApp.getMxg());
        setText(R.id.zc_lock_mxg, mApp.getDongjie_mxg());
        setText(R.id.zc_lock_rmb, mApp.getDongjie_rmb());
        setText(R.id.zc_total_rmb, mApp.getTotal_rmb());
        setText(R.id.zc_huanbao, mApp.getHuanbao());
    }
}
