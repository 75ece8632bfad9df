/*
 * Gives one shared VersionModel, built when the class loads, so every call to getInstance returns
 * that same object.
 */
package com.normeno.app.ykq.model;

import com.normeno.app.ykq.repository.AppUpdateRepository;

/**
 * The version presenter's model: the app-update repository under the name the presenter uses.
 */
public class VersionModel extends AppUpdateRepository {
    private static final VersionModel INSTANCE = new VersionModel();

    public static VersionModel getInstance() {
        return INSTANCE;
    }
}
