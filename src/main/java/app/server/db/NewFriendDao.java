/*
 * Room DAO interface for new-friend records; it declares no queries.
 */
package app.server.db;

import androidx.room.Dao;

@Dao
public interface NewFriendDao {
}
