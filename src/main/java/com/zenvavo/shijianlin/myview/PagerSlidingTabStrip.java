/*
 * A horizontally scrolling row of text tabs bound to a ViewPager. setViewPager builds one TextView
 * per adapter page and registers PageListener, which keeps the strip's scroll, the drawn indicator
 * and the selected text colour in step with the pager and forwards each event to an optional
 * outside listener. Two positions are tracked: currentPosition with its offset drives the
 * indicator while pages slide, and selectedPosition drives the text colour. Style setters store a
 * value and then redraw or restyle the tabs. Values set before setViewPager still reach the tabs,
 * because it runs updateTabStyles after building them.
 */
package com.zenvavo.shijianlin.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 跟随 ViewPager 的标签栏：每页一个 TextView，选中页下方画指示线。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;

    private int tabCount;
    private int currentPosition;          // 正在滚动的页（用于画指示线）
    /**
     * Fraction from 0 to 1 of the way from currentPosition to the next page, as last reported by
     * the pager.
     */
    private float currentPositionOffset;
    private int selectedPosition;         // 选中的页（用于文字颜色）
    /**
     * Last state from onPageScrollStateChanged; onPageSelected uses it to tell a swipe from a jump
     * with no scrolling.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;
    private boolean shouldExpand;

    private int indicatorHeight;
    private int underlineHeight;
    /**
     * 0 means the indicator spans the whole tab; a positive value draws a line that many pixels
     * wide, centred under the tab.
     */
    private int lineWidth;
    private int dividerWidth;
    private int dividerPadding;
    private int tabPadding;
    /**
     * Pixels by which scrollToChild keeps the active tab away from the left edge, so the tab
     * before it stays partly in view.
     */
    private int scrollOffset;
    private int textSize;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Filling the viewport lets the container stretch to the strip's width, which the weighted
        // tabs of shouldExpand need to share the row.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; the underline, indicator and dividers are drawn
        // there, so drawing is switched on.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        dividerWidth = dp(1);
        dividerPadding = dp(12);
        tabPadding = dp(24);
        scrollOffset = dp(52);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** 绑定 ViewPager（需已设置 adapter），按 adapter 的标题生成标签。 */
    public void setViewPager(ViewPager pager) {
        // The adapter must already be set, because its count and titles are read right away.
        PagerAdapter adapter = pager.getAdapter();
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);

        tabsContainer.removeAllViews();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentPositionOffset = 0f;
        updateTabStyles();
        // Scrolling waits for a posted run because the new tabs have no left positions until they
        // are laid out.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only changes the pager; the strip then follows through PageListener just
                // as it does after a swipe.
                pager.setCurrentItem(position);
            }
        });
        tabsContainer.addView(tab);
    }

    /** 把当前设置应用到所有标签。 */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Expanded tabs get width 0 and weight 1, so they share the row equally. Otherwise
            // each tab is as wide as its text plus tabPadding on both sides.
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position < 0 || position >= tabCount) {
            return;
        }
        // Tab 2 with its left at 300 px and offset 0 scrolls to 300 - scrollOffset. The first tab
        // with no offset scrolls to its own left edge with no margin taken off.
        // HorizontalScrollView clamps values that fall outside its scroll range.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // 整条底线
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

        // 选中标签下的指示线，滚动时在两个标签间插值
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab != null) {
            float left = currentTab.getLeft();
            float right = currentTab.getRight();
            // Halfway (offset 0.5) from a tab spanning 0–100 to one spanning 100–250 gives left
            // 0.5*100+0.5*0 = 50 and right 0.5*250+0.5*100 = 175.
            if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
                View nextTab = tabsContainer.getChildAt(currentPosition + 1);
                left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
                right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
            }
            // With lineWidth 40 and centre 112.5 the line runs from 92.5 to 132.5, whatever the
            // tab widths are.
            if (lineWidth > 0) {
                float center = (left + right) / 2f;
                left = center - lineWidth / 2f;
                right = center + lineWidth / 2f;
            }
            paint.setColor(indicatorColor);
            canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        }

        // 标签间的分割线
        paint.setColor(dividerColor);
        paint.setStrokeWidth(dividerWidth);
        // One divider sits at the right edge of each tab except the last, inset by dividerPadding
        // at top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, paint);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setlinewith(int px) {
        this.lineWidth = px;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int px) {
        this.indicatorHeight = px;
        invalidate();
    }

    public void setUnderlineHeight(int px) {
        this.underlineHeight = px;
        invalidate();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    /**
     * Takes pixels, not sp, because updateTabStyles applies the size with COMPLEX_UNIT_PX.
     */
    public void setTextSize(int px) {
        this.textSize = px;
        updateTabStyles();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        updateTabStyles();
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        updateTabStyles();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    /** 跟随 ViewPager，并把事件转发给外部监听器。 */
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page at the left of the visible area. While sliding back from page 3
            // to page 2 it is already 2, with the offset falling toward 0. The strip scrolls by
            // the same fraction of that tab's width.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position >= 0 && position < tabCount) {
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                // 没有滚动过程（如未布局时直接跳页），指示线直接移过去
                currentPosition = position;
                currentPositionOffset = 0f;
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            // When motion stops, the indicator snaps to the pager's page and drops any fraction
            // left from the last onPageScrolled call.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToChild(currentPosition, 0);
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
