/*
 * Loads media from the device's shared media store on a background thread, groups it into buckets
 * by bucket name, and hands the buckets to a callback on the main thread. Rows come newest id
 * first and are filtered to images or videos of nonzero size. A row that fails to convert stops
 * the scan. The result starts with a combined bucket holding every kept item under the "all"
 * string resource, followed by the named buckets in their sorted order.
 */
package app.album.presenter;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.album.model.ContextHolder;
import app.album.model.MediaBucket;
import app.album.model.MediaItem;
import app.callback.SuccessCallback;
import app.presenter.base.BasePresenter;
import app.presenter.view.PresenterView;

import com.megvii.modcom.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AlbumListPresenter extends BasePresenter {
    /**
     * Wraps the view's context, which supplies the content resolver and the "all" label below.
     */
    private ContextHolder albumModel;

    public AlbumListPresenter(PresenterView presenterView) {
        super(presenterView);
        albumModel = new ContextHolder(presenterView.getContext());
    }

    /**
     * The query runs inside runThread, and the callback is posted through runOnMainThread, so the
     * caller receives the list on the main thread.
     */
    public void loadAlbumList(final int type, final SuccessCallback<List<MediaBucket>> callback) {
        runThread(new Runnable() {
            @Override
            public void run() {
                // type 2 lists videos, any other type lists images
                boolean video = type == 2;
                HashMap<String, List<MediaItem>> bucketMap = new HashMap<>();
                Uri contentUri = MediaStore.Files.getContentUri("external");
                // These are the MediaStore.Files media_type codes: 1 is image and 3 is video; the
                // selection also drops zero-byte entries.
                String[] selectionArgs = {String.valueOf(video ? 3 : 1)};
                Cursor cursor = albumModel.context.getContentResolver()
                        .query(contentUri, null, "media_type=? AND _size>0", selectionArgs, "_id DESC");
                while (cursor.moveToNext()) {
                    try {
                        MediaItem item = new MediaItem(cursor);
                        // videos shorter than one second are left out
                        if (video && item.isVideo && item.duration < 1000L) {
                            continue;
                        }
                        // One list per distinct bucketName, created on first sight, so each item
                        // lands in exactly one bucket.
                        if (!bucketMap.containsKey(item.bucketName)) {
                            bucketMap.put(item.bucketName, new ArrayList<>());
                        }
                        bucketMap.get(item.bucketName).add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failing row ends the loop instead of skipping it, so later rows are
                        // lost while the buckets already filled are kept.
                        break;
                    }
                }
                cursor.close();
                final List<MediaBucket> datas = new ArrayList<>();
                List<MediaItem> allItems = new ArrayList<>();
                for (String bucketName : bucketMap.keySet()) {
                    List<MediaItem> items = bucketMap.get(bucketName);
                    // Items join the combined list before the empty check, so the "all" bucket
                    // holds everything that passed the filters.
                    allItems.addAll(items);
                    if (items != null && items.size() > 0) {
                        datas.add(new MediaBucket(bucketName, items));
                    }
                }
                // Sorting happens before the combined bucket is inserted, so it stays at index 0
                // whatever the comparator says: three named buckets sort into positions 0 to 2,
                // then add(0, ...) moves them to 1 to 3.
                Collections.sort(datas);
                String allName = albumModel.context.getString(R.string.common_all);
                // Items were gathered bucket by bucket in hash order, so this sort puts the
                // combined list into one MediaItem order.
                Collections.sort(allItems);
                datas.add(0, new MediaBucket(allName, allItems));
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(datas);
                    }
                });
            }
        });
    }
}
