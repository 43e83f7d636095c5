/*
 * Stand-in for the StartApp SDK (com.startapp.android.publish), which no registry here serves.
 */
package com.startapp.android.publish.ads.splash;

/**
 * How the splash screen would look: theme, logo and app name.
 */
public class SplashConfig {

    public enum Theme {
        DEEP_BLUE
    }

    private Theme theme;
    private int logo;
    private String appName;

    public SplashConfig setTheme(Theme theme) {
        this.theme = theme;
        return this;
    }

    public SplashConfig setLogo(int logo) {
        this.logo = logo;
        return this;
    }

    public SplashConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }
}
