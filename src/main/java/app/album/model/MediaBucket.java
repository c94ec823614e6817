/*
 * Groups media items under one bucket name, sorts them newest first when built, and orders buckets
 * by item count, largest first.
 */
package app.album.model;

import java.util.Collections;
import java.util.List;

public class MediaBucket implements Comparable {
    public int count;
    public String name;
    public List<MediaItem> items;

    public MediaBucket(String name, List<MediaItem> items) {
        this.name = name;
        this.items = items;
        // The count is fixed here, so later changes to items do not update it.
        this.count = items.size();
        List<MediaItem> list = this.items;
        if (list != null) {
            Collections.sort(list);
        }
    }

    @Override
    public int compareTo(Object obj) {
        int c = ((MediaBucket) obj).count;
        int i = this.count;
        // Descending by count: buckets with 5 and 2 items compare as -1, so the 5-item bucket
        // comes first; equal counts give 0.
        if (i > c) {
            return -1;
        }
        if (i < c) {
            return 1;
        }
        return 0;
    }
}
