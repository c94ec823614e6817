package device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * Stand-in for the phone's microphone and camera, devices the host lacks: a shadow of MediaRecorder
 * (over Robolectric's own) whose recording is silence. On stop it writes what was recorded to the
 * output file as a valid AMR-NB file: the "#!AMR\n" header and one 20 ms frame (12.2 kbit/s, no
 * speech) for each 20 ms between start and stop. A recording from the camera is an MP4 file (its
 * "ftyp" box) whose one frame, a grey picture of the video's size, the host's media retriever reads.
 */
@Implements(MediaRecorder.class)
public class ShadowMediaRecorder extends org.robolectric.shadows.ShadowMediaRecorder {
    private long started;

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = System.currentTimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (getVideoSource() == MediaRecorder.VideoSource.CAMERA) {
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[] {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Bitmap frame = Bitmap.createBitmap(getVideoWidth(), getVideoHeight(), Bitmap.Config.RGB_565);
            frame.eraseColor(Color.GRAY);
            ShadowMediaMetadataRetriever.addFrame(getOutputPath(), 0, frame);
            return;
        }
        long frames = (System.currentTimeMillis() - started) / 20;
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
            byte[] frame = new byte[32];
            frame[0] = 0x3C;        // frame type 7 (12.2 kbit/s), quality bit set; 31 bytes of zero bits follow
            for (long i = 0; i < frames; i++) {
                out.write(frame);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
