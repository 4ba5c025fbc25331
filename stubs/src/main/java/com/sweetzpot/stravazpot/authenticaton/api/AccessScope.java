// Stand-in for StravaZpot's access scope (a plain sign-in stand-in; written from the project's callers).
package com.sweetzpot.stravazpot.authenticaton.api;

public enum AccessScope {
    WRITE
}
