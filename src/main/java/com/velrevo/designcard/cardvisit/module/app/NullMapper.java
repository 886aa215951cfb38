/*
 * Function returning null for every input, ignoring its argument.
 */
package com.velrevo.designcard.cardvisit.module.app;

import io.reactivex.functions.Function;

final class NullMapper implements Function {

    @Override
    public Object apply(Object __) {
        return null;
    }

}
