/*
 * Holds two public string constants for other classes to reference.
 */
package com.mimemex.utils;

public class AppConstants {

    public static final String SELECTED_PHOTO = "SELECTED_PHOTO",APP_FOLDER="PhotoEditorPro007";
}
