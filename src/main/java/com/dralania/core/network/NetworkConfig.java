package com.dralania.core.network;

class NetworkConfig {
    /**
     * The system properties dralania.serviceEndpoint and dralania.elevationEndpoint point these at
     * another server; the values given here are the defaults.
     */
    final static String SERVICE_ENDPOINT = System.getProperty("dralania.serviceEndpoint", "https://service.example/");
    final static String ELEVATION_SERVICE_ENDPOINT = System.getProperty("dralania.elevationEndpoint", "https://api.open-elevation.com/");

    /**
     * All three timeouts are in seconds.
     */
    final static int CONNECT_TIMEOUT = 35; //in seconds
    final static int READ_TIMEOUT = 35;
    final static int WRITE_TIMEOUT = 35;
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    final static int CACHE_SIZE = 10 * 1024 * 1024; // 10 MB.
    final static String ENDPOINT_PREFIX = "";
    final static String ELEVATION_ENDPOINT_PREFIX = "api/v1/";
}
