// Stand-in for StravaZpot's login result (a plain sign-in stand-in; written from the project's callers).
package com.sweetzpot.stravazpot.authenticaton.model;

public class LoginResult {
    private final Token token;

    public LoginResult(Token token) {
        this.token = token;
    }

    public Token getToken() { return token; }
}
