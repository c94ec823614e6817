/*
 * Reads every server row on the calling thread and maps each row to a ServerEntity. It then posts
 * the list to the holder's handler, so the callback runs on the handler's thread. Before delivery,
 * the whole list is discarded if any record has an empty url field, so the callback gets either
 * every row or an empty list.
 */
package app.server.db;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import com.megvii.modcom.database.ServerEntity;
import app.callback.SuccessCallback;

public class ServerQueryRunnable implements Runnable {
    public final AppDatabaseHolder holder;
    public final SuccessCallback callback;

    public ServerQueryRunnable(AppDatabaseHolder holder, SuccessCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void run() {
        ServerDaoImpl daoImpl = (ServerDaoImpl) holder.getDatabase().serverDao();
        // The query takes no bind arguments. The query object comes from Room's shared pool and
        // must be released, which the finally block does.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from server", 0);
        daoImpl.database.assertNotSuspendingTransaction();
        // false asks for no copy of the cursor, and null means no cancellation signal.
        Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
        List<ServerEntity> servers;
        try {
            // Each index lookup throws if the column is missing from the result, for example a
            // table without imTCPUrl. The finally block still closes the cursor in that case.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int serverNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverName");
            int middleUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "middleUrl");
            int jinyuUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "jinyuUrl");
            int messageBoxUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageBoxUrl");
            int abstractDeviceUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abstractDeviceUrl");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            int webUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "webUrl");
            int imUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imUrl");
            int imTCPUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imTCPUrl");
            // Presized to the row count, so the list does not grow while it is filled.
            List<ServerEntity> result = new ArrayList<>(cursor.getCount());
            servers = result;
            while (cursor.moveToNext()) {
                ServerEntity server = new ServerEntity();
                server.id = cursor.getInt(idIndex);
                // getString returns null for SQL NULL, so absent urls arrive as null fields.
                server.serverName = cursor.getString(serverNameIndex);
                server.middleUrl = cursor.getString(middleUrlIndex);
                server.jinyuUrl = cursor.getString(jinyuUrlIndex);
                server.messageBoxUrl = cursor.getString(messageBoxUrlIndex);
                server.abstractDeviceUrl = cursor.getString(abstractDeviceUrlIndex);
                server.imageUrl = cursor.getString(imageUrlIndex);
                server.webUrl = cursor.getString(webUrlIndex);
                server.imUrl = cursor.getString(imUrlIndex);
                server.imTCPUrl = cursor.getString(imTCPUrlIndex);
                result.add(server);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // The check and the callback run on the handler's thread, not on the thread that read the
        // rows.
        holder.handler.post(new Runnable() {
            @Override
            public void run() {
                boolean catchedExceptionForCompatibleIssue = false;
                for (ServerEntity server : servers) {
                    // Every url field is checked, but serverName is not. TextUtils.isEmpty treats
                    // null and the empty string alike.
                    boolean nullObject = (TextUtils.isEmpty(server.middleUrl)
                            || TextUtils.isEmpty(server.jinyuUrl)
                            || TextUtils.isEmpty(server.messageBoxUrl)
                            || TextUtils.isEmpty(server.abstractDeviceUrl)
                            || TextUtils.isEmpty(server.imageUrl)
                            || TextUtils.isEmpty(server.webUrl)
                            || TextUtils.isEmpty(server.imUrl)
                            || TextUtils.isEmpty(server.imTCPUrl));
                    // The first incomplete record is enough, and the loop stops there. Example:
                    // with three rows where only the second has an empty imUrl, the flag is set at
                    // the second row and the callback receives an empty list.
                    if (nullObject) {
                        catchedExceptionForCompatibleIssue = true;
                        break;
                    }
                }
                if (catchedExceptionForCompatibleIssue) {
                    // a single server missing any url empties the whole list
                    if (servers != null) {
                        servers.clear();
                    }
                }
                // Called exactly once per run, with the filled list or the cleared one, never with
                // a partial list.
                callback.onSuccess(servers);
            }
        });
    }
}
