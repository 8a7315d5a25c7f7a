/*
 * Collects the options for opening a named database on an Android context: executors, callbacks,
 * type converters, write-ahead logging and schema migrations. addMigrations records each
 * migration's start and end versions in requiredMigrationIds, then passes a copy of the migrations
 * to the registry.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

public final class DatabaseBuilder {
   public boolean allowMainThreadQueries;
   public Executor queryExecutor;
   public HashSet requiredMigrationIds;
   public boolean requireMigration;
   public Executor transactionExecutor;
   public final ArrayList migrationList;
   public final MigrationRegistry migrationContainer;
   public final ArrayList callbackList;
   public final LinkedHashSet migrationSet;
   public final Context context;
   public final ArrayList typeConverterList;
   public final String name;
   public Label openHelperFactory;
   public boolean writeAheadLogging;

   public DatabaseBuilder(Context context, String name) {
      this.context = context;
      this.name = name;
      this.migrationList = new ArrayList();
      this.callbackList = new ArrayList();
      this.typeConverterList = new ArrayList();
      // Write-ahead logging starts enabled, so a caller has to clear the flag to turn it off.
      this.writeAheadLogging = true;
      this.migrationContainer = new MigrationRegistry(1);
      this.migrationSet = new LinkedHashSet();
   }

   public final void addMigrations(SchemaMigration... migrations) {
      // The version set is created lazily. It stays null until the first addMigrations call, and
      // that call creates it even when no migrations are passed.
      if (this.requiredMigrationIds == null) {
         this.requiredMigrationIds = new HashSet();
      }

      for (SchemaMigration migration : migrations) {
         this.requiredMigrationIds.add(migration.startVersion);
         this.requiredMigrationIds.add(migration.endVersion);
      }

      // The registry gets a copy of the varargs array, so later writes to the caller's array do
      // not reach it.
      SchemaMigration[] copy = Arrays.copyOf(migrations, migrations.length);
      this.migrationContainer.addMigrations(copy);
   }
}
