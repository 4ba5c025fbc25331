/*
 * Dagger module that builds one WearCommunicationInteractor per singleton scope from the injected
 * Context.
 */
package com.dralania.wearcommunication

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class WearCommunicationModule {

    @Provides
    @Singleton
    fun provideWearCommunicationInteractor(context: Context): WearCommunicationInteractor {
        return WearCommunicationInteractor(context)
    }
}
