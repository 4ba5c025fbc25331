/*
 * Butter Knife binding for LoginActivity. It finds the Facebook and Google login buttons, stores
 * them on the activity and routes their clicks to the activity's handlers. unbind nulls the fields
 * and removes both listeners, and it works only once per binding.
 */
package com.dralania.dralania.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.dralania.dralania.R;

public final class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View facebookLoginButtonView;
    private View googleLoginButtonView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The window's decor view is the root of the whole activity layout, so lookups cover every
        // view set through setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.facebookLoginButton, "field 'facebookLoginButton' and method 'onClickFacebookLoginButton'");
        // Casting to LoginButton makes this id resolve to the Facebook SDK login widget. Any other
        // view type with the id throws.
        target.facebookLoginButton = Utils.castView(view, R.id.facebookLoginButton, "field 'facebookLoginButton'", LoginButton.class);
        facebookLoginButtonView = view;
        // Setting this listener replaces any click listener already set on the widget. The
        // activity's handler then receives the debounced click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFacebookLoginButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.googleLoginButton, "field 'googleLoginButton' and method 'onClickGoogleLoginButton'");
        // The Google button only needs to be a Button, so a plain button layout element satisfies
        // the cast.
        target.googleLoginButton = Utils.castView(view, R.id.googleLoginButton, "field 'googleLoginButton'", Button.class);
        googleLoginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGoogleLoginButton();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeat call throws at the guard above instead of detaching listeners
        // twice.
        this.target = null;

        target.facebookLoginButton = null;
        target.googleLoginButton = null;

        // Detaching the listeners drops their references to the activity held through the final
        // target capture.
        facebookLoginButtonView.setOnClickListener(null);
        facebookLoginButtonView = null;
        googleLoginButtonView.setOnClickListener(null);
        googleLoginButtonView = null;
    }
}
