/*
 * Shows the member's profile read from ClientApp under the common title bar. Values are read once,
 * when the screen is created.
 */
package com.zenvavo.shijianlin.Activity;

import android.os.Bundle;

import com.zenvavo.shijianlin.R;

/**
 * The member's profile as cached in ClientApp.
 */
public class Mine_Username extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_username);
        setTitleBar(getString(R.string.title_username));
        setText(R.id.un_name, mApp.getMemberName());
        // The id and name come from AppConfig through ClientApp; the other four fields are values
        // that other screens stored, empty if never set.
        setText(R.id.un_id, mApp.getMemberIdx());
        setText(R.id.un_phone, mApp.getPhone());
        setText(R.id.un_real_name, mApp.getRealName());
        setText(R.id.un_zhifubao, mApp.getZhifubao());
        setText(R.id.un_yhcard, mApp.getYhcard());
    }
}
