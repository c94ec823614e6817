/*
 * Request body naming a banner type and the user it is asked for.
 */
package app.task.model;

public class BannerRequest {
    public int bannerType;
    //用户id
    public String userId;

    public BannerRequest(int bannerType, String userId) {
        this.bannerType = bannerType;
        this.userId = userId;
    }
}
