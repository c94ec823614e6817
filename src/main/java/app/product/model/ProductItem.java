/*
 * Product card data. The constructor sets the image resource, title, sales count, rating, current
 * price and original price, and takes nowPrice before price. The volume, image size, image name
 * and URL fields stay null until assigned.
 */
package app.product.model;

public class ProductItem {
    public int img;
    public String imgName;
    public String title;
    public int saleCount;//销量
    public int goodComment;//好评率
    public String price;
    public String nowPrice;
    public String monthVolume;//月销量
    public String dateVolume;//日销量
    public String imgSize;//图片尺寸
    public String imgUrl;

    public ProductItem(int img, String title, int saleCount, int goodComment, String nowPrice, String price) {
        this.img = img;
        this.title = title;
        this.saleCount = saleCount;
        this.goodComment = goodComment;
        this.nowPrice = nowPrice;
        this.price = price;
    }
}
