package com.zenvavo.shijianlin.Cunyou.map;

import android.os.Bundle;

import com.zenvavo.shijianlin.Activity.BaseActivity;
import com.zenvavo.shijianlin.R;

/**
 * 地图导航 (map): a screen with its title and back.
 */
public class map extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen);
        setTitleBar(getString(R.string.title_map));
    }
}
