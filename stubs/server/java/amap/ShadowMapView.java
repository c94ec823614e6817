package amap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.autonavi.amap.mapcore.interfaces.IUiSettings;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the AMap 3D map view, a renderer the host can't run (native OpenGL map engine): the
 * view draws nothing, and its map (MapView.getMap) keeps only the state the app asks for and is
 * told of: the camera (moved at once by moveCamera/animateCamera, then the camera listener's
 * onCameraChangeFinish on the main thread), the markers added (their options), and a screenshot,
 * which is a plain picture of the view's size (or 320x240) in the map's paper colour.
 */
@Implements(value = MapView.class, isInAndroidSdk = false)
public class ShadowMapView extends ShadowViewGroup {
    private AMap map;

    @Implementation
    protected void __constructor__(Context context, AttributeSet attrs) {
    }

    @Implementation
    protected AMap getMap() {
        if (map == null) {
            map = ReflectionHelpers.callConstructor(AMap.class, ClassParameter.from(IAMap.class, proxy(IAMap.class, new Engine())));
        }
        return map;
    }

    @Implementation
    protected void onCreate(Bundle state) {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onDestroy() {
    }

    @Implementation
    protected void onSaveInstanceState(Bundle state) {
    }

    /** The map's state and the calls that change it; others return their type's default value. */
    private static class Engine {
        CameraPosition camera = new CameraPosition(new LatLng(39.909, 116.397), 10, 0, 0);
        AMap.OnCameraChangeListener cameraListener;

        Object call(Method m, Object[] args) {
            switch (m.getName()) {
                case "getCameraPosition":
                    return camera;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    CameraPosition to = ((CameraUpdate) args[0]).getCameraUpdateFactoryDelegate().cameraPosition;
                    if (to != null) {
                        camera = new CameraPosition(to.target, Float.isNaN(to.zoom) ? camera.zoom : to.zoom, 0, 0);
                        AMap.OnCameraChangeListener l = cameraListener;
                        CameraPosition now = camera;
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (l != null) {
                                l.onCameraChangeFinish(now);
                            }
                        });
                    }
                    return null;
                case "setOnCameraChangeListener":
                case "addOnCameraChangeListener":
                    cameraListener = (AMap.OnCameraChangeListener) args[0];
                    return null;
                case "addMarker":
                    return new Marker(proxy(IGlOverlayLayer.class, null), (MarkerOptions) args[0], "marker");
                case "getAMapUiSettings":
                    return new UiSettings(proxy(IUiSettings.class, null));
                case "getMapScreenShot":
                    Bitmap shot = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
                    shot.eraseColor(0xFFF2EFE9);
                    AMap.OnMapScreenShotListener listener = (AMap.OnMapScreenShotListener) args[0];
                    new Handler(Looper.getMainLooper()).post(() -> {
                        listener.onMapScreenShot(shot);
                        listener.onMapScreenShot(shot, 1);
                    });
                    return null;
                default:
                    return null;
            }
        }
    }

    /** An implementation of an SDK interface: the engine's answer, else its return type's default. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Engine engine) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            Object answer = engine == null ? null : engine.call(m, args);
            Class<?> t = m.getReturnType();
            return answer != null || !t.isPrimitive() || t == void.class ? answer : Array.get(Array.newInstance(t, 1), 0);
        });
    }
}
