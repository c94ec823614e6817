/*
 * Inserts an array of server records in one transaction on the thread that runs it. It holds the
 * holder's monitor throughout, so it does not interleave with other code that locks the same
 * holder.
 */
package app.server.db;

import com.megvii.modcom.database.ServerEntity;

public class BatchInsertRunnable implements Runnable {
    public final AppDatabaseHolder holder;
    public final ServerEntity[] items;

    public BatchInsertRunnable(AppDatabaseHolder holder, ServerEntity[] items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void run() {
        synchronized (holder) {
            ServerDao dao = holder.getDatabase().serverDao();
            ServerEntity[] servers = items;
            ServerDaoImpl daoImpl = (ServerDaoImpl) dao;
            daoImpl.database.assertNotSuspendingTransaction();
            daoImpl.database.beginTransaction();
            // If any insert throws, endTransaction runs without the success mark and the whole
            // batch rolls back, so either every row is stored or none is.
            try {
                daoImpl.insertionAdapter.insert(servers);
                daoImpl.database.setTransactionSuccessful();
            } finally {
                daoImpl.database.endTransaction();
            }
        }
    }
}
