/*
 * Shows the reserve screen: under the common title bar it fills five text fields with purchase and
 * bank values read from ClientApp.
 */
package com.zenvavo.shijianlin.Activity;

import android.os.Bundle;

import com.zenvavo.shijianlin.R;

/**
 * The purchase and bank details that HomeFragment cached in ClientApp.
 */
public class Home_Reserve extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_reserve);
        setTitleBar(getString(R.string.title_reserve));
        // Values are read once here; later changes to the cache appear only when the screen is
        // created again, and a value never set shows as empty.
        setText(R.id.hr_account, mApp.getPlanAccount());
        setText(R.id.hr_bank_user, mApp.getBankUser());
        setText(R.id.hr_bank_number, mApp.getBankNumber());
        setText(R.id.hr_bank_open, mApp.getBankOpen());
        setText(R.id.hr_hotline, mApp.getHotline());
    }
}
