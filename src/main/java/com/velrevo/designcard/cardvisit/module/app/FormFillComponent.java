/*
 * An empty FormFillContract implementation that the root scope keeps as one shared instance.
 */
package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.module.contracts.FormFillContract;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FormFillComponent implements FormFillContract {
    @Inject
    FormFillComponent() {
    }
}
