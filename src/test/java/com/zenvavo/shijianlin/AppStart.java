/*
 * A Robolectric test that starts MainActivity against the stub server set up by AppTestBase. It
 * waits until the zhejiang text view is filled by a request's answer, then prints every non-empty
 * visible text on screen.
 */
package com.zenvavo.shijianlin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvavo.shijianlin.Activity.MainActivity;
import com.zenvavo.shijianlin.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: opens MainActivity against the stub server and prints what its first screen shows.
 * Run it with -Dtest=AppStart (see README).
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // A non-empty zhejiang view shows that the first answer has been handled on the main
        // looper. waitFor fails the test after 15 seconds.
        waitFor(() -> ((TextView) activity.findViewById(R.id.zhejiang)).getText().length() > 0);
        System.out.println("=== 时间林: " + activity.getClass().getSimpleName() + " ===");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree. A TextView with text is printed and
        // not descended into, while any other group is walked child by child.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
