// Stand-in for the PullToRefreshLayout library (com.jwenfeng): what a pull asks for.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
