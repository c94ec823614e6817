/*
 * Implements the server DAO with Room adapters that other classes in this package use directly
 * through its public fields. The insert and update adapters bind every ServerEntity field in the
 * same fixed column order, so the SQL column lists and the bind indexes must stay in step. The
 * delete adapter binds only the id. Callers open and close the transaction themselves on the
 * public database field, as the insert and delete runnables do.
 */
package app.server.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.megvii.modcom.database.ServerEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServerDaoImpl implements ServerDao {
    // Exposed so callers can run transactions and queries on the same database the adapters were
    // built for.
    public final RoomDatabase database;

    // Used for batch inserts. Room acquires one compiled statement for a call and rebinds it for
    // each entity.
    public final EntityInsertionAdapter<ServerEntity> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<ServerEntity> deletionAdapter;


    public ServerDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<ServerEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL when the entity's id is 0, so SQLite assigns a fresh
                // autoincrement key. A nonzero id is stored as given, and if it clashes with an
                // existing key, OR ABORT fails the statement.
                return "INSERT OR ABORT INTO `Server` (`id`,`serverName`,`middleUrl`,`jinyuUrl`,`messageBoxUrl`,`abstractDeviceUrl`,`imageUrl`,`webUrl`,`imUrl`,`imTCPUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ServerEntity entity) {
                // Index 1 is the id. Indexes 2 to 10 follow the column list in order, ending with
                // imTCPUrl at 10.
                stmt.bindLong(1, entity.id);
                // Each string is checked first because bindString does not accept null. A null
                // field is stored as SQL NULL instead.
                if (entity.serverName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.serverName);
                }
                if (entity.middleUrl == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.middleUrl);
                }
                if (entity.jinyuUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.jinyuUrl);
                }
                if (entity.messageBoxUrl == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.messageBoxUrl);
                }
                if (entity.abstractDeviceUrl == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.abstractDeviceUrl);
                }
                if (entity.imageUrl == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.imageUrl);
                }
                if (entity.webUrl == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.webUrl);
                }
                if (entity.imUrl == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.imUrl);
                }
                if (entity.imTCPUrl == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.imTCPUrl);
                }
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<ServerEntity>(database) {
            @Override
            public String createQuery() {
                // Only the primary key is needed. If no row has that id, nothing is deleted and no
                // error is raised.
                return "DELETE FROM `Server` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ServerEntity entity) {
                stmt.bindLong(1, entity.id);
            }
        };
        EntityDeletionOrUpdateAdapter<ServerEntity> updateAdapter = new EntityDeletionOrUpdateAdapter<ServerEntity>(database) {
            @Override
            public String createQuery() {
                // Eleven placeholders: ten for the SET list in insert order, and the eleventh for
                // the WHERE clause.
                return "UPDATE OR ABORT `Server` SET `id` = ?,`serverName` = ?,`middleUrl` = ?,`jinyuUrl` = ?,`messageBoxUrl` = ?,`abstractDeviceUrl` = ?,`imageUrl` = ?,`webUrl` = ?,`imUrl` = ?,`imTCPUrl` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ServerEntity entity) {
                stmt.bindLong(1, entity.id);
                if (entity.serverName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.serverName);
                }
                if (entity.middleUrl == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.middleUrl);
                }
                if (entity.jinyuUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.jinyuUrl);
                }
                if (entity.messageBoxUrl == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.messageBoxUrl);
                }
                if (entity.abstractDeviceUrl == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.abstractDeviceUrl);
                }
                if (entity.imageUrl == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.imageUrl);
                }
                if (entity.webUrl == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.webUrl);
                }
                if (entity.imUrl == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.imUrl);
                }
                if (entity.imTCPUrl == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.imTCPUrl);
                }
                // The WHERE id takes the same value as the SET id at index 1, so the matched row
                // keeps its key.
                stmt.bindLong(11, entity.id);
            }
        };
    }
}
