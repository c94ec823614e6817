/*
 * Request body addressing a device by token, with switch, module, temperature and wind-speed
 * values in a nested object.
 */
package app.model.control;

public class DevicePropertyBody {
    public String deviceToken;
    public static class DeviceProperties {
        public int Switch;
        public String Module;
        public String Temperature;
        public String windspeed;

    }
    public DeviceProperties properties;
}
