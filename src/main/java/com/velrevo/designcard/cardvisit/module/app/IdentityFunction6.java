package com.velrevo.designcard.cardvisit.module.app;

import io.reactivex.functions.Function;

/**
 * Singleton {@link Function} that just returns the parameter passed to
 * {@link Function#apply(Object)}
 */
final class IdentityFunction6 implements Function {
    private static final IdentityFunction6 instance = new IdentityFunction6();

    private IdentityFunction6() {
        // cannot be instantiated
    }

    @SuppressWarnings("unchecked")
    public static Function getInstance() {
        return instance;
    }

    @Override
    @SuppressWarnings("RedundantThrows")
    public Object apply(Object o) throws Exception {
        // Delegates to RxUtils.identity6, so the same reference comes back. The class holds no
        // state, so one shared instance serves all callers.
        return RxUtils.identity6(o);
    }
}
