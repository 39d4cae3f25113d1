// Stands in for com.google.firebase.dynamiclinks.PendingDynamicLinkData (Firebase Dynamic Links).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    /** The deep link that the dynamic link was made for. */
    public Uri getLink() {
        return link;
    }
}
