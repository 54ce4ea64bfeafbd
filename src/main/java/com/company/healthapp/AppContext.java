/*
 * Keeps the running Application in a static field when it is created, so code without a Context
 * can reach it. getInstance returns null until onCreate has run.
 */
package com.company.healthapp;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，保存全局 Context
 */
public class AppContext extends Application {

    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getInstance() {
        return instance;
    }
}
