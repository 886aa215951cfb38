package com.velrevo.designcard.cardvisit.module.app.registration;

/**
 * Marker interface
 */
public interface Authed {
}
