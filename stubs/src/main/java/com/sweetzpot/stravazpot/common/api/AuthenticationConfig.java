// Stand-in for StravaZpot's authentication config (a plain sign-in stand-in; written from the project's callers).
package com.sweetzpot.stravazpot.common.api;

public class AuthenticationConfig {
    private AuthenticationConfig() { }

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        public AuthenticationConfig build() {
            return new AuthenticationConfig();
        }
    }
}
