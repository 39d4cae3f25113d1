/*
 * Adds nothing to RecyclerView; its only constructor takes layout attributes, so code cannot build
 * it from a context alone.
 */
package com.study.rankers.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat list's RecyclerView, made from layouts.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
