/*
 * Authenticated state type that can also register an email address.
 */
package com.velrevo.designcard.cardvisit.module.app.registration;

public interface Anonymous extends Authed {
    void register(String email);
}
