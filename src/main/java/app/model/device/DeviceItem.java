/*
 * Device entry from a task's device list. isChecked starts false because the constructor never
 * sets it.
 */
package app.model.device;

public class DeviceItem {
    public String deviceId;
    public String deviceName;
    public boolean isChecked;

    public DeviceItem(String deviceId, String deviceName) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }
}
