package com.zenvavo.shijianlin.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;

import com.zenvavo.shijianlin.Cunyou.Fragment.Fragment1;
import com.zenvavo.shijianlin.Cunyou.Fragment.Fragment3;
import com.zenvavo.shijianlin.R;

/**
 * A tour's detail: its title from the extras, and two tabs, the details (Fragment1) and the
 * reviews (Fragment3).
 */
public class TourismHotActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tourism_hot);
        setTitleBar(getIntent().getStringExtra("title"));
        FragmentTabHost tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        addTab(tabHost, R.string.tab_detail, Fragment1.class);
        addTab(tabHost, R.string.tab_review, Fragment3.class);
    }
}
