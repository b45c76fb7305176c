// Stands in for Realm's Java API (io.realm.RealmConfiguration): names the in-memory store and
// carries its schema version and migration.
package io.realm;

public class RealmConfiguration {

  public static final String DEFAULT_REALM_NAME = "default.realm";

  private final String name;
  private final long schemaVersion;
  private final RealmMigration migration;

  private RealmConfiguration(Builder b) {
    name = b.name;
    schemaVersion = b.schemaVersion;
    migration = b.migration;
  }

  public String getRealmFileName() {
    return name;
  }

  public long getSchemaVersion() {
    return schemaVersion;
  }

  public RealmMigration getMigration() {
    return migration;
  }

  public static class Builder {
    private String name = DEFAULT_REALM_NAME;
    private long schemaVersion;
    private RealmMigration migration;

    /**
     * Needs no prior Realm.init call, unlike Realm, whose Builder throws IllegalStateException
     * when init was not called first.
     */
    public Builder() {
    }

    public Builder name(String filename) {
      if (filename == null || filename.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
      name = filename;
      return this;
    }

    public Builder schemaVersion(long schemaVersion) {
      if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
      this.schemaVersion = schemaVersion;
      return this;
    }

    public Builder migration(RealmMigration migration) {
      if (migration == null) throw new IllegalArgumentException("A non-null migration must be provided");
      this.migration = migration;
      return this;
    }

    /** The in-memory store takes queries and writes on any thread. */
    public Builder allowQueriesOnUiThread(boolean allow) {
      return this;
    }

    /**
     * The flag is ignored, unlike Realm, which throws on UI-thread writes when it is false.
     */
    public Builder allowWritesOnUiThread(boolean allow) {
      return this;
    }

    public RealmConfiguration build() {
      return new RealmConfiguration(this);
    }
  }
}
