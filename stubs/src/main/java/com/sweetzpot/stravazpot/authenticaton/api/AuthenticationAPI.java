// Stand-in for StravaZpot's AuthenticationAPI (a plain sign-in stand-in; written from the project's callers).
package com.sweetzpot.stravazpot.authenticaton.api;

import com.sweetzpot.stravazpot.authenticaton.model.AppCredentials;
import com.sweetzpot.stravazpot.authenticaton.model.LoginResult;
import com.sweetzpot.stravazpot.authenticaton.model.Token;
import com.sweetzpot.stravazpot.common.api.AuthenticationConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns a login code into an access token: the SHA-256 of the client id, secret and code, so the same code always
 * gives the same token. The tokens issued in this process are remembered, for the athlete call.
 */
public class AuthenticationAPI {
    private static final Set<String> ISSUED = ConcurrentHashMap.newKeySet();

    public AuthenticationAPI(AuthenticationConfig config) { }

    public static boolean hasIssued(String token) {
        return token != null && ISSUED.contains(token);
    }

    public TokenRequest getTokenForApp(AppCredentials credentials) {
        return new TokenRequest(credentials);
    }

    public static class TokenRequest {
        private final AppCredentials credentials;
        private String code;

        TokenRequest(AppCredentials credentials) {
            this.credentials = credentials;
        }

        public TokenRequest withCode(String code) {
            this.code = code;
            return this;
        }

        public LoginResult execute() {
            if (code == null || code.isEmpty()) throw new IllegalArgumentException("No login code");
            String token = sha256(credentials.getClientId() + ":" + credentials.getClientSecret() + ":" + code);
            ISSUED.add(token);
            return new LoginResult(new Token(token));
        }
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
