/*
 * Sets the presenter field of a ShareFragment from a provider. injectMembers draws one
 * SharePresenter from the provider given at construction and passes it to the static
 * injectPresenter, which callers already holding a presenter can use directly.
 */
package com.dralania.dralania.ui.history.details.share;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareFragment_MembersInjector implements MembersInjector<ShareFragment> {
    private final Provider<SharePresenter> presenterProvider;

    public ShareFragment_MembersInjector(Provider<SharePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ShareFragment> create(Provider<SharePresenter> presenterProvider) {
        return new ShareFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ShareFragment instance) {
        // get() runs on every injection, so each fragment injected asks the provider again.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(
            ShareFragment instance, SharePresenter presenter) {
        instance.presenter = presenter;
    }
}
