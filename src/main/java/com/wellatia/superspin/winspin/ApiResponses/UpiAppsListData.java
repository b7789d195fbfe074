package com.wellatia.superspin.winspin.ApiResponses;

/**
 * One entry of upiAppsList: the app's name, its package (the upi://pay intent is sent to it) and
 * its logo link.
 */
public class UpiAppsListData {

    String appName;
    public String appPackage;
    String appLogo;

    public UpiAppsListData(String appName, String appPackage, String appLogo) {
        this.appName = appName;
        this.appPackage = appPackage;
        this.appLogo = appLogo;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appLogo;
    }
}
