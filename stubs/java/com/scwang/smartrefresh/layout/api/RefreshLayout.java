// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the calls the app makes.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout that asks its listeners to refresh or load the next page, and is told when they are done.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled);

    /** Starts a refresh as if the user had pulled: onRefresh is called. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    /** Ends the refresh after delayed ms; success tells whether it worked. */
    RefreshLayout finishRefresh(int delayed, boolean success);

    RefreshLayout finishLoadMore();
}
