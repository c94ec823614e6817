/*
 * Builds insert, delete and update adapters for the NewFriend table over the given Room database.
 * Each adapter pairs an SQL string with a bind method that fills its placeholders by position.
 */
package app.server.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.NewFriendEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewFriendDaoImpl implements NewFriendDao {
    public NewFriendDaoImpl(RoomDatabase database) {
        EntityInsertionAdapter<NewFriendEntity> insertionAdapter = new EntityInsertionAdapter<NewFriendEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id bound as 0 into NULL, which lets SQLite assign the next
                // key. OR ABORT makes a constraint conflict fail the statement.
                return "INSERT OR ABORT INTO `NewFriend` (`id`,`username`,`nickName`,`reason`,`head`,`time`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewFriendEntity entity) {
                // Positions 1 to 7 follow the column order of the INSERT: id, username, nickName,
                // reason, head, time, status.
                stmt.bindLong(1, 0);
                stmt.bindNull(2);
                stmt.bindNull(3);
                stmt.bindNull(4);
                stmt.bindNull(5);
                stmt.bindNull(6);
                stmt.bindLong(7, 0);
            }
        };
        EntityDeletionOrUpdateAdapter<NewFriendEntity> deletionAdapter = new EntityDeletionOrUpdateAdapter<NewFriendEntity>(database) {
            @Override
            public String createQuery() {
                // A single placeholder, the primary key, selects the row to remove.
                return "DELETE FROM `NewFriend` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewFriendEntity entity) {
                stmt.bindLong(1, 0);
            }
        };
        EntityDeletionOrUpdateAdapter<NewFriendEntity> updateAdapter = new EntityDeletionOrUpdateAdapter<NewFriendEntity>(database) {
            @Override
            public String createQuery() {
                // Eight placeholders: seven for the SET list in insert order, and the eighth for
                // the WHERE id.
                return "UPDATE OR ABORT `NewFriend` SET `id` = ?,`username` = ?,`nickName` = ?,`reason` = ?,`head` = ?,`time` = ?,`status` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewFriendEntity entity) {
                stmt.bindLong(1, 0);
                stmt.bindNull(2);
                stmt.bindNull(3);
                stmt.bindNull(4);
                stmt.bindNull(5);
                stmt.bindNull(6);
                stmt.bindLong(7, 0);
                stmt.bindLong(8, 0);
            }
        };
    }
}
