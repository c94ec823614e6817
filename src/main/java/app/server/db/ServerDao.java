/*
 * Room DAO interface for server records; it declares no queries.
 */
package app.server.db;

import androidx.room.Dao;

@Dao
public interface ServerDao {
}
