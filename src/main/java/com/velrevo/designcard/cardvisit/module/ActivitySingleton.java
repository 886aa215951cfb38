package com.velrevo.designcard.cardvisit.module;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * ActivitySingleton will live for as long as an activity has lifetime.
 */
@Documented
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivitySingleton { }
