/*
 * Drives MainActivity under Robolectric through three checks. The first checks that each of the
 * four tabs attaches its matching fragment. The second checks that the home screen fills its
 * fields and the ClientApp cache from server answers, then opens its entry screens. The third
 * checks that answers arriving after the activity is destroyed leave only the asset failure toast.
 * The AppConfig fields are static and shared by every test, so the last test saves TestHost and
 * URL_lvyou and restores them in its finally block.
 */
package com.zenvavo.shijianlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.widget.ImageView;

import com.zenvavo.shijianlin.Activity.Home_Reserve;
import com.zenvavo.shijianlin.Activity.MainActivity;
import com.zenvavo.shijianlin.Activity.New_shanshu;
import com.zenvavo.shijianlin.Appdata.AppConfig;
import com.zenvavo.shijianlin.Appdata.ClientApp;
import com.zenvavo.shijianlin.Fragment.HomeFragment;
import com.zenvavo.shijianlin.Fragment.InformationFragment;
import com.zenvavo.shijianlin.Fragment.MineFragment;
import com.zenvavo.shijianlin.Fragment.TourismFragment;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    @Test
    public void fourTabsEachShowTheirFragment() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        FragmentTabHost tabHost = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
        String[] titles = {"首页", "资讯", "旅游", "我的"};
        Class<?>[] fragments = {HomeFragment.class, InformationFragment.class, TourismFragment.class, MineFragment.class};
        // Going from tab 3 down to 0 means each setCurrentTab call moves away from the tab already
        // showing. Index 0 is checked last, after a real change from tab 1.
        for (int i = 3; i >= 0; i--) {
            tabHost.setCurrentTab(i);
            // Idling the main looper runs the fragment transaction that the tab switch posted.
            // Without it the fragment would not yet be attached or visible.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], tabHost.getCurrentTabTag());
            // The tab titles double as fragment tags, so the same string that names the current
            // tab also finds the fragment that tab added.
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(titles[i]);
            assertTrue(fragments[i].isInstance(shown));
            assertTrue(shown.isVisible());
        }
    }

    @Test
    public void homeIsFilledFromTheServerAndOpensItsEntries() throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final ClientApp app = (ClientApp) activity.getApplication();
        // Several callbacks fill these values separately: the address text, the cached asset and
        // user values in ClientApp, and both images. Waiting on all of them keeps the assertions
        // below from racing any one answer.
        waitFor(() -> text(activity, R.id.zhejiang).length() > 0 && app.getMxg() != null && app.getPhone() != null
                && ((ImageView) activity.findViewById(R.id.shanshu)).getDrawable() != null
                && ((ImageView) activity.findViewById(R.id.zixun_imag)).getDrawable() != null);
        assertEquals("浙江省丽水市云和县时间林村", text(activity, R.id.zhejiang));
        assertEquals("3560", text(activity, R.id.zongliang));
        assertEquals("1200亩", text(activity, R.id.mu));
        assertEquals("海拔680米", text(activity, R.id.haiba));
        assertEquals("香榧树", text(activity, R.id.shanshu1));
        assertEquals("120年", text(activity, R.id.qinian));
        assertEquals("香榧果", text(activity, R.id.chandi));
        assertTrue(text(activity, R.id.shouye_sjlbhq).startsWith("时间林坐落在"));
        assertEquals("0.00", text(activity, R.id.shouye_money));
        // the callbacks cache the assets, the user and the home info in ClientApp
        assertEquals("150.00", app.getMxg());
        assertEquals("3.456", app.getHuanbao());
        assertEquals("13800001001", app.getPhone());
        // Each tag is followed by two spaces, the last one included, so both expected strings end
        // in two spaces.
        assertEquals("香榧  认养  采摘  民宿  古树  ", app.getTiao1());
        assertEquals("梯田  农家乐  ", app.getTiao2());

        activity.findViewById(R.id.zhuye_shanshu).performClick();
        New_shanshu tree = started(activity, New_shanshu.class);
        assertEquals("香榧树", text(tree, R.id.ss_name));
        // The tree screen shows the same tiao2 string that was cached in ClientApp above.
        assertEquals("梯田  农家乐  ", text(tree, R.id.ss_tiao2));
        activity.findViewById(R.id.zhuye_1).performClick();
        Home_Reserve reserve = started(activity, Home_Reserve.class);
        assertEquals("6222021208009999", text(reserve, R.id.hr_bank_number));
    }

    @Test
    public void answersThatComeAfterTheScreenClosedAreDropped() throws Exception {
        // the assets fail once let go; the tour list answers data "-1"
        CountDownLatch letGo = new CountDownLatch(1);
        // answerLate holds its 200 answer until letGo is counted down, so requests sent to it stay
        // pending while the screen is still alive.
        HttpServer late = answerLate(letGo, 200, "{\"result\":\"-1\"}");
        // The original values are kept here and put back in finally, so later tests see the
        // configuration they started with.
        String givenHost = AppConfig.TestHost;
        AppConfig.TestHost = "http://127.0.0.1:" + late.getAddress().getPort() + "/";
        String given = AppConfig.URL_lvyou;
        AppConfig.URL_lvyou = AppConfig.URL_Shouchang + "?memberIdx=0";
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            FragmentTabHost tabHost = (FragmentTabHost) controller.get().findViewById(android.R.id.tabhost);
            // Switching to tabs 1 to 3 and running their transactions at once starts the requests
            // of the information, tourism and mine fragments before the screen closes.
            for (int i = 1; i < 4; i++) {
                tabHost.setCurrentTab(i);
                controller.get().getSupportFragmentManager().executePendingTransactions();
            }
            // The activity is destroyed before the latch is released, so every held answer arrives
            // after the screen is gone.
            controller.pause().stop().destroy();
            letGo.countDown();
            settle();
            // The latest toast is the asset failure, not the 服务器繁忙 that the tour list's -1 answer
            // raises on a live screen in TourismTest.
            assertEquals("信息获取失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // Counting down a latch already at zero does nothing, so this second call only matters
            // when an assertion failed before the first one. It frees the held server threads
            // either way.
            letGo.countDown();
            late.stop(0);
            AppConfig.TestHost = givenHost;
            AppConfig.URL_lvyou = given;
        }
    }
}
