// Stands in for Realm's io.realm.RealmConfiguration: names the Realm file (default.realm in the app's files folder).
package io.realm;

import java.io.File;

public class RealmConfiguration {
    private final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        private final File folder;

        public Builder() {
            folder = Realm.filesDir();
        }

        /** There is no migration here: a store lives as long as the process. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(folder, "default.realm").getAbsolutePath());
        }
    }
}
