/*
 * Dagger module that supplies the Context given to its constructor wherever a Context is injected.
 */
package com.dralania.dralania.ui;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class UIModule {

    private final Context context;

    public UIModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }

}
