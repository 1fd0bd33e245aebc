/*
 * Keeps the running Application in a static field when the process starts, so code without a
 * Context can still read the display's pixel width and height.
 */
package com.calsaro.funnyface.photoeditor.face.changer;

import android.app.Application;

/**
 * The running Application, reachable from anywhere through getInstance(). The camera screens read
 * the display's size from it.
 */
public class App extends Application {
    public static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, getInstance returns null.
        instance = this;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
