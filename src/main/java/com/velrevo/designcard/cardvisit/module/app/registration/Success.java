/*
 * Success state type whose holder can be dismissed with one call.
 */
package com.velrevo.designcard.cardvisit.module.app.registration;

public interface Success {
    void dismiss();
}
