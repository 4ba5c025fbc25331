// Stand-in for StravaZpot's StravaLogin (a plain sign-in stand-in; written from the project's callers).
package com.sweetzpot.stravazpot.authenticaton.api;

import android.content.Context;
import android.content.Intent;

import com.sweetzpot.stravazpot.authenticaton.ui.StravaLoginActivity;

/** Builds the intent of the login screen, which answers the caller's onActivityResult with a code. */
public class StravaLogin {
    private final Context context;
    private int clientId;
    private String redirectUri;
    private ApprovalPrompt approvalPrompt;
    private AccessScope accessScope;

    private StravaLogin(Context context) {
        this.context = context;
    }

    public static StravaLogin withContext(Context context) {
        return new StravaLogin(context);
    }

    public StravaLogin withClientID(int clientId) {
        this.clientId = clientId;
        return this;
    }

    public StravaLogin withRedirectURI(String redirectUri) {
        this.redirectUri = redirectUri;
        return this;
    }

    public StravaLogin withApprovalPrompt(ApprovalPrompt approvalPrompt) {
        this.approvalPrompt = approvalPrompt;
        return this;
    }

    public StravaLogin withAccessScope(AccessScope accessScope) {
        this.accessScope = accessScope;
        return this;
    }

    public Intent makeIntent() {
        return new Intent(context, StravaLoginActivity.class)
                .putExtra(StravaLoginActivity.EXTRA_CLIENT_ID, clientId)
                .putExtra(StravaLoginActivity.EXTRA_REDIRECT_URI, redirectUri)
                .putExtra(StravaLoginActivity.EXTRA_APPROVAL_PROMPT, approvalPrompt == null ? null : approvalPrompt.name())
                .putExtra(StravaLoginActivity.EXTRA_ACCESS_SCOPE, accessScope == null ? null : accessScope.name());
    }
}
