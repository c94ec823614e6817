/*
 * Plain holder of a list row's title, icon resource, badge count and colors. The constructor fixes
 * the text and accent colors and leaves position at 0.
 */
package app.di;

import android.graphics.Color;

public class ListItemStyle {

    public String title;
    public int iconRes;
    public int badgeCount;
    public int accentColor;
    public int textColor;
    public int position;


    /**
     * The third argument is stored in badgeCount.
     */
    public ListItemStyle(String title, int iconId, int style) {
        this.title = title;
        this.iconRes = iconId;
        this.badgeCount = style;
        textColor = Color.parseColor("#212121");
        accentColor = Color.parseColor("#3194FF");
    }
}
