/*
 * Voice chat message whose duration is kept in milliseconds.
 */
package app.chat.message;

public class VoiceMessage extends ChatMessage {
    public String voiceUrl;// 声音地址
    public long duration;// 时间长度

    public VoiceMessage(String fromUser, String voiceUrl, long time) {
        this.fromUser = fromUser;
        this.voiceUrl = voiceUrl;
        this.duration = time;
    }

    public int getDurationSeconds() {
        // The division is integer and happens before Math.round, so the result truncates: 2999 ms
        // gives 2, and getDurationTxt gives 2'.
        return Math.round(duration / 1000);
    }

    public String getDurationTxt() {
        return duration / 1000 + "'";
    }
}
