package com.zenvavo.shijianlin.Activity;

import android.os.Bundle;

import com.zenvavo.shijianlin.R;

/**
 * 还宝挂向导: a screen with its title and back.
 */
public class Mine_Hbgxd extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen);
        setTitleBar(getString(R.string.title_hbgxd));
    }
}
