/*
 * Initial state type that exposes one shared anonymous instance, INITIALIZING.
 */
package com.velrevo.designcard.cardvisit.module.app.registration;

public interface Init {

    Init INITIALIZING = new Init() {
    };

}
