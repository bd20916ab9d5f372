package com.zenvavo.shijianlin.Fragment;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.zenvavo.shijianlin.Appdata.ClientApp;
import com.zenvavo.shijianlin.R;

/**
 * Base of the tabs: the application object, set before a subclass's onActivityCreated body runs,
 * and a loading dialog.
 */
public class BaseFragment extends Fragment {
    protected ClientApp mApp;
    private ProgressDialog mDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mApp = (ClientApp) getActivity().getApplication();
        super.onActivityCreated(savedInstanceState);
    }

    public void ShowLoadingDialog(String content) {
        dismiss();
        mDialog = new ProgressDialog(getActivity());
        mDialog.setMessage(content);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /** Once the activity is gone its windows are too, so there is nothing left to close. */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing() && getActivity() != null) {
            mDialog.dismiss();
        }
    }

    /**
     * The entry's background turns the pressed colour while it is touched and back after; the
     * touch is not consumed, so the click still goes through.
     */
    public void bg_siwtch_color(final View view) {
        final Drawable normal = view.getBackground();
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundResource(R.color.bg_pressed);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.setBackground(normal);
                }
                return false;
            }
        });
    }
}
