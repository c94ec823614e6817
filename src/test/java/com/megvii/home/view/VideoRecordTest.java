package com.megvii.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.home.R;
import com.megvii.home.view.report.view.ReportSubmitActivity;
import com.megvii.modcom.adapter.UploadImageRightAdapter;
import com.megvii.modcom.album.view.VideoRecordActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;

/** A form's video (the alarm feedback that a page opens through warn_form), recorded with the camera in the app's recorder. */
public class VideoRecordTest extends WebCase {

    @Test
    public void aFormTakesAVideoWithTheRecorder() throws Exception {
        CommonWebActivity web = openTile("访客预约");
        call(web.webView, "openNativePath", "{\"path\":\"warn_form\",\"id\":\"a7\",\"alarmName\":\"烟感报警\"}");
        ReportSubmitActivity report = (ReportSubmitActivity) host.next();
        RecyclerView videos = report.findViewById(R.id.rv_add_video);
        host.tap(videos.getChildAt(0).findViewById(R.id.imageIv));
        host.tap(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo));     // 录像
        host.allowPermissions();
        VideoRecordActivity recorder = host.next(VideoRecordActivity.class);
        // the system gives the preview its surface; the record button shows on the screen
        shadowOf((SurfaceView) recorder.findViewById(R.id.mSurfaceview)).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBX_8888, 360, 400);
        View record = recorder.findViewById(R.id.mBtnRecord);
        assertTrue(record.getGlobalVisibleRect(new Rect()));

        // held down for over a second, the take is kept and handed to the form
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        host.pause();
        host.pause();
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        host.idle();
        host.tap(recorder.findViewById(R.id.mBtnSubmit));
        assertTrue(recorder.isFinishing());
        List<String> taken = ((UploadImageRightAdapter) videos.getAdapter()).getImages();
        assertEquals(1, taken.size());
        assertTrue(taken.get(0).endsWith(".mp4") && new File(taken.get(0)).isFile());
    }
}
