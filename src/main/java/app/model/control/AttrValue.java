/*
 * Holder for one named integer attribute tied to a device code.
 */
package app.model.control;

public class AttrValue {
    public String attrName;
    public int attrVal;
    public String deviceCode;
}
