/*
 * Adds nothing to JPush's JCommonService and only gives the app its own subclass of it.
 */
package com.megvii.common.jpush;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
}
