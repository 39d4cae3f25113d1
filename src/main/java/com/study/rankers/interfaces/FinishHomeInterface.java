/*
 * Callback with no data, called once the awaited action succeeds.
 */
package com.study.rankers.interfaces;

public interface FinishHomeInterface {
    void onSuccess();
}
