/*
 * Supplies a RunPresenter from UIModule.provideRunPresenter, which takes no dependencies. get()
 * goes through provideInstance to proxyProvideRunPresenter, and that method rejects a null result
 * with a NullPointerException.
 */
package com.dralania.dralania.ui;

import com.dralania.dralania.ui.run.RunPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIModule_ProvideRunPresenterFactory implements Factory<RunPresenter> {
  private final UIModule module;

  public UIModule_ProvideRunPresenterFactory(UIModule module) {
    this.module = module;
  }

  @Override
  public RunPresenter get() {
    return provideInstance(module);
  }

  public static RunPresenter provideInstance(UIModule module) {
    // Nothing needs resolving, so this only forwards the module to the proxy call.
    return proxyProvideRunPresenter(module);
  }

  public static UIModule_ProvideRunPresenterFactory create(UIModule module) {
    return new UIModule_ProvideRunPresenterFactory(module);
  }

  public static RunPresenter proxyProvideRunPresenter(UIModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRunPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
