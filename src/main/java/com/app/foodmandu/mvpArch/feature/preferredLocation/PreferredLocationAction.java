/*
 * Adapts a Kotlin one-argument callback to a PreferredLocationView, with type choosing its role: 0
 * delivers a ServingRestaurant result, and any other value treats the argument as a failure. Every
 * path returns Unit.INSTANCE, as Function1 requires a return value.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation;

import com.app.foodmandu.model.ServingRestaurant;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreferredLocationAction implements Function1 {
    public final int type;
    public final PreferredLocationView view;

    public PreferredLocationAction(PreferredLocationView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (type) {
            case 0:

                view.onServingRestaurantLoaded((ServingRestaurant) p1);
                return Unit.INSTANCE;
            default:

                // A null throwable still reaches the error callback.
                Throwable throwable = (Throwable) p1;
                if (throwable != null) {
                    throwable.getMessage();
                }
                view.onServingRestaurantError();
                return Unit.INSTANCE;
        }
    }
}
