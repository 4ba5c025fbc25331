// Stand-in for StravaZpot's app credentials (a plain sign-in stand-in; written from the project's callers).
package com.sweetzpot.stravazpot.authenticaton.model;

public class AppCredentials {
    private final int clientId;
    private final String clientSecret;

    private AppCredentials(int clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public static AppCredentials with(int clientId, String clientSecret) {
        return new AppCredentials(clientId, clientSecret);
    }

    public int getClientId() { return clientId; }

    public String getClientSecret() { return clientSecret; }
}
