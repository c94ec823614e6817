/*
 * Request body carrying one IM user id, set at construction.
 */
package app.message.net.body;

/**
 * 主题：IM用户ID体
 */
public class ImUserIdBody {
    public ImUserIdBody(String imUserId) {
        this.imUserId = imUserId;
    }

    public String imUserId;
}
