package app.kit;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the app's short sounds (res/raw) and makes the players of its ring tones.
 */
public class SoundPlayer {
    private static SoundPlayer instance;

    private final Context context;

    private SoundPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPlayer(context);
        }
        return instance;
    }

    /** A player of the sound, not yet started; null when it can't be made. */
    public MediaPlayer createPlayer(int rawResId) {
        return MediaPlayer.create(context, rawResId);
    }

    /** Starts the sound; the player is released when it has played (unless set to loop). */
    public MediaPlayer play(int rawResId) {
        MediaPlayer player = createPlayer(rawResId);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
        return player;
    }
}
