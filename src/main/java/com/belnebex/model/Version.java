/*
 * Holds the version name and code as text.
 */
package com.belnebex.model;

/**
 * The app version record kept under "Version/0".
 */
public class Version {
    private String versionName;
    /**
     * The code is text, so compare it as a number: as text "10" sorts before "9".
     */
    private String versionCode;

    public Version() {
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
