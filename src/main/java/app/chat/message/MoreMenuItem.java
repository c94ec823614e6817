/*
 * One entry of the chat "more" menu: id, icon resource and label. The six constants are the
 * distinct ids that ChatDataProvider assigns to moreId.
 */
package app.chat.message;

public class MoreMenuItem {
    public static final int album = 0X01;
    public static final int camera = 0X02;
    public static final int file = 0X03;
    public static final int location = 0X04;
    public static final int card = 0X05;

    public static final int video = 0X06;

    public int moreId;// 菜单id
    public int img;
    public String name;

    public MoreMenuItem(int moreId, int img, String name) {
        this.moreId = moreId;
        this.img = img;
        this.name = name;
    }
}
