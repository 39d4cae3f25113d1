// Stand-in for ExoPlayer 2.8's DataSpec (com.google.android.exoplayer2.upstream): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

/** The region of data to read: from position, length bytes (C.LENGTH_UNSET: to the end). */
public final class DataSpec {

    public final Uri uri;
    public final long absoluteStreamPosition;
    public final long position;
    public final long length;
    public final String key;

    public DataSpec(Uri uri) {
        this(uri, 0, C.LENGTH_UNSET, null);
    }

    /**
     * Nothing is checked here, unlike ExoPlayer, which rejects a negative position or a length
     * neither positive nor LENGTH_UNSET.
     */
    public DataSpec(Uri uri, long absoluteStreamPosition, long length, String key) {
        this.uri = uri;
        this.absoluteStreamPosition = absoluteStreamPosition;
        this.position = absoluteStreamPosition;
        this.length = length;
        this.key = key;
    }
}
