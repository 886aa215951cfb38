/*
 * Registers the app's dependency bindings with Toothpick: two concrete classes are bound to
 * themselves, and five contract interfaces are each mapped to one implementation class, so code
 * that injects a contract gets that implementation.
 */
package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.module.contracts.ContactQueryContract;
import com.velrevo.designcard.cardvisit.module.contracts.FirebaseContract;
import com.velrevo.designcard.cardvisit.module.contracts.FormFillContract;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;
import com.velrevo.designcard.cardvisit.module.contracts.PersistenceContract;

import toothpick.config.Module;

public class AppModule extends Module {
    public AppModule() {
        // Bound with no target class, so requests for these classes resolve to the classes
        // themselves.
        bind(MetricsComponent.class);
        bind(PdfExporter.class);

        bind(ModelContract.class).to(ModelManager.class);
        bind(ContactQueryContract.class).to(ContactQueryComponent.class);
        bind(PersistenceContract.class).to(PersistenceComponent.class);
        bind(FirebaseContract.class).to(FirebaseComponent.class);
        bind(FormFillContract.class).to(FormFillComponent.class);
    }
}
