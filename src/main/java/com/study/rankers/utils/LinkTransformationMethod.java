/*
 * A TextView transformation that returns a linked copy of the text, leaving the view's stored text
 * plain.
 */
package com.study.rankers.utils;

import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.TransformationMethod;
import android.text.util.Linkify;
import android.view.View;

/**
 * Shows web addresses, e-mail addresses and phone numbers in a chat text as links.
 */
public class LinkTransformationMethod implements TransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        if (source == null) {
            return null;
        }
        // Copied into a new SpannableString so spans can be added even when the source is
        // immutable. Linkify then adds a URLSpan for each match.
        Spannable text = new SpannableString(source);
        Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        return text;
    }

    /**
     * Links do not depend on focus, so focus changes need no handling.
     */
    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
