package com.dralania.dralania.ui;

import android.app.Activity;

/**
 * Base abstract class for fragment module that requires a listener.
 */
public abstract class BaseFragmentWithListener<T> extends BaseFragment {
    /**
     * The host activity, used as listener.
     */
    protected T listener;

    /**
     * The host is cast to T here, and listener stays set until onDetach(), so it is non-null only
     * while the fragment is attached.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the listener so we can send events to the host
            listener = (T) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new RuntimeException("Activity has to implement listener!");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching. Code that
        // runs later must null-check listener.
        listener = null;
    }
}
