// Stand-in for StravaZpot's API config (a plain sign-in stand-in; written from the project's callers).
package com.sweetzpot.stravazpot.common.api;

/** The access token that API calls are made with. */
public class StravaConfig {
    private final String token;

    private StravaConfig(String token) {
        this.token = token;
    }

    public String getToken() { return token; }

    public static Builder withToken(String token) {
        return new Builder(token);
    }

    public static class Builder {
        private final String token;

        Builder(String token) {
            this.token = token;
        }

        public StravaConfig build() {
            return new StravaConfig(token);
        }
    }
}
