package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Stand-in for the device's media store (Android's MediaProvider, a part of the system that the
 * host doesn't have): the images and videos on the device's shared storage, under MediaStore's
 * authority. An insert names a file (_data) and gets what the system's media scanner reads from
 * it: media_type (1 image, 3 video: from the URI it goes under, else from its mime type), _size,
 * _display_name, its folder as bucket_id and bucket_display_name, date_modified. Queries of
 * external/file, external/images/media, external/video/media, or one row of them, take the
 * caller's projection, selection and order, and a row's file opens for reading. The host installs
 * it (host.AppHost), as a device has it; addImage puts a photo on the device as a camera app would.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** Puts the media store on the host under MediaStore's authority. */
    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** A width×height JPEG photo in the device's DCIM/{folder}, known to the media store; its path. */
    public static String addImage(Context context, String folder, String name, int width, int height) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF33AA66);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, media_type INTEGER, _size INTEGER, date_modified INTEGER, bucket_id TEXT,"
                + " bucket_display_name TEXT, duration INTEGER)");
        return true;
    }

    /** 1 for images/media, 3 for video/media, 0 for file (all media). */
    private static int mediaType(Uri uri) {
        List<String> path = uri.getPathSegments();
        return path.size() < 2 ? 0 : "images".equals(path.get(1)) ? 1 : "video".equals(path.get(1)) ? 3 : 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(values.getAsString(MediaStore.MediaColumns.DATA));
        ContentValues row = new ContentValues(values);
        String mime = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        int type = mediaType(uri);
        row.put("media_type", type != 0 ? type : mime == null ? 0 : mime.startsWith("image/") ? 1 : mime.startsWith("video/") ? 3 : 0);
        row.put("_size", file.length());
        row.put("_display_name", file.getName());
        row.put("bucket_id", String.valueOf(file.getParent().toLowerCase().hashCode()));
        row.put("bucket_display_name", file.getParentFile().getName());
        row.put("date_modified", file.lastModified() / 1000);
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    /** The caller's selection, narrowed to the URI's media type and row. */
    private static String where(Uri uri, String selection) {
        StringBuilder where = new StringBuilder(selection == null ? "1" : "(" + selection + ")");
        if (mediaType(uri) != 0) {
            where.append(" AND media_type=").append(mediaType(uri));
        }
        if (uri.getPathSegments().size() > (mediaType(uri) == 0 ? 2 : 3)) {
            where.append(" AND _id=").append(ContentUris.parseId(uri));
        }
        return where.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), selectionArgs);
    }

    /** A row's file, read only (the app copies a picked photo from it). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
