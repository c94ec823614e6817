/*
 * Plain data holder with type, name, URL, extras map and string items.
 */
package app.home.devicecheck;

import java.util.List;
import java.util.Map;

public class DeviceCheckInfo {
    public String type;
    public String name;
    public Map<String, String> extras;
    public String url;
    public List<String> items;
}
