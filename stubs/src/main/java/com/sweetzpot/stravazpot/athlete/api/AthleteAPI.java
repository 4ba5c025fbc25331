// Stand-in for StravaZpot's AthleteAPI (a plain sign-in stand-in; written from the project's callers).
package com.sweetzpot.stravazpot.athlete.api;

import com.sweetzpot.stravazpot.athlete.model.Athlete;
import com.sweetzpot.stravazpot.authenticaton.api.AuthenticationAPI;
import com.sweetzpot.stravazpot.common.api.StravaConfig;
import com.sweetzpot.stravazpot.common.api.exception.StravaUnauthorizedException;

/** Answers the current athlete for a token that AuthenticationAPI issued, and unauthorised for any other. */
public class AthleteAPI {
    private final StravaConfig config;

    public AthleteAPI(StravaConfig config) {
        this.config = config;
    }

    public AthleteRequest retrieveCurrentAthlete() {
        return new AthleteRequest(config.getToken());
    }

    public static class AthleteRequest {
        private final String token;

        AthleteRequest(String token) {
            this.token = token;
        }

        public Athlete execute() {
            if (!AuthenticationAPI.hasIssued(token)) throw new StravaUnauthorizedException("Authorization Error");
            return new Athlete();
        }
    }
}
