/*
 * Keeps one process-wide holder that lazily opens the Room database for server records and
 * registers the migrations Room may apply when it opens an older database file. getInstance
 * creates the holder once from the application context. getDatabase builds the database on its
 * first call and returns the same object afterwards. The runnables in this package reach the
 * database through the holder, and the query runnable uses the holder's handler to hand results
 * back to the thread that created the holder.
 */
package app.server.db;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.megvii.modcom.database.AppDataBase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.AppUtils;
import com.megvii.modcom.database.ServerEntity;
import app.text.TextHelper;

public class AppDatabaseHolder {
    public AppDataBase database;

    public Context context;

    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread that constructs
     * the holder. That thread must have a Looper, and anything posted here runs on it.
     */
    public Handler handler = new Handler();

    public static volatile AppDatabaseHolder instance;

    /**
     * Adds a testMigration column to the table named after the entity class. DEFAULT 0 is required
     * because SQLite will not add a NOT NULL column to existing rows without a non-null default.
     */
    public static final Migration MIGRATION_1_2_TEST = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String sql = TextHelper.newBuilder("ALTER TABLE ")
                    .append(ServerEntity.class.getSimpleName())
                    .append(" ADD COLUMN ")
                    .append("testMigration")
                    .append(" INTEGER NOT NULL DEFAULT 0")
                    .toString();
            database.execSQL(sql);
        }
    };

    /**
     * Rebuilds the table through a copy: create a temporary table, copy the rows across, drop the
     * old table, then rename the copy. The rename must come after the drop, because the old name
     * has to be free first.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Class classDao = ServerEntity.class;
            String oldTableName = classDao.getSimpleName();
            String formatNewTable = "CREATE TABLE IF NOT EXISTS `${TABLE_NAME}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverName` TEXT, `middleUrl` TEXT, `jinyuUrl` TEXT, `imageUrl` TEXT, `webUrl` TEXT)";
            String newTableName = "Migration_TempTableName";
            // The placeholder is replaced together with its backticks, so the temporary table name
            // appears unquoted in the CREATE statement.
            String newTableSql = formatNewTable.replace("`${TABLE_NAME}`", newTableName);

            List<String> tempList = new ArrayList<>();
            Field[] fieldTable = classDao.getDeclaredFields();

            // the entity's field names are used as the column names to copy
            for (Field field : fieldTable) {
                String columnName = field.getName();
                // Skips the serialization id and the $change field. Every other declared field,
                // static ones included, is taken as a column name.
                if (!("serialVersionUID".equals(columnName) || "$change".equals(columnName))) {
                    tempList.add(columnName);
                }
            }
            // Arrays.toString yields a bracketed, comma-separated list such as [id, serverName].
            // The TextHelper call is applied to that list before it serves as both the target and
            // the source column list.
            String tempString = Arrays.toString(tempList.toArray(new String[0]));
            tempString = TextHelper.substringTrimEnd(tempString, 1, 1);

            // The same column list is used on both sides, so each copied name must exist in the
            // old table and in the temporary table, or the INSERT fails.
            String insertTableSql = TextHelper.newBuilderWithFiveStrings("INSERT INTO ", newTableName, " (", tempString, ") SELECT ") + tempString + " FROM " + oldTableName;
            String deleteTableSql = TextHelper.stringConcat("DROP TABLE ", oldTableName);
            String renameTableSql = TextHelper.joinFour("ALTER TABLE ", newTableName, " RENAME TO ", oldTableName);

            String[] outInfos = new String[]{newTableSql, insertTableSql, deleteTableSql, renameTableSql};
            // Statements run in array order. If one throws, migrate stops and the later statements
            // do not run.
            for (String sql : outInfos) {
                database.execSQL(sql);
            }
        }
    };

    public static final Migration MIGRATION_1_2_IM_URL = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            AppUtils.addColumn(database, ServerEntity.class, "imUrl");
        }
    };

    public static final Migration MIGRATION_4_5_IM_TCP_URL = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            AppUtils.addColumn(database, ServerEntity.class, "imTCPUrl");
        }
    };

    /**
     * Locks on the class on every call, so two threads racing on the first call still create
     * exactly one holder. Later calls return the stored instance.
     */
    public static AppDatabaseHolder getInstance(Context context) {
        synchronized (AppDatabaseHolder.class) {
            if (instance == null) {
                instance = new AppDatabaseHolder(context.getApplicationContext());
            }
        }
        return instance;
    }

    public AppDatabaseHolder(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Builds the database on the first call and caches it in the field. The migrations passed here
     * are the ones Room can use to move an existing file to the current schema version.
     */
    public AppDataBase getDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "xuanyuan-db").addMigrations(MIGRATION_1_2_TEST, MIGRATION_2_3, MIGRATION_1_2_IM_URL, MIGRATION_4_5_IM_TCP_URL
            ).build();
        }
        return database;
    }


    /**
     * Each call starts a new thread. There is no pool, queue or ordering among tasks started this
     * way.
     */
    public final void runInBackground(Runnable runnable) {
        new Thread(runnable).start();
    }
}
