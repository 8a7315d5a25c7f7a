/*
 * Stand-in for the database library's migration container: the migrations by start version,
 * then end version; a later migration between the same versions replaces the earlier one.
 */
package unnamed;

import java.util.HashMap;
import java.util.TreeMap;

public final class MigrationRegistry {
    public final HashMap<Integer, TreeMap<Integer, SchemaMigration>> migrations = new HashMap<>();

    public MigrationRegistry(int kind) {
    }

    public void addMigrations(SchemaMigration... added) {
        for (SchemaMigration migration : added) {
            migrations.computeIfAbsent(migration.startVersion, start -> new TreeMap<>()).put(migration.endVersion, migration);
        }
    }
}
