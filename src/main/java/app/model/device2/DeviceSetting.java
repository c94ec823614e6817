/*
 * Values the dialog returns: amount as text, plus the checked buttons' tags.
 */
package app.model.device2;

public class DeviceSetting {
    public String amount;
    public String fs;
    public String ms;
}
