// Stand-in for StravaZpot's unauthorised error (a plain sign-in stand-in; written from the project's callers).
package com.sweetzpot.stravazpot.common.api.exception;

public class StravaUnauthorizedException extends RuntimeException {
    public StravaUnauthorizedException(String message) {
        super(message);
    }
}
