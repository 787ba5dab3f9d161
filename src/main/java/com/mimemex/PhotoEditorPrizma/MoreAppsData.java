package com.mimemex.PhotoEditorPrizma;

/**
 * One app of the more-apps list: its name, its icon's url relative to MainApplication.BASEURL
 * and its package name.
 */
public class MoreAppsData {

    private final String name, url, pkName;

    public MoreAppsData(String name, String url, String pkName) {
        this.name = name;
        this.url = url;
        this.pkName = pkName;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getPKName() {
        return pkName;
    }
}
