/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.belnebex.cricketline;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.belnebex.cricketline.permission.C2D_MESSAGE";
    }
}
