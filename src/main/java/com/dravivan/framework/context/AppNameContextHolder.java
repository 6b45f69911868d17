/*
 * Keeps an application name per thread; getAppName returns null on any thread that has not set
 * one.
 */
package com.dravivan.framework.context;

public class AppNameContextHolder {

    private static final ThreadLocal<String> APP_NAME = new ThreadLocal<>();

    public static String getAppName() {
        return APP_NAME.get();
    }

    public static void setAppName(String appName) {
        APP_NAME.set(appName);
    }
}
