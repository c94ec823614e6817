/*
 * Plain holder pairing a name string with an int, both set in the constructor and mutable
 * afterwards; it has no Gson annotations, so code builds it directly.
 */
package c.l.c.b.k.context.model;

public class IconItem {
    private String iconNames;
    private int iconRes;

    public IconItem(String iconNames, int iconRes) {
        this.iconNames = iconNames;
        this.iconRes = iconRes;
    }

    public String getIconNames() {
        return iconNames;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconNames(String iconNames) {
        this.iconNames = iconNames;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
