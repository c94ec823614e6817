package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Stand-in for the device's gallery app, which an image pick request (Intent.ACTION_PICK of the
 * media store's images, as BaseCameraActivity.openSystemAlbum sends it) starts: pick answers the
 * request the app started last, as the user picking a photo of the device's media store
 * (MediaStoreProvider): the activity that asked gets RESULT_OK and the photo's content URI, whose
 * bytes it reads through the media store.
 */
public final class GalleryApp {

    private GalleryApp() {
    }

    /** The user picks the media store's image of this path. */
    public static void pick(Activity activity, String path) {
        Intent request = CameraApp.request(activity, Intent.ACTION_PICK);
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor row = activity.getContentResolver().query(images, new String[] {"_id"}, "_data=?", new String[] {path}, null)) {
            if (!row.moveToFirst()) {
                throw new IllegalArgumentException("no such image in the media store: " + path);
            }
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(images, row.getLong(0))));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
