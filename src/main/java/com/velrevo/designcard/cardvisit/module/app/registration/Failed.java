/*
 * Failure state type whose only member returns a message string.
 */
package com.velrevo.designcard.cardvisit.module.app.registration;

public interface Failed {

    String getMessage();
}
