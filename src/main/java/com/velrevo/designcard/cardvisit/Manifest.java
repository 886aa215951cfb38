/*
 * Declares one permission-name string constant, nested in an inner permission class.
 */
package com.velrevo.designcard.cardvisit;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.velrevo.designcard.cardvisit.permission.C2D_MESSAGE";
    }
}
