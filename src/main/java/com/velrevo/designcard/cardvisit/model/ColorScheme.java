/*
 * Enum with no constants: the lone semicolon ends an empty constant list, so no ColorScheme value
 * exists.
 */
package com.velrevo.designcard.cardvisit.model;

public enum ColorScheme {

    ;

}
