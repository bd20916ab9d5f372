/*
 * Covers the mine tab of MainActivity and the order and trade-record screens reached through
 * Mine_MyTransaction. openMine and openOrders bring up the screens. Each test then waits for
 * server answers before asserting on text, list counts or the latest toast. Setting
 * AppConfig.memberIdx to 9999 selects a member the server does not know, which is how the failure
 * toasts are reached. Cancelling an order is checked both through a row's button and by calling
 * jiekou_chedan directly with an order id.
 */
package com.zenvavo.shijianlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvavo.shijianlin.Activity.GuanLiWeiTuoActivity;
import com.zenvavo.shijianlin.Activity.JiaoYiJiLuActivity;
import com.zenvavo.shijianlin.Activity.MainActivity;
import com.zenvavo.shijianlin.Activity.Mine_Hbgxd;
import com.zenvavo.shijianlin.Activity.Mine_MyCollection;
import com.zenvavo.shijianlin.Activity.Mine_MyTransaction;
import com.zenvavo.shijianlin.Activity.Mine_Set;
import com.zenvavo.shijianlin.Activity.Mine_Username;
import com.zenvavo.shijianlin.Activity.Mine_Zichan;
import com.zenvavo.shijianlin.Activity.Rrweima;
import com.zenvavo.shijianlin.Appdata.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppTestBase {

    private MainActivity openMine() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Tab 3 is the mine tab. Idling runs the fragment transaction posted by the switch, so its
        // views exist when the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void mineShowsTheMemberAndTheFiguresOfItsAssets() throws Exception {
        final MainActivity activity = openMine();
        // sjs is filled only when the asset answer arrives, so it serves as the ready signal for
        // every figure checked below.
        waitFor(() -> text(activity, R.id.sjs).length() > 0);
        assertEquals("林小木", text(activity, R.id.name));
        assertEquals("1001", text(activity, R.id.userid));
        // The tree count is shown as a whole number after the label and two spaces, although
        // ClientApp caches it as 150.00.
        assertEquals("时间树:  150", text(activity, R.id.sjs));
        // The server's 3.456 appears here rounded to two places, as 3.46.
        assertEquals("3.46", text(activity, R.id.huanbao));
        // worth: price 0.00 × 150 trees
        assertEquals("0", text(activity, R.id.wd_02));
        assertEquals("0", text(activity, R.id.adg1));
    }

    @Test
    public void entriesOpenTheirScreensAndShowThePressedColourWhileTouched() throws Exception {
        final MainActivity activity = openMine();
        waitFor(() -> text(activity, R.id.sjs).length() > 0);
        View entry = activity.findViewById(R.id.mine_07);
        long now = SystemClock.uptimeMillis();
        // A down event alone switches the row background to the bg_pressed colour, which is read
        // back through the ColorDrawable.
        entry.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(activity.getResources().getColor(R.color.bg_pressed), ((ColorDrawable) entry.getBackground()).getColor());
        // On the up event the background is no longer a ColorDrawable, so the pressed colour is
        // replaced rather than changed to another colour.
        entry.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(!(entry.getBackground() instanceof ColorDrawable));
        // the click goes through after the touch
        shadowOf(Looper.getMainLooper()).idle();
        started(activity, Mine_MyTransaction.class);

        // entries and screens are paired by index, so both arrays must keep the same length and
        // order.
        int[] entries = {R.id.mine_01, R.id.mine_zichan, R.id.aciton_bar_mine_set, R.id.mine_03, R.id.mine_05, R.id.mine_08};
        Class<?>[] screens = {Mine_Username.class, Mine_Zichan.class, Mine_Set.class, Mine_Hbgxd.class, Mine_MyCollection.class, Rrweima.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            Activity screen = started(activity, screens[i].asSubclass(Activity.class));
            // Mine_Zichan and Mine_Username are checked for the member's figures. Every other
            // screen is checked only for closing through its title_back button.
            if (screen instanceof Mine_Zichan) {
                // The asset screen keeps the server's decimals, 150.00 and 3.456, unlike the
                // rounded figures on the mine tab.
                assertEquals("1280.50", text(screen, R.id.zc_rmb));
                assertEquals("150.00", text(screen, R.id.zc_mxg));
                assertEquals("3.456", text(screen, R.id.zc_huanbao));
            } else if (screen instanceof Mine_Username) {
                assertEquals("林小木", text(screen, R.id.un_name));
                assertEquals("13800001001", text(screen, R.id.un_phone));
            } else {
                screen.findViewById(R.id.title_back).performClick();
                assertTrue(screen.isFinishing());
            }
        }
    }

    @Test
    public void assetsWithAFailedResultToastAndLeaveTheFiguresEmpty() throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> text(activity, R.id.zhejiang).length() > 0);
        // No toast has appeared before the member changes, so the toast awaited below can only
        // come from opening the mine tab.
        assertNull(ShadowToast.getTextOfLatestToast());
        // memberIdx changes after the home page has loaded, so only requests made from here on use
        // the unknown member.
        AppConfig.memberIdx = "9999";
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        waitFor(() -> "信息获取失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed answer, sjs stays empty rather than showing a zero count.
        assertEquals("", text(activity, R.id.sjs));
    }

    private GuanLiWeiTuoActivity openOrders() throws Exception {
        Mine_MyTransaction transaction = Robolectric.setupActivity(Mine_MyTransaction.class);
        transaction.findViewById(R.id.entry_weituo).performClick();
        return started(transaction, GuanLiWeiTuoActivity.class);
    }

    @Test
    public void ordersAreListedAndOneIsCancelled() throws Exception {
        GuanLiWeiTuoActivity orders = openOrders();
        final ListView list = (ListView) orders.findViewById(R.id.wtgl);
        waitFor(() -> list.getAdapter().getCount() == 4);
        View row = list.getAdapter().getView(0, null, list);
        // Row fields are checked in view order: time, type, price, count, filled, rest and state.
        // Here 100 ordered minus 40 filled leaves 60.
        String[] expected = {"2024-05-10 09:12:30", "买入", "1.25", "100", "40", "60", "委托中"};
        int[] ids = {R.id.item_time, R.id.item_type, R.id.item_money, R.id.item_number, R.id.item_ok_number, R.id.item_rest, R.id.item_state};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], ((TextView) row.findViewById(ids[i])).getText().toString());
        }

        row.findViewById(R.id.item_cancel).performClick();
        // The list drops to three rows only after the success toast. The next order, 2024-05-11
        // 10:05:00, then takes the top row.
        waitFor(() -> "撤单成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 3);
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_time);
        assertEquals("2024-05-11 10:05:00", first.getText().toString());

        // the second page holds none of the three left
        orders.pushLoad();
        // Loading the next page leaves the adapter empty, so paging replaces rows instead of
        // appending them. The screen stays open.
        waitFor(() -> list.getAdapter().getCount() == 0 && !orders.isFinishing());
    }

    @Test
    public void cancellingAnOrderThatIsNotOpenFails() throws Exception {
        GuanLiWeiTuoActivity orders = openOrders();
        final ListView list = (ListView) orders.findViewById(R.id.wtgl);
        waitFor(() -> list.getAdapter().getCount() == 4);
        // Id 5005 names an order that is not open, so the cancel request answers with 撤单失败.
        orders.jiekou_chedan("5005");
        waitFor(() -> "撤单失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ordersOfAnUnknownMemberToastServerBusy() throws Exception {
        AppConfig.memberIdx = "9999";
        GuanLiWeiTuoActivity orders = openOrders();
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // Alongside the busy toast, the order adapter stays at zero rows.
        assertEquals(0, ((ListView) orders.findViewById(R.id.wtgl)).getAdapter().getCount());
    }

    @Test
    public void tradeRecordsAreListedWithTheirTotal() throws Exception {
        Mine_MyTransaction transaction = Robolectric.setupActivity(Mine_MyTransaction.class);
        transaction.findViewById(R.id.entry_jiaoyijilu).performClick();
        JiaoYiJiLuActivity records = started(transaction, JiaoYiJiLuActivity.class);
        final ListView list = (ListView) records.findViewById(R.id.jiaoyijilu);
        waitFor(() -> list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2024-05-02 09:30:00", ((TextView) row.findViewById(R.id.item_time)).getText().toString());
        // The first record's total keeps two decimals, as 110.00.
        assertEquals("110.00", ((TextView) row.findViewById(R.id.item_total)).getText().toString());
    }
}
