// Stand-in for Realm's RealmConfiguration (object database, not served): names the in-memory store that Realm.getInstance opens.
package io.realm;

public class RealmConfiguration {

    final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    /**
     * The store lives in memory and never holds data of an older schema, so the schema version and
     * the delete-if-migration-needed choice change nothing.
     */
    public static class Builder {

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration("default.realm");
        }
    }
}
