/*
 * Callback that reports an app update, with its version and whether it is forced, or an expired
 * plan.
 */
package com.study.rankers.interfaces;

public interface UpdateInterface {
    void onAppUpdate(String versionCode, boolean forceUpdate);

    void onPlanExpire();
}
