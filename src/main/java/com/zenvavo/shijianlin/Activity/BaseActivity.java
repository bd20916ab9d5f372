/*
 * Gives each screen that extends it the application object, one modal loading dialog at a time, a
 * title bar whose back control closes the screen, and helpers to add tabs and set text. A subclass
 * must call super.onCreate before reading mApp. It must also set a layout holding title_text and
 * title_back before calling setTitleBar.
 */
package com.zenvavo.shijianlin.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.zenvavo.shijianlin.Appdata.ClientApp;
import com.zenvavo.shijianlin.R;

/**
 * Base of the app's screens: the application object, a loading dialog, the title bar and tabs.
 */
public class BaseActivity extends FragmentActivity {
    protected ClientApp mApp;
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast holds only when ClientApp is the manifest's application class; subclasses read
        // their cached values through mApp.
        mApp = (ClientApp) getApplication();
    }

    public void ShowLoadingDialog(String content) {
        // Closing any dialog still on screen first keeps at most one visible before the reference
        // is replaced.
        dismiss();
        mDialog = new ProgressDialog(this);
        mDialog.setMessage(content);
        // Not cancelable, so only dismiss() takes it down; a screen that shows it must call
        // dismiss() when its work ends.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /** 标题栏：标题与返回 */
    protected void setTitleBar(CharSequence title) {
        setText(R.id.title_text, title);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** 一个标签页，以其标题为 tag */
    protected void addTab(FragmentTabHost tabHost, int title, Class<?> fragment) {
        // The resolved title string serves as both the tab's tag and its visible label.
        String name = getString(title);
        tabHost.addTab(tabHost.newTabSpec(name).setIndicator(name), fragment, null);
    }

    protected void setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
