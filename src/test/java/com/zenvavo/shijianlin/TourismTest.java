/*
 * Covers the tourism tab and the tour screens reached from it: the hot and nearby lists, the tour
 * detail with its picture viewer and review tab, and the booking and payment chain. Several tests
 * change the data the server serves, or point a picture at a local server that answers late. This
 * checks recycled rows, empty picture URLs and a -1 result. URL_lvyou and the default uncaught
 * exception handler are static, so they are saved and put back in finally blocks.
 */
package com.zenvavo.shijianlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvavo.shijianlin.Activity.MainActivity;
import com.zenvavo.shijianlin.Activity.TourismHotActivity;
import com.zenvavo.shijianlin.Appdata.AppConfig;
import com.zenvavo.shijianlin.Cunyou.Activity.Yudingxinxi;
import com.zenvavo.shijianlin.Cunyou.Activity.Zaixianzhifu2;
import com.zenvavo.shijianlin.Cunyou.Activity.Zhifujieguo;
import com.zenvavo.shijianlin.Cunyou.Fragment.Fragment1;
import com.zenvavo.shijianlin.Cunyou.Fragment.Fragment3;
import com.zenvavo.shijianlin.Cunyou.Util.ZoomableActivity;
import com.zenvavo.shijianlin.Cunyou.map.map;

