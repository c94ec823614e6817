/*
 * Associates one standardId with a list of device strings.
 */
package app.task.model;

import java.util.List;

public class DeviceBinding {
    public String standardId;
    public List<String> deviceList;
}
