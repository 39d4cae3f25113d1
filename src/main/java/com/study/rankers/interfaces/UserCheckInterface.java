/*
 * Callback that reports whether a user exists.
 */
package com.study.rankers.interfaces;

public interface UserCheckInterface {
    void userExists(boolean exists);
}
