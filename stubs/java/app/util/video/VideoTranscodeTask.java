/*
 * Stand-in for the app's video transcoder (app.util.video.VideoTranscodeTask), which drives a
 * device video codec engine that is not part of this build. Own code. It runs as the real task
 * would (execute(source, destination) on a background thread, result on the UI thread through
 * holder.callback), but with no encoder it writes nothing and reports failure, so callers keep
 * the original video.
 */
package app.util.video;

import android.os.AsyncTask;

import app.util.Holder;

public class VideoTranscodeTask extends AsyncTask<String, Float, String> {

    public final Holder holder;
    /** Output quality asked for (2 medium, 3 low). */
    public final int quality;

    public VideoTranscodeTask(Holder holder, int quality) {
        this.holder = holder;
        this.quality = quality;
    }

    @Override
    protected String doInBackground(String... paths) {
        // No video encoder: nothing is transcoded.
        return null;
    }

    @Override
    protected void onPostExecute(String destPath) {
        if (holder.callback == null) {
            return;
        }
        if (destPath != null) {
            holder.callback.onSuccess(destPath);
        } else {
            holder.callback.onFailure("no video encoder");
        }
    }
}
