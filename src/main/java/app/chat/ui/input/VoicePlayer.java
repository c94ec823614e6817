/*
 * Plays one voice message at a time through AudioPlayer and drives the speaker animation on its
 * bubble. One shared instance remembers the last message and its ImageView. Each playVoice first
 * stops the remembered animation, restores its static icon and releases the player, then starts
 * animation and sound for the new message. The completion listener resets the icon and clears the
 * remembered pair.
 */
package app.chat.ui.input;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import app.chat.message.AudioMessage;
import app.text.TextHelper;
import app.util.log.Logger2;

import com.megvii.modcom.R;

/**
 * 功能：语音播放类
 */

public class VoicePlayer {
    private static VoicePlayer instance = null;
    private Context context;
    private ImageView lastVoiceAnimIv;
    private AudioMessage lastMessageVoice;

    private VoicePlayer(Context context) {
        this.context = context;
    }

    /**
     * Lazy singleton without synchronization; the context from the first call is kept for every
     * later call.
     */
    public static VoicePlayer getInstance(Context context) {
        if (instance == null) {
            instance = new VoicePlayer(context);
        }
        return instance;
    }

    public void playVoice(ImageView animationIv, final AudioMessage messageVoice) {
        Logger2.log("1 playVoice begin", 2);
        // Only a message still flagged isPlaying is stopped, because a finished one was already
        // reset by the completion listener.
        if (lastVoiceAnimIv != null && lastMessageVoice != null) {
            if (lastMessageVoice.isPlaying) {
                Drawable currentDrawable = lastVoiceAnimIv.getDrawable();
                Logger2.log("1 playVoice close last voice ", 2);
                if (currentDrawable != null && currentDrawable instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) currentDrawable;
                    animationDrawable.stop();
                    if (lastMessageVoice.isMine()) {
                        lastVoiceAnimIv.setImageResource(R.mipmap.icon_voice_3);
                    } else {
                        lastVoiceAnimIv.setImageResource(R.mipmap.icon_voice_gray_3);
                    }
                    Logger2.log("1 playVoice  close last voice success", 2);
                }
                lastMessageVoice.isPlaying = false;
                AudioPlayer.release();
                Logger2.log("1 playVoice close last voice media relsease success", 2);
            }
        }

        // A null view still plays the sound, but with no animation. The drawable set here must be
        // an AnimationDrawable for the cast below.
        if (animationIv != null) {
            //设置声音动画图片
            if (messageVoice.isMine()) {
                animationIv.setImageResource(R.drawable.animation_voice_play);
            } else {
                animationIv.setImageResource(R.drawable.animation_voice_gray_play);
            }
            AnimationDrawable animationDrawable = (AnimationDrawable) animationIv.getDrawable();
            animationDrawable.start();
            Logger2.log("2 playVoice play current voice", 2);
        }
        messageVoice.isPlaying = true;
        TextHelper.logWithCode(TextHelper.newBuilder("2 playVoice Start  "), messageVoice.voiceUrl, 2);
        // The listener picks the icon by this call's message, but resets whichever view is
        // remembered when playback ends.
        AudioPlayer.playSound(context, messageVoice.voiceUrl, new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                TextHelper.logWithCode(TextHelper.newBuilder("2 playVoice finished  "), messageVoice.voiceUrl, 2);
                //语音播放结束回调，重置动画图片
                if (lastMessageVoice != null) {
                    if (lastVoiceAnimIv != null) {
                        if (messageVoice.isMine()) {
                            lastVoiceAnimIv.setImageResource(R.mipmap.icon_voice_3);
                        } else {
                            lastVoiceAnimIv.setImageResource(R.mipmap.icon_voice_gray_3);
                        }
                    }
                    lastVoiceAnimIv = null;
                    lastMessageVoice.isPlaying = false;
                    lastMessageVoice = null;
                }
            }
        });
        // These fields are set only after playSound returns; the completion listener and the next
        // playVoice use them.
        lastVoiceAnimIv = animationIv;
        lastMessageVoice = messageVoice;
        Logger2.log("2 playVoice play current and remenbed this to lastVoice", 2);
    }

    /**
     * Only the flag and the player are reset. The animation is not stopped, and the remembered
     * view stays; because isPlaying is now false, the next playVoice leaves that view untouched.
     */
    public void stopPlayer() {
        if (lastMessageVoice != null) {
            lastMessageVoice.isPlaying = false;
        }
        AudioPlayer.release();
    }
}
