/*
 * Video entry holding its URL, a cover image URL and a float ratio, which stays 0 unless it is
 * set.
 */
package app.product.model;

public class VideoItem {
    public String videoUrl;
    public String imgUrl;
    public float ratio;

    public VideoItem() {
    }

    public VideoItem(String videoUrl, String imgUrl) {
        this.videoUrl = videoUrl;
        this.imgUrl = imgUrl;
    }
}
