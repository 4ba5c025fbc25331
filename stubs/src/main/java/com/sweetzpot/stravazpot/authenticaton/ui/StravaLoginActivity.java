// Stand-in for StravaZpot's login screen (a plain sign-in stand-in; written from the project's callers).
package com.sweetzpot.stravazpot.authenticaton.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

/** The sign-in approves at once: it returns RESULT_OK with a new authorisation code and finishes. */
public class StravaLoginActivity extends Activity {
    public static final String EXTRA_CLIENT_ID = "StravaLoginActivity.EXTRA_CLIENT_ID";
    public static final String EXTRA_REDIRECT_URI = "StravaLoginActivity.EXTRA_REDIRECT_URI";
    public static final String EXTRA_APPROVAL_PROMPT = "StravaLoginActivity.EXTRA_APPROVAL_PROMPT";
    public static final String EXTRA_ACCESS_SCOPE = "StravaLoginActivity.EXTRA_ACCESS_SCOPE";
    public static final String RESULT_CODE = "StravaLoginActivity.RESULT_CODE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getIntExtra(EXTRA_CLIENT_ID, 0) + "-" + UUID.randomUUID();
        setResult(RESULT_OK, new Intent().putExtra(RESULT_CODE, code));
        finish();
    }
}
