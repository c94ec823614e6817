/*
 * Room database declaration with the single entity ServerEntity at schema version 5; serverDao is
 * the only way in to its table.
 */
package com.megvii.modcom.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.server.db.ServerDao;

/**
 * 应用的Room数据库（xuanyuan-db，见AppDatabaseHolder）：服务器环境列表。第5版加入了imTCPUrl列。
 */
@Database(entities = {ServerEntity.class}, version = 5, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    public abstract ServerDao serverDao();
}
