/*
 * Shared callable that yields false through the component's toFalse helper; isRegisteredSingle
 * uses it when the Registered lookup fails.
 */
package com.velrevo.designcard.cardvisit.module.app;

import java.util.concurrent.Callable;

final class ToFalseCallable implements Callable {

    private static final ToFalseCallable instance = new ToFalseCallable();

    private ToFalseCallable() { }

    public static Callable create() {
        return instance;
    }

    @Override
    public Object call() throws Exception {
        return FirebaseComponent.toFalse();
    }

}
