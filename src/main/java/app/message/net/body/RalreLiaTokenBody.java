/*
 * Request body carrying the user's login token to getImUserInfo.
 */
package app.message.net.body;

/**
 * 主题：ralreLiaToken请求体
 */
public class RalreLiaTokenBody {
    public RalreLiaTokenBody(String token) {
        this.ralreLiaToken = token;
    }

    public String ralreLiaToken;
}
