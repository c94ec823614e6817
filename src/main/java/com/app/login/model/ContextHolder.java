/*
 * Carries a Context in a public field for callers to read or replace.
 */
package com.app.login.model;

import android.content.Context;

/**
 * 登录
 */
public class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
