/*
 * Contract interface that declares no members.
 */
package com.velrevo.designcard.cardvisit.module.contracts;

public interface FormFillContract {

}
