/*
 * Supplies SharePresenter instances, which take no constructor arguments. One shared factory
 * object serves all callers, and get, provideInstance and newSharePresenter each construct a new
 * presenter per call.
 */
package com.dralania.dralania.ui.history.details.share;

import dagger.internal.Factory;

public final class SharePresenter_Factory implements Factory<SharePresenter> {
    private static final SharePresenter_Factory INSTANCE = new SharePresenter_Factory();

    public static SharePresenter_Factory create() {
        return INSTANCE;
    }

    public static SharePresenter newSharePresenter() {
        return new SharePresenter();
    }

    @Override
    public SharePresenter get() {
        return provideInstance();
    }

    public static SharePresenter provideInstance() {
        return new SharePresenter();
    }
}
