/*
 * Callback for a long press on a list item, given the item's position.
 */
package com.study.rankers.interfaces;

public interface OnItemLongClickListener {
    void onItemLongClick(int position);
}
