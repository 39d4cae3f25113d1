// Stand-in for Fabric (io.fabric.sdk.android), the crash-reporting kit host, which can't be had here.
package io.fabric.sdk.android;

import android.content.Context;

/** Starts no kit: nothing is reported from here. */
public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        // The kits are ignored here; the real Fabric.with starts them.
        return new Fabric();
    }
}
