/*
 * A single click callback shared by several sign-in and account actions, which the flag tells
 * apart.
 */
package com.study.rankers.interfaces;

import java.util.HashMap;

public interface OnClickInterface {
    /**
     * flag: 1 register, 2 login, 3 Google, 4 Facebook, 5 go to login, 6 mobile user, 8 reset
     * password; params (name, email, password) may be null.
     */
    void onClick(HashMap<String, String> params, int flag);
}
