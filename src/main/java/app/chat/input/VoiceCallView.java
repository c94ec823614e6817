/*
 * Declares four call-screen operations: switching to voice only or to voice and video, showing a
 * hint, and finishing.
 */
package app.chat.input;

public interface VoiceCallView {
    void switchToVoiceOnly(boolean b);
    void switchToVoiceAndVideo(boolean b);
    void showHint(String message, boolean show);
    void finish();
}
