/*
 * Shared mapper that turns any value into true through the component's toTrue helper;
 * isRegisteredSingle applies it to a found Registered state.
 */
package com.velrevo.designcard.cardvisit.module.app;

import io.reactivex.functions.Function;

final class ToTrueMapper implements Function {

    private static final ToTrueMapper instance = new ToTrueMapper();

    private ToTrueMapper() { }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return FirebaseComponent.toTrue(o);
    }

}
