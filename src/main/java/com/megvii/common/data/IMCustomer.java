package com.megvii.common.data;

/**
 * Cloud IM identity of a customer: IM user id plus IM nickname.
 */
public class IMCustomer {
    /**
     * imUserId	string	云IM的用户id
     * nickname	string	云IM的昵称
     */
    public String nickname;
    public String imUserId;
}
