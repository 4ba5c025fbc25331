// Stand-in for StravaZpot's approval prompt (a plain sign-in stand-in; written from the project's callers).
package com.sweetzpot.stravazpot.authenticaton.api;

public enum ApprovalPrompt {
    FORCE
}
