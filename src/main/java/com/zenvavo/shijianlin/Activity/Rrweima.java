package com.zenvavo.shijianlin.Activity;

import android.os.Bundle;

import com.zenvavo.shijianlin.R;

/**
 * 我的二维码 (my QR code): a screen with its title and back.
 */
public class Rrweima extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen);
        setTitleBar(getString(R.string.title_erweima));
    }
}
