package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.prefs.PrefsHelper;
import app.util.event.EventManager;
import backend.Backend;
import device.MediaStoreProvider;
import com.renvovan.rainbowchat.IMApplication;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.bridge.BridgeService;

import okhttp3.Request;

/**
 * The host's side of a run: Robolectric has created the manifest's application; this starts the
 * launcher activity as Android would, follows the screens the app starts, lets the main thread
 * and the app's background requests run, points the app at the backend stand-in through its own
 * server settings, and saves what a screen shows as a PNG.
 */
public final class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final Backend backend;
    private int shots;
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    public AppHost(Backend backend) {
        this.backend = backend;
        // a device's shared storage is there (the app keeps its temp files, e.g. downloads, on it)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // and its public folders (DCIM, Pictures) are in it, as on a device (the app's file provider shares that root)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Android binds the services an intent names; the host binds the permission library's
        // bridge (its system permission screen is then started as on a device).
        Intent bridge = new Intent(AndPermission.bridgeAction(app, null)).setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bridge,
                new ComponentName(app, BridgeService.class), Robolectric.setupService(BridgeService.class).onBind(bridge));
        // the device's media store (its photos and videos), which the album reads
        MediaStoreProvider.install();
    }

    /** Picks the backend stand-in as the app's server, as the server-list screen does. */
    public AppHost useBackend() {
        String web = backend.url("h5");
        SharedPreferences.Editor editor = PrefsHelper.getInstance(app).prefs.edit();
        editor.putString("http_server_middle", backend.url("middle-api"));
        editor.putString("http_server_jinyu", backend.url("main-api"));
        editor.putString("http_server_message_box", backend.url("msg-api"));
        editor.putString("http_server_abstract_device", backend.url("abstrat-device-api"));
        editor.putString("http_server_im", backend.url("RainbowChatServer"));
        editor.putString("http_server_im_tcp", "127.0.0.1:" + backend.imPort());
        editor.putString("http_server_image", backend.url("oss-img"));
        editor.putString("http_server_web", web);
        editor.commit();
        ApiConfig.setConfig(backend.url("middle-api"), backend.url("main-api"), backend.url("msg-api"),
                backend.url("abstrat-device-api"), backend.url("RainbowChatServer"), "127.0.0.1:" + backend.imPort(),
                backend.url("oss-img"), web);
        // As after a server switch, whose logout releases the IM client: the next sign-in sets
        // it up again for the new IM server.
        IMApplication.getInstance(app).getIMClientManager().releaseMobileIMSDK();
        IMApplication.IMServerReset();
        // The push service's REST server, which the app's code names (https://device.jpush.cn/),
        // is the stand-in's too: the host's network sends its requests there, as a hosts entry
        // would, so no call leaves this machine.
        HttpClientFactory.httpClient = null;
        HttpClientFactory.httpClient = HttpClientFactory.getHttpClient().newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            return chain.proceed(!"device.jpush.cn".equals(request.url().host()) ? request : request.newBuilder()
                    .url(backend.url("device.jpush.cn") + request.url().encodedPath().substring(1)).build());
        }).build();
        HttpClientFactory.clearServiceCache();
        return this;
    }

    /**
     * The first-run screens as already done: the privacy policy agreed to (the SDKs that wait
     * for it start, as after the dialog) and the guide shown.
     */
    public AppHost firstRunDone() {
        PrefsHelper.getInstance(app).prefs.edit().putBoolean("is_agreen_privacy", true)
                .putBoolean("is_guide_shown", true).commit();
        EventManager.getInstance().post("agreen_privacy", Boolean.TRUE);
        return this;
    }

    /** Starts the manifest's launcher activity. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Starts the activity an intent names, through its whole start-up. */
    public Activity start(Intent intent) {
        try {
            ComponentName component = intent.getComponent();
            if (app.getPackageManager().resolveActivity(intent, 0) == null) {
                throw new IllegalStateException("not in the manifest, so a device can't start it: " + component);
            }
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user leaves the app from this screen and comes back to it later. */
    public void leaveAndReturn(Activity activity) {
        controllers.get(activity).pause().stop();
        idle();
        controllers.get(activity).restart().resume();
        idle();
    }

    /** The next activity the app started, started in turn; null when there is none. */
    public Activity next() {
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /**
     * The next activity the app started, once it is a screen of this class (the app may start it
     * late, e.g. after a permission answer), started in turn.
     */
    public <T extends Activity> T next(Class<T> screen) {
        ComponentName component = new ComponentName(app, screen);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                && component.equals(shadowOf(app).peekNextStartedActivity().getComponent()));
        return screen.cast(next());
    }

    /**
     * The user allows what the system's permission request asks (the permission library's bridge
     * screen, the next activity the app started); the request's answer reaches the app.
     */
    public void allowPermissions() {
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);    // asked from a thread of its own
        answer(next());
    }

    /**
     * Grants the request of a bridge screen, whose own system permission screen goes with it (the
     * host lists started screens latest first). An earlier request of the app for what it now
     * holds (e.g. the home tab's second location request at sign-in) is answered at once, as the
     * system answers it without asking.
     */
    private void answer(Activity bridge) {
        ShadowActivity.PermissionsRequest request = shadowOf(bridge).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        shadowOf(app).getNextStartedActivity();      // the system's own permission screen
        idle();
        Intent next = shadowOf(app).peekNextStartedActivity();
        if (next != null && next.hasExtra("KEY_PERMISSIONS") && granted(next.getStringArrayExtra("KEY_PERMISSIONS"))) {
            answer(next());
        }
    }

    private boolean granted(String[] permissions) {
        for (String permission : permissions) {
            if (app.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** An activity started for a result has finished: its result reaches the one that started it. */
    public void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Brings back a started activity once the one above it has finished (onPause, then onResume). */
    public void resume(Activity activity) {
        controllers.get(activity).pause().resume();
        idle();
    }

    /** A screen that has finished goes away as Android ends it: onPause, onStop, onDestroy. */
    public void end(Activity activity) {
        controllers.get(activity).pause().stop().destroy();
        idle();
    }

    /**
     * A screen that has finished goes back to the one that started it, as Android does: that one
     * gets its result and comes back, and the finished one is destroyed.
     */
    public void returnTo(Activity below, Activity finished) {
        shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        resume(below);
        controllers.get(finished).pause().stop().destroy();
        idle();
    }

    /** Runs what is due on the main thread. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread and the app's background work run until the condition holds. */
    public void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** A user's pause before the next tap: the app drops a tap within a second of the last one. */
    public void pause() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
    }

    private static boolean shows(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getBackground() != null
                || view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null
                        || Arrays.stream(((TextView) view).getCompoundDrawables()).anyMatch(d -> d != null))
                || view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Taps a view of an activity or dialog and lets the tap's work run. Once its screen is laid out,
     * a user can only tap a control that shows: one with a size and a word, image or background.
     */
    public void tap(View view) {
        if (view.isShown() && view.getRootView().getWidth() > 0
                && (view.getWidth() == 0 || view.getHeight() == 0 || !shows(view))) {
            throw new AssertionError("a tap on a control that shows nothing: "
                    + (view.getId() == View.NO_ID ? view : view.getResources().getResourceEntryName(view.getId())));
        }
        view.performClick();
        idle();
    }

    /** Saves what the activity shows (with a dialog on top, if one is showing) as target/screens/NN-name.png. */
    public File screenshot(Activity activity, String name) throws IOException {
        Dialog dialog = dialog();
        View view = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        return screenshot(view, name);
    }

    public File screenshot(View view, String name) throws IOException {
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
