// Stand-in for StravaZpot's athlete (a plain sign-in stand-in; written from the project's callers; holds no user data).
package com.sweetzpot.stravazpot.athlete.model;

public class Athlete {
}
