/*
 * Lets a list turn on a selection mode, ask whether it is on, and report how many items are
 * selected.
 */
package com.study.rankers.interfaces;

public interface ContextualModeInteractor {
    void enableContextualMode();

    boolean isContextualMode();

    void updateSelectedCount(int count);
}
