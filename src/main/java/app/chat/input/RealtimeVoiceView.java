/*
 * Empty marker interface that RealtimeVoiceWrapper implements; it declares no methods.
 */
package app.chat.input;

public interface RealtimeVoiceView {
}
