/* Stand-in for the maker's AppManager, which is not served here: tracks the logged-out state. */
package com.seadrainter.util.manager;

public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private volatile boolean loginOut;

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void onLoginOut() {
        loginOut = true;
    }

    public boolean isLoginOut() {
        return loginOut;
    }
}
