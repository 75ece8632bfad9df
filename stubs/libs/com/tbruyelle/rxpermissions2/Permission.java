// Stand-in for RxPermissions 0.9.5 Permission (result for one permission), written for this app.
package com.tbruyelle.rxpermissions2;

/**
 * Keeps Object's equals and toString, unlike the library class.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
