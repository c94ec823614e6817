package com.megvii.personal.view;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Accounts;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.megvii.login.SignIn;
import com.megvii.personal.R;
import device.GalleryApp;
import host.AppCase;

import org.junit.Before;

/** A user of the park signed in to the Me tab (the personal centre's tests). */
public abstract class MeTabCase extends AppCase {
    static final String PHONE = "13900000001";
    static final String PASSWORD = "Secret123";
    Accounts.Account user;
    Activity main;

    @Before
    public void setUp() throws Exception {
        // the home tab asks for the location (its weather); the user has allowed it
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        user = backend.accounts.addUser(PHONE, PASSWORD, "Lily");
    }

    /** Signs in, opens the Me tab and waits for the user that login_info answers. */
    void openMeTab() {
        main = SignIn.withPassword(host, PHONE, PASSWORD);
        host.pause();
        host.tap(((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(4));
        host.waitUntil(() -> text(main, R.id.tv_im_user_id).equals("imUid: " + user.imUserId));
    }

    /** Taps a view; the screen it started. */
    Activity open(View view) {
        host.tap(view);
        return host.next();
    }

    /** The screen a started one returned to: its result arrives, then it shows again. */
    void back(Activity caller, Activity started) {
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        host.resume(caller);
    }

    /** Taps a photo button of a screen, then the popup's album entry, and picks that photo in the device's gallery. */
    void pickFromAlbum(Activity screen, View button, String photo) {
        host.tap(button);
        host.tap(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo));
        GalleryApp.pick(screen, photo);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** What the QR code an image view shows (as its image or its background) says. */
    public static String qr(ImageView view) throws Exception {
        Drawable drawable = view.getDrawable() != null ? view.getDrawable() : view.getBackground();
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
