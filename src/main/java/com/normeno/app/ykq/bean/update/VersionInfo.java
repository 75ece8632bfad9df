/*
 * Describes an available app release as six fields with plain accessors, and implements
 * Serializable. The sample above shows appPackageSizeStr as null, so code that reads that field
 * must allow for it.
 */
package com.normeno.app.ykq.bean.update;

import java.io.Serializable;

public class VersionInfo implements Serializable {


    /**
     * appDownloadUrl :
     * appPackageSizeStr : null
     * appVersion : 1.0.0
     * appVersionCode : 1
     * appVersionDescription : 此版本为首发版本，修复已知bug.
     * forceUpdate : false
     */

    private String appDownloadUrl;
    private String appPackageSizeStr;
    private String appVersion;
    /**
     * The release number is an int, so two releases compare with a plain numeric test, whereas
     * appVersion is text such as 1.0.0 and would need parsing before it could be compared.
     */
    private int appVersionCode;
    private String appVersionDescription;
    /**
     * A primitive boolean, so it reads false whenever it is never set, which matches the false in
     * the sample.
     */
    private boolean forceUpdate;

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public String getAppPackageSizeStr() {
        return appPackageSizeStr;
    }

    public void setAppPackageSizeStr(String appPackageSizeStr) {
        this.appPackageSizeStr = appPackageSizeStr;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppVersionDescription() {
        return appVersionDescription;
    }

    public void setAppVersionDescription(String appVersionDescription) {
        this.appVersionDescription = appVersionDescription;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
