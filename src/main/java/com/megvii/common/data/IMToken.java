package com.megvii.common.data;

/**
 * Cloud IM credentials. User.getImToken() builds one from the user's flat fields.
 */
public class IMToken {
    /**
     * imToken	string	云IM的token值
     * imUserId	string	云IM的用户id
     */
    public String imToken;
    public String imUserId;
}
