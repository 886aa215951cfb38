package com.shopify.mobile.lib.util;

/**
 * Supplies a value on demand.
 */
public interface Supplier<T> {
    T supply();
}
