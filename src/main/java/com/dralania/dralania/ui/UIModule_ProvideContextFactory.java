package com.dralania.dralania.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIModule_ProvideContextFactory implements Factory<Context> {
  private final UIModule module;

  public UIModule_ProvideContextFactory(UIModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(UIModule module) {
    return proxyProvideContext(module);
  }

  public static UIModule_ProvideContextFactory create(UIModule module) {
    return new UIModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(UIModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