import com.sun.net.httpserver.HttpServer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TourismTest extends AppTestBase {

    private MainActivity openTourism() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Tab 2 is the tourism tab. Idling runs the transaction that attaches its fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * This overload takes any View, so it also reads fields of list rows.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void hotListShowsItsToursAndARowOpensTheTour() throws Exception {
        MainActivity activity = openTourism();
        // Opening the tab requests coarse location, read as the first permission of the last
        // request made.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The strip's first child holds one TextView per page title: hot this week, then nearby.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("本周热门", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("附近", ((TextView) tabs.getChildAt(1)).getText().toString());

        final ListView hot = (ListView) activity.findViewById(R.id.hot_week);
        waitFor(() -> hot.getAdapter().getCount() == 3);
        View row = hot.getAdapter().getView(0, null, hot);
        assertEquals("香榧林采摘一日游", text(row, R.id.title_lvyou));
        assertEquals("199", text(row, R.id.zixun_money));
        assertEquals("299", text(row, R.id.zixun_money2));
        // The old price is struck through, checked by masking the paint flags with
        // STRIKE_THRU_TEXT_FLAG.
        assertTrue((((TextView) row.findViewById(R.id.zixun_money2)).getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("截止至10-31", text(row, R.id.jzrq));
        assertEquals("已售128", text(row, R.id.zixun_xiaoshou));
        assertEquals("生态采摘", text(row, R.id.aa));
        assertEquals("农家美食", text(row, R.id.bb));

        row.findViewById(R.id.hot_item).performClick();
        TourismHotActivity tour = started(activity, TourismHotActivity.class);
        // The row passes the tour id and its picture URL as extras, and the tour title reaches the
        // new screen's title bar.
        assertEquals("1", tour.getIntent().getStringExtra("tourId"));
        assertEquals("http://api.app-host.example/img/tour1.png", tour.getIntent().getStringExtra("url"));
        assertEquals("香榧林采摘一日游", text(tour, R.id.title_text));
    }

    @Test
    public void turningThePageReloadsNearby() throws Exception {
        MainActivity activity = openTourism();
        final ListView nearby = (ListView) activity.findViewById(R.id.fujin);
        waitFor(() -> ((ListView) activity.findViewById(R.id.hot_week)).getAdapter().getCount() == 3);
        // Nearby has no rows while its page is hidden, even after the hot list has loaded.
        assertEquals(0, nearby.getAdapter().getCount());
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        // Clicking the second title turns the pager to page 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        waitFor(() -> nearby.getAdapter().getCount() == 3);
        assertEquals("香榧林采摘一日游", text(nearby.getAdapter().getView(0, null, nearby), R.id.title_lvyou));

        // two quick turns: each answer replaces the rows instead of adding to them
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(0).performClick();
        strip.getChildAt(1).performClick();
        settle();
        // Three rows remain after both answers settle, not six.
        assertEquals(3, nearby.getAdapter().getCount());
    }

    @Test
    public void aRecycledRowKeepsThePictureOfItsNewTour() throws Exception {
        // the picture of the first tour comes from a server that answers only when let go, and then 404
        CountDownLatch letGo = new CountDownLatch(1);
        // The local server holds its 404 until letGo, so the first tour's picture request is still
        // pending when its row is reused.
        HttpServer late = answerLate(letGo, 404, "");
        try {
            JSONObject data = data();
            data.getJSONArray("tours").getJSONObject(0).put("imgurl", "http://127.0.0.1:" + late.getAddress().getPort() + "/tour1.png");
            serve(data);
            MainActivity activity = openTourism();
            final ListView hot = (ListView) activity.findViewById(R.id.hot_week);
            waitFor(() -> hot.getAdapter().getCount() == 3);

            View row = hot.getAdapter().getView(0, null, hot);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(row);
            // Passing row as the convertView rebinds it to the second tour while the first tour's
            // picture request is still outstanding.
            hot.getAdapter().getView(1, row, hot);
            final ImageView picture = (ImageView) row.findViewById(R.id.imageView);
            // The second tour's picture is set before the late answer for the first is let go.
            waitFor(() -> picture.getDrawable() != null && ((BitmapDrawable) picture.getDrawable()).getBitmap() != null);
            letGo.countDown();
            settle();
            // After the late 404 for the first tour, the row still holds a bitmap, so the stale
            // answer did not clear the picture of its new tour.
            assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());
        } finally {
            letGo.countDown();
            late.stop(0);
        }
    }

    @Test
    public void rowsWithAMalformedPictureUrlShowWithoutOne() throws Exception {
        JSONObject data = data();
        // An empty imgurl serves as the malformed URL, set for one tour and one news item.
        data.getJSONArray("tours").getJSONObject(0).put("imgurl", "");
        data.getJSONArray("news").getJSONObject(0).put("imgurl", "");
        serve(data);
        final List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler given = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on other threads never reach JUnit, so this handler collects them for
        // the check at the end.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            MainActivity activity = openTourism();
            final ListView hot = (ListView) activity.findViewById(R.id.hot_week);
            waitFor(() -> hot.getAdapter().getCount() == 3);
            // Building row 0 is what starts the load of its empty picture URL, and the same holds
            // for the news row below.
            hot.getAdapter().getView(0, null, hot);
            ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
            shadowOf(Looper.getMainLooper()).idle();
            final ListView news = (ListView) activity.findViewById(R.id.zixun_list);
            waitFor(() -> news.getAdapter().getCount() == 4);
            news.getAdapter().getView(0, null, news);
            settle();
            // An empty list means no thread died on either empty URL.
            assertEquals(Collections.emptyList(), thrown);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(given);
        }
    }

    @Test
    public void tourListWithDataMinusOneToastsAndStaysEmpty() throws Exception {
        String given = AppConfig.URL_lvyou;
        // news/collect answers data "-1" for an unknown member
        AppConfig.URL_lvyou = AppConfig.URL_Shouchang + "?memberIdx=0";
        try {
            MainActivity activity = openTourism();
            // The -1 answer toasts 服务器繁忙 and adds no rows to the hot list.
            waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, ((ListView) activity.findViewById(R.id.hot_week)).getAdapter().getCount());
        } finally {
            AppConfig.URL_lvyou = given;
        }
    }

    private TourismHotActivity openTour() {
        Intent intent = new Intent().putExtra("tourId", "1").putExtra("title", "香榧林采摘一日游");
        return Robolectric.buildActivity(TourismHotActivity.class, intent).setup().get();
    }

    @Test
    public void tourDetailThumbnailsOpenTheirPictureAndButtonsTheirScreens() throws Exception {
        TourismHotActivity tour = openTour();
        // The detail tab, tagged 详情, is shown first, and its banner holds four pages.
        assertTrue(tour.getSupportFragmentManager().findFragmentByTag("详情") instanceof Fragment1);
        assertEquals(4, ((ViewPager) tour.findViewById(R.id.banner2)).getAdapter().getCount());
        int[] thumbnails = {R.id.img111, R.id.img222, R.id.img333};
        for (int i = 0; i < 3; i++) {
            tour.findViewById(thumbnails[i]).performClick();
            ZoomableActivity zoom = started(tour, ZoomableActivity.class);
            // The viewer's pager is the first child of its content view. It starts on the index of
            // the tapped thumbnail, out of three pictures.
            ViewPager pager = (ViewPager) ((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(3, pager.getAdapter().getCount());
        }
        tour.findViewById(R.id.button).performClick();
        started(tour, Yudingxinxi.class);
        // Both navigation buttons open the map screen.
        tour.findViewById(R.id.daohang1).performClick();
        started(tour, map.class);
        tour.findViewById(R.id.daohang2).performClick();
        started(tour, map.class);
    }

    @Test
    public void reviewsTabListsTheReviews() throws Exception {
        TourismHotActivity tour = openTour();
        ((FragmentTabHost) tour.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Idling attaches the review fragment, tagged 评价, after the switch to tab 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tour.getSupportFragmentManager().findFragmentByTag("评价") instanceof Fragment3);
        final ListView list = (ListView) tour.findViewById(R.id.listview12322);
        waitFor(() -> list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("山间清风", text(row, R.id.user));
        assertEquals("4.8", text(row, R.id.pingfen));
        assertEquals("山景大床房", text(row, R.id.fangxin));
        assertEquals("房间干净，推窗就是梯田，早餐的农家粥很好喝。", text(row, R.id.text1));
        assertEquals("感谢您的喜欢，欢迎再来时间林！", text(row, R.id.huifu));
        assertEquals("2024-05-03 20:15:00", text(row, R.id.time));
    }

    @Test
    public void bookingCountNeverDropsBelowOneAndSubmitReachesThePaymentResult() throws Exception {
        Yudingxinxi booking = Robolectric.setupActivity(Yudingxinxi.class);
        // The room count starts at 1. Two increments take it to 3, and two decrements bring it
        // back.
        assertEquals("1", text(booking, R.id.jianjian));
        booking.findViewById(R.id.jia).performClick();
        booking.findViewById(R.id.jia).performClick();
        assertEquals("3", text(booking, R.id.jianjian));
        booking.findViewById(R.id.jian).performClick();
        booking.findViewById(R.id.jian).performClick();
        assertEquals("1", text(booking, R.id.jianjian));
        // At 1, a further decrement is refused with a toast and the count stays at 1.
        booking.findViewById(R.id.jian).performClick();
        assertEquals("1", text(booking, R.id.jianjian));
        assertEquals("不能小于1间", ShadowToast.getTextOfLatestToast());

        // Both submit buttons open the online payment screen, and paying there opens the payment
        // result screen.
        booking.findViewById(R.id.tijiao2).performClick();
        started(booking, Zaixianzhifu2.class);
        booking.findViewById(R.id.tijiao).performClick();
        Zaixianzhifu2 pay = started(booking, Zaixianzhifu2.class);
        pay.findViewById(R.id.zhifu).performClick();
        started(pay, Zhifujieguo.class);
    }
}
