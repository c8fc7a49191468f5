/*
 * Callbacks the list below fires when a pulled-down refresh or an end-of-list load starts.
 */
package com.example.sampledemo.view;

/**
 * 下拉刷新 / 上拉加载回调
 */
public interface PullRefreshListener {

    void onPullDownRefresh();

    void onPullUpToRefresh();
}
