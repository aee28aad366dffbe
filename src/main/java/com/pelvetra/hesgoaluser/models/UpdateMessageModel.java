/*
 * Bean for update data: a version code, kept as a String, and the address to get the app from.
 */
package com.pelvetra.hesgoaluser.models;

public class UpdateMessageModel {

    private String versionCode;
    private String appUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
