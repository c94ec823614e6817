/*
 * Product summary holding the image URL and rate, title, prices, monthly and daily volume, and a
 * link target.
 */
package app.product.model;

public class ProductSummary {
    public String imgUrl;
    public String imgRate;
    public String title;
    public String price;
    public String nowPrice;
    public String monthVolume;// 月销量
    public String dateVolume;// 日销量
    public String turnUrl;// 跳转地址
}
