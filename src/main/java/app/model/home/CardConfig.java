/*
 * Card settings read as two parts: an event with a type and a string map, and a display part with
 * a type and a data string.
 */
package app.model.home;

import java.util.Map;

public class CardConfig {
    public EventInfo event;
    public ShowInfo show;

    public static class EventInfo {
        public String type;
        public Map<String, String> data;
    }

    public static class ShowInfo{
        public String type;
        public String data;
    }
}
