package com.velrevo.designcard.cardvisit.module.app;

import io.reactivex.functions.Function;

/**
 * Singleton {@link Function} that just returns the parameter passed to
 * {@link Function#apply(Object)}
 */
final class IdentityFunction14 implements Function {
    private static final IdentityFunction14 instance = new IdentityFunction14();

    private IdentityFunction14() {
        // cannot be instantiated
    }

    @SuppressWarnings("unchecked")
    public static Function getInstance() {
        return instance;
    }

    @Override
    @SuppressWarnings("RedundantThrows")
    public Object apply(Object o) throws Exception {
        // Delegates to RxUtils.identity14, so the same reference comes back. The class holds no
        // state, so one shared instance serves all callers.
        return RxUtils.identity14(o);
    }
}
