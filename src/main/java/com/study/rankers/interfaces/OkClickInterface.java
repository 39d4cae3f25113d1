/*
 * Callback for an OK click, carrying no data.
 */
package com.study.rankers.interfaces;

public interface OkClickInterface {
    void okClick();
}
