/*
 * Holds a single permission name as a static string constant.
 */
package com.vungle.mediation;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.gameapp.permission.C2D_MESSAGE";
    }
}
