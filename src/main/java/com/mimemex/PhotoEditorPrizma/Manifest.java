/*
 * Defines the app-scoped C2D_MESSAGE permission name as a Java constant.
 */
package com.mimemex.PhotoEditorPrizma;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.mimemex.PhotoEditorPrizma.permission.C2D_MESSAGE";
    }
}
