// Stand-in for the PullToRefreshLayout library (com.jwenfeng): a pull down at the top refreshes, a pull up at the end loads more.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private View footer;
    private BaseRefreshListener listener;
    private float downY;
    private boolean pulled;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** Shown at the bottom while loading more. */
    public void setFooterView(View footer) {
        if (this.footer != null) removeView(this.footer);
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void finishLoadMore() {
        if (footer != null) footer.setVisibility(GONE);
    }

    /**
     * Unlike the library, which lets the content be dragged and shows a header while refreshing,
     * this stub calls refresh or loadMore once per gesture as soon as the move passes the touch
     * slop, and shows no header.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled && listener != null) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            View content = getChildAt(0);
            if (canLoadMore && dy < -slop && !content.canScrollVertically(1)) {
                pulled = true;
                if (footer != null) footer.setVisibility(VISIBLE);
                listener.loadMore();
            } else if (canRefresh && dy > slop && !content.canScrollVertically(-1)) {
                pulled = true;
                listener.refresh();
            }
        }
        super.dispatchTouchEvent(ev);
        return true;
    }
}
