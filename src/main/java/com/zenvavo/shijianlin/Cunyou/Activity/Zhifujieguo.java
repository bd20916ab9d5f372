/*
 * Shows the zhifujieguo layout as a static screen; no views are looked up and no listeners are
 * attached.
 */
package com.zenvavo.shijianlin.Cunyou.Activity;

import android.os.Bundle;

import com.zenvavo.shijianlin.Activity.BaseActivity;
import com.zenvavo.shijianlin.R;

public class Zhifujieguo extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhifujieguo);
    }
}
