/*
 * Callback that asks the receiver to reload its data.
 */
package com.study.rankers.interfaces;

public interface OnRefreshInterface {
    void onRefresh();
}
