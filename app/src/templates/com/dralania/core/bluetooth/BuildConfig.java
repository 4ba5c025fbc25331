package com.dralania.core.bluetooth;

/**
 * Written from a template at build time; FLAVOR is the Maven property flavor ("sim" builds use
 * the simulated sensor).
 */
public final class BuildConfig {
    public static final String FLAVOR = "${flavor}";
}
