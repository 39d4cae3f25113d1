/*
 * Callback for a cancel click, carrying no data.
 */
package com.study.rankers.interfaces;

public interface CancelClickInterface {
    void cancelClick();
}
