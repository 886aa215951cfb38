/*
 * Checked exception with an optional message and no extra state.
 */
package com.shopify.mobile.lib.util;

public class PermissionException extends Exception {
    public PermissionException() {
        super();
    }

    public PermissionException(String message) {
        super(message);
    }
}
