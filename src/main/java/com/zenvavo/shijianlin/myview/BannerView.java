/*
 * A carousel that lays a full-size ViewPager under a centred row of dots and turns one page every
 * INTERVAL milliseconds on the main looper. Callers set the pager's adapter through getViewpager
 * and then call startTime, which builds one dot per page and schedules the task. The page listener
 * that callers attach is what moves the dots and the index on manual swipes. The task reschedules
 * itself; the schedule is dropped on detach and posted again on attach once the carousel has
 * started.
 */
package com.zenvavo.shijianlin.myview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 轮播图：ViewPager（child 0）+ 底部居中的圆点（child 1），每 3 秒自动翻页。
 */
public class BannerView extends RelativeLayout {

    private static final long INTERVAL = 3000;
    private static final int DOT_SELECTED = 0xEEFFFFFF;
    private static final int DOT_NORMAL = 0xFF888888;

    private final ViewPager viewPager;
    private final LinearLayout dotsLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index;
    private boolean started;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // Paging wraps around: with 4 pages, index 3 becomes (3+1)%4 = 0. With no adapter or
            // no pages the task only reschedules itself.
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 0) {
                index = (index + 1) % count;
                // the pager's listener marks the dot (initPic) and the index (setIndex)
                viewPager.setCurrentItem(index);
            }
            // Posting again from inside the task is what keeps the carousel turning; only
            // removeCallbacks stops it.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        dotsLayout = new LinearLayout(context);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(dotsLayout, lp);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public ViewPager getViewpager() {
        return viewPager;
    }

    /** 生成圆点并开始自动轮播（需先给 ViewPager 设置 adapter）。 */
    public void startTime() {
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Dots are rebuilt only when the page count has changed, so a second startTime with the
        // same adapter keeps the existing dots.
        if (dotsLayout.getChildCount() != count) {
            dotsLayout.removeAllViews();
            int size = dp(8);
            int margin = dp(4);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(margin, 0, margin, 0);
                dotsLayout.addView(dot, lp);
            }
        }
        // Starting from the pager's current page means the first automatic step goes to the page
        // after the one shown.
        index = viewPager.getCurrentItem();
        initPic(index);
        started = true;
        // Removing first keeps at most one pending task, so repeated startTime calls don't speed
        // up the rotation.
        handler.removeCallbacks(task);
        handler.postDelayed(task, INTERVAL);
    }

    /** 选中第 position 个圆点，其余取消选中。 */
    public void initPic(int position) {
        // A position outside 0..count-1 leaves every dot unselected.
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            View dot = dotsLayout.getChildAt(i);
            boolean selected = i == position;
            dot.setSelected(selected);
            dot.setBackgroundColor(selected ? DOT_SELECTED : DOT_NORMAL); // 背景为 ColorDrawable
        }
    }

    /** 设置轮播从哪一页继续。 */
    public void setIndex(int position) {
        this.index = position;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a started carousel resumes, and the delay restarts from a full interval rather than
        // from where it stopped.
        if (started) {
            handler.removeCallbacks(task);
            handler.postDelayed(task, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the looper from driving a pager that is no longer in a window.
        handler.removeCallbacks(task);
        super.onDetachedFromWindow();
    }
}
