/*
 * A ListView with a pull-down header and a load-more trigger at the bottom of the list. The header
 * is hidden by a negative top padding equal to its measured height. onTouchEvent grows that
 * padding as the finger drags, and releasing past the full height starts a refresh. onScroll
 * starts a load when the last row comes into view. Both set loading, which blocks any further
 * refresh or load until the caller calls onRefreshComplete.
 */
package com.example.sampledemo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.example.sampledemo.view.header.PullHeaderView;

/**
 * 下拉刷新、滑到底部加载更多的ListView。头部是唯一的header view，行位置从1开始。
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
    private final PullHeaderView header;
    /**
     * Measured once in the constructor, and used both to hide the header and as the drag distance
     * needed to refresh.
     */
    private final int headerHeight;
    private PullRefreshListener listener;
    /** 刷新或加载中，直到onRefreshComplete */
    private boolean loading;
    /** 正在跟踪一次下拉 */
    private boolean pulling;
    /** 已拉过头部高度，松手即刷新 */
    private boolean release;
    /** 上次onScroll时最后一项是否可见，只在变为可见时加载 */
    private boolean lastVisible;
    private float startY;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new PullHeaderView(context, 2, "松开刷新", "下拉刷新", "正在刷新...");
        // The header is measured before it is attached so its natural height is known up front.
        header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        headerHeight = header.getMeasuredHeight();
        header.showPull();
        // A top padding of minus the header's height pushes its content fully out of sight above
        // the list.
        setHeaderTop(-headerHeight);
        addHeaderView(header, null, false);
        setOnScrollListener(this);
    }

    public ListView getRefreshableView() {
        return this;
    }

    public void setOnRefreshListener(PullRefreshListener l) {
        listener = l;
    }

    /**
     * Ends either kind of load. Without this call, loading stays true and neither touches nor
     * scrolling can start another.
     */
    public void onRefreshComplete() {
        loading = false;
        pulling = false;
        release = false;
        setHeaderTop(-headerHeight);
        header.showPull();
    }

    private void setHeaderTop(int top) {
        header.setPadding(0, top, 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a load is running, or with no listener set, every touch goes straight to the
        // ListView.
        if (listener != null && !loading) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    pulling = getFirstVisiblePosition() == 0;
                    startY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // DOWN may have gone to a child, or the list reached its top mid-gesture
                    if (!pulling && getFirstVisiblePosition() == 0) {
                        pulling = true;
                        startY = ev.getY();
                    }
                    // The drag is halved and never negative: a finger moved 300px down gives d =
                    // 150, and an upward move gives 0.
                    int d = Math.max(0, (int) (ev.getY() - startY) / 2);
                    if (pulling) {
                        setHeaderTop(d - headerHeight);
                        // Fires only when the threshold is crossed in either direction. With
                        // headerHeight 100, d goes 90 to 110, release turns true and showRelease
                        // runs once.
                        if (d >= headerHeight != release) {
                            release = !release;
                            if (release) {
                                header.showRelease();
                            } else {
                                header.showPullBack();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // CANCEL is treated like UP, so an interrupted gesture past the threshold
                    // still refreshes.
                    if (pulling && release) {
                        loading = true;
                        // Zero padding shows the whole header while the refresh runs.
                        setHeaderTop(0);
                        header.showLoading();
                        listener.onPullDownRefresh();
                    } else if (pulling) {
                        setHeaderTop(-headerHeight);
                        header.showPull();
                    }
                    pulling = false;
                    release = false;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // total counts header and footer rows, so a list holding only those, such as total 1 with
        // just the header, never counts as at the end.
        boolean atEnd = total > getHeaderViewsCount() + getFooterViewsCount()
                && first + visible >= total;
        // The load fires only when the end first becomes visible, so it runs once per arrival at
        // the bottom, not on every scroll.
        if (atEnd && !lastVisible && !loading && listener != null) {
            loading = true;
            listener.onPullUpToRefresh();
        }
        lastVisible = atEnd;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // 加载只看onScroll中的可见位置
    }
}
