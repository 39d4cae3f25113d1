// Stands in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (Firebase Dynamic Links).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the link service in memory. A short link is the domain prefix and a code made from the
 * long link ("prefix?link=deep&apn=package&ibi=bundle"); getDynamicLink reads the Intent's data
 * and answers the deep link of a short link made here, or the "link" parameter of a long link,
 * and null (no link) otherwise.
 */
public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();
    private static final String CODE_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private final Map<String, Uri> deepLinks = new HashMap<>();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) return Tasks.forResult(null);
        Uri deepLink;
        synchronized (this) {
            // Short links resolve only from this in-memory map, so one not made in this process
            // gives null, where the real library asks the Dynamic Links server.
            deepLink = deepLinks.get(data.toString());
        }
        if (deepLink == null && data.isHierarchical() && data.getQueryParameter("link") != null) {
            deepLink = Uri.parse(data.getQueryParameter("link"));
        }
        return Tasks.forResult(deepLink == null ? null : new PendingDynamicLinkData(deepLink));
    }

    /** The same long link always gets the same short link; another one never does. */
    synchronized Uri shorten(String domainUriPrefix, Uri longLink, Uri deepLink) {
        long hash = longLink.toString().hashCode() & 0xffffffffL;
        while (true) {
            StringBuilder code = new StringBuilder();
            for (long rest = hash; code.length() < 6; rest /= CODE_CHARS.length()) {
                code.append(CODE_CHARS.charAt((int) (rest % CODE_CHARS.length())));
            }
            String shortLink = domainUriPrefix.replaceAll("/+$", "") + "/" + code;
            Uri known = deepLinks.get(shortLink);
            if (known == null || known.equals(deepLink)) {
                deepLinks.put(shortLink, deepLink);
                return Uri.parse(shortLink);
            }
            hash = (hash + 1) & 0xffffffffL;
        }
    }
}
