/*
 * Shows the tree's cached details from ClientApp under the common title bar. Values are read once,
 * when the screen is created.
 */
package com.zenvavo.shijianlin.Activity;

import android.os.Bundle;

import com.zenvavo.shijianlin.R;

/**
 * The tree's information that HomeFragment cached in ClientApp.
 */
public class New_shanshu extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_shanshu);
        setTitleBar(getString(R.string.title_shanshu));
        // Fields show the stored strings unchanged; any value HomeFragment has not yet set shows
        // as empty.
        setText(R.id.ss_name, mApp.getTreeName());
        setText(R.id.ss_height, mApp.getHeight());
        setText(R.id.ss_slogan, mApp.getSlogan());
        setText(R.id.ss_tiao1, mApp.getTiao1());
        setText(R.id.ss_tiao2, mApp.getTiao2());
        setText(R.id.ss_tips, mApp.getTips());
    }
}
