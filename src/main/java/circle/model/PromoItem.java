/*
 * Plain holder for one promotion card with image, title, content and discount values, set once by
 * the constructor.
 */
package circle.model;

public class PromoItem {

    public int img;
    public String title;
    public String content;
    public String discount;

    public PromoItem(int img, String title, String content, String discount) {
        this.img = img;
        this.title = title;
        this.content = content;
        this.discount = discount;
    }
}
