// Stand-in for StravaZpot's access token (a plain sign-in stand-in; written from the project's callers).
package com.sweetzpot.stravazpot.authenticaton.model;

public class Token {
    private final String value;

    public Token(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
