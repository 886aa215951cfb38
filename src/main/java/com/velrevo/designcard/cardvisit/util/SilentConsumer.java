package com.velrevo.designcard.cardvisit.util;

/**
 * This can be used as a consumer but will not throw an error the way Consumer will.
 */
public interface SilentConsumer<T> {
    /**
     * Declares no checked exception, so callers can invoke it without try/catch.
     */
    void accept(T t);
}
