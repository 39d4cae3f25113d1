// Stand-in for Crashlytics (com.crashlytics.android), the crash-reporting kit, which can't be had here.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/** Reports nothing. */
public class Crashlytics extends Kit {
}
