/*
 * All startup work comes from BaseApplication; onCreate only delegates to it.
 */
package com.megvii.qingqiu;

import app.di.BaseApplication;

/**
 * app 启动初始化
 */
public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
