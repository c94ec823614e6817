/*
 * Chat message for a voice clip whose length is already in whole seconds. getDurationTxt builds
 * its text through TextHelper from durationSeconds and an apostrophe.
 */
package app.chat.message;

import app.text.TextHelper;

public class AudioMessage extends ChatMessage {
    public String voiceUrl;// 声音地址
    public int durationSeconds;// 时间长度

    public AudioMessage(String fromUser, String voiceUrl, int duration) {
        this.fromUser = fromUser;
        this.voiceUrl = voiceUrl;
        this.durationSeconds = duration;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public String getDurationTxt() {
        return TextHelper.appendIntString(new StringBuilder(), durationSeconds, "'");
    }

    /**
     * Plain mutable flag with no logic in this class.
     */
    public boolean isPlaying;

    /**
     * Sets only the URL, so the sender stays null and durationSeconds stays 0.
     */
    public AudioMessage(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
