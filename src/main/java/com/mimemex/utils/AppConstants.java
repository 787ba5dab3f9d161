package com.mimemex.utils;

public class AppConstants {

    /**
     * Both public static final strings are declared in one statement.
     */
    public static final String SELECTED_PHOTO = "SELECTED_PHOTO",APP_FOLDER="PhotoEditorPro007";
}
