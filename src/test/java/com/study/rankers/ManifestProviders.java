/*
 * Reads the providers that the PackageManager lists for the app's own package and creates each one
 * through Robolectric. Each gets its ProviderInfo, so it starts with the manifest's authority and
 * settings. A package that declares no providers leaves nothing to do.
 */
package com.study.rankers;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Creates the ContentProviders that the manifest declares (Picasso's PicassoProvider among them),
 * as Android does when the app's process starts; Robolectric does not do it by itself.
 * The start and the tests call install() once the Application is up.
 */
public final class ManifestProviders {

    private ManifestProviders() {
    }

    public static void install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) {
            return;
        }
        for (ProviderInfo info : providers) {
            // info.name must name a loadable ContentProvider subclass; otherwise Class.forName or
            // asSubclass throws and install fails.
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class))
                    .create(info);
        }
    }
}
