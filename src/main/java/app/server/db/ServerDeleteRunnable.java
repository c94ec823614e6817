/*
 * Deletes one server row by its id, inside a transaction on the thread that runs it.
 */
package app.server.db;

import com.megvii.modcom.database.ServerEntity;

public class ServerDeleteRunnable implements Runnable {
    public final AppDatabaseHolder holder;
    public final ServerEntity server;

    public ServerDeleteRunnable(AppDatabaseHolder holder, ServerEntity server) {
        this.holder = holder;
        this.server = server;
    }

    @Override
    public void run() {
        ServerDao dao = holder.getDatabase().serverDao();
        ServerEntity entity = this.server;
        ServerDaoImpl daoImpl = (ServerDaoImpl) dao;
        daoImpl.database.assertNotSuspendingTransaction();
        daoImpl.database.beginTransaction();
        // endTransaction in finally commits only if setTransactionSuccessful was reached. If the
        // delete throws, it rolls back and the exception propagates.
        try {
            // Returns the number of rows removed, which is ignored here, so a missing row goes
            // unnoticed.
            daoImpl.deletionAdapter.handle(entity);
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
        }
    }
}
