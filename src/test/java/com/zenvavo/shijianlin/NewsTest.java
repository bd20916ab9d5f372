/*
 * Covers the information tab and the article screen InformationFragment_List. The news list is
 * checked for its row text and relative ages, and the banner for its timed advance. The article is
 * checked for the URL it loads and for the collect icon, which switches between dianzan0 and
 * dianzan as collect and uncollect answers come back. Opening a fresh article screen afterwards
 * shows what the server kept. Tests that override AppConfig URLs restore them in finally.
 */
package com.zenvavo.shijianlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvavo.shijianlin.Activity.InformationFragment_List;
import com.zenvavo.shijianlin.Activity.MainActivity;
import com.zenvavo.shijianlin.Appdata.AppConfig;
import com.zenvavo.shijianlin.Appdata.ClientApp;
import com.zenvavo.shijianlin.myview.BannerView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTestBase {

    private MainActivity openNews() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Tab 1 is the information tab. Idling attaches its fragment before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void newsListShowsItsRowsAndARowOpensTheArticle() throws Exception {
        // the first news item was written five minutes ago
        JSONObject data = data();
        // The extra five seconds keep the age above five whole minutes. Rounding down then gives
        // 5, and the row reads 5分钟前 even if it is built a moment later.
        data.getJSONArray("news").getJSONObject(0).put("createtime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 5 * 60000 - 5000)));
        serve(data);

        MainActivity activity = openNews();
        final ListView list = (ListView) activity.findViewById(R.id.zixun_list);
        waitFor(() -> list.getAdapter().getCount() == 4);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("时间林春季认养活动正式开启", ((TextView) row.findViewById(R.id.zixun_title)).getText().toString());
        assertEquals("时间林", ((TextView) row.findViewById(R.id.zixun_name)).getText().toString());
        assertEquals("1286", ((TextView) row.findViewById(R.id.zixun_yan)).getText().toString());
        assertEquals("5分钟前", ((TextView) row.findViewById(R.id.data)).getText().toString());
        View older = list.getAdapter().getView(1, null, list);
        // The second item is older, so its age is counted in days.
        assertTrue(((TextView) older.findViewById(R.id.data)).getText().toString().endsWith("天前"));

        row.findViewById(R.id.kuai).performClick();
        InformationFragment_List article = started(activity, InformationFragment_List.class);
        // The row hands the news id to the article screen as the extra named id.
        assertEquals("1", article.getIntent().getStringExtra("id"));
    }

    @Test
    public void bannerAdvancesByItselfAndMarksItsDot() throws Exception {
        MainActivity activity = openNews();
        BannerView banner = (BannerView) activity.findViewById(R.id.bv_banner);
        ViewPager pager = banner.getViewpager();
        // Child 1 of the banner holds one dot per page, three in this data.
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        assertEquals(3, dots.getChildCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(dots.getChildAt(0).isSelected());
        // After 3.1 seconds of idling, the pager has moved one page on, and the selected state has
        // passed from the first dot to the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
    }

    private InformationFragment_List openArticle(Intent intent) throws Exception {
        final InformationFragment_List article = Robolectric.buildActivity(InformationFragment_List.class, intent).setup().get();
        // The article counts as ready once its WebView has loaded a URL.
        waitFor(() -> shadowOf((WebView) article.findViewById(R.id.web1)).getLastLoadedUrl() != null);
        return article;
    }

    private static int icon(InformationFragment_List article) {
        // Reads which drawable resource the icon was created from, so the collected and
        // uncollected states can be told apart.
        return shadowOf(((ImageView) article.findViewById(R.id.bb1)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void articleLoadsItsPageAndCollects() throws Exception {
        Intent intent = new Intent().putExtra("id", "1");
        InformationFragment_List article = openArticle(intent);
        // The page URL is the host followed by news/page/ and the article id.
        assertEquals("http://api.app-host.example/news/page/1",
                shadowOf((WebView) article.findViewById(R.id.web1)).getLastLoadedUrl());
        assertEquals(R.drawable.dianzan0, icon(article));

        article.findViewById(R.id.bb1).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.dianzan, icon(article));
        // A new screen for the same id also shows dianzan, so the collected state comes back from
        // the server rather than from the first screen.
        assertEquals(R.drawable.dianzan, icon(openArticle(intent)));

        // a second tap takes back the collection that the first made, and no other
        article.findViewById(R.id.bb1).performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.dianzan0, icon(article));
        assertEquals(R.drawable.dianzan0, icon(openArticle(intent)));
        // Article 2 still shows as collected, so the uncollect removed only the collection made
        // for article 1.
        assertEquals(R.drawable.dianzan, icon(openArticle(new Intent().putExtra("id", "2"))));
    }

    @Test
    public void tappingTheIconOfAnArticleThatDidNotLoadSendsNothing() throws Exception {
        String given = AppConfig.URL_zixun_list;
        // The detail request goes to the page address instead, so the article never gets a usable
        // detail answer.
        AppConfig.URL_zixun_list = AppConfig.SDKHost + "news/page/1";
        try {
            InformationFragment_List article = Robolectric.buildActivity(InformationFragment_List.class,
                    new Intent().putExtra("id", "1")).setup().get();
            article.findViewById(R.id.bb1).performClick();
            settle();
            article.findViewById(R.id.bb1).performClick();
            settle();
            // Two taps with settling in between raise no toast at all, matching a state in which
            // neither collect nor uncollect was sent.
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            AppConfig.URL_zixun_list = given;
        }
    }

    @Test
    public void articleOpenedWithItsCollectIdUncollects() throws Exception {
        // With collectid 1 in the intent, the icon starts as collected, and tapping it uncollects
        // that collection.
        InformationFragment_List article = openArticle(new Intent().putExtra("id", "2").putExtra("collectid", "1"));
        assertEquals(R.drawable.dianzan, icon(article));

        article.findViewById(R.id.bb1).performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.dianzan0, icon(article));
        // Reopened without collectid, article 2 shows uncollected, so collection 1 was removed on
        // the server.
        assertEquals(R.drawable.dianzan0, icon(openArticle(new Intent().putExtra("id", "2"))));
    }

    @Test
    public void newsBodyThatIsNotJsonToastsAndLeavesTheListEmpty() throws Exception {
        String given = AppConfig.URL_zixun;
        // The list request is pointed at the article page, whose body is not JSON, so reading it
        // fails.
        AppConfig.URL_zixun = AppConfig.SDKHost + "news/page/1";
        try {
            MainActivity activity = openNews();
            waitFor(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, ((ListView) activity.findViewById(R.id.zixun_list)).getAdapter().getCount());
        } finally {
            AppConfig.URL_zixun = given;
        }
    }

    @Test
    public void assetsOfAnUnknownMemberToastAndLeaveClientAppUnchanged() throws Exception {
        AppConfig.memberIdx = "9999";
        // mxg is seeded before launch, so a failed asset answer that wrote into ClientApp would
        // show up as a changed value.
        ClientApp app = (ClientApp) org.robolectric.RuntimeEnvironment.getApplication();
        app.setMxg("7.00");
        Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> "信息获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7.00", app.getMxg());
    }
}
