/*
 * Hosts the app's four main sections as tabs in a FragmentTabHost. Each tab's fragment class is
 * created by the support fragment manager inside realtabcontent when its tab is chosen.
 */
package com.zenvavo.shijianlin.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;

import com.zenvavo.shijianlin.Fragment.HomeFragment;
import com.zenvavo.shijianlin.Fragment.InformationFragment;
import com.zenvavo.shijianlin.Fragment.MineFragment;
import com.zenvavo.shijianlin.Fragment.TourismFragment;
import com.zenvavo.shijianlin.R;

/**
 * The launcher: four tabs, 首页 / 资讯 / 旅游 / 我的.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentTabHost tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab, since it gives the host the fragment manager and the
        // container the tabs' fragments go into.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // Tabs appear in call order, and the first one added is the tab selected at start.
        addTab(tabHost, R.string.tab_home, HomeFragment.class);
        addTab(tabHost, R.string.tab_news, InformationFragment.class);
        addTab(tabHost, R.string.tab_tour, TourismFragment.class);
        addTab(tabHost, R.string.tab_mine, MineFragment.class);
    }
}
