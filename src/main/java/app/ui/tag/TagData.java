/*
 * Holds a tag's display label, its value and whether it is checked.
 */
package app.ui.tag;

public class TagData {
    public TagData(String label, String value, boolean isChecked) {
        this.label = label;
        this.value = value;
        this.checked = isChecked;
    }

    public String label;
    public String value;
    public boolean checked;
}
