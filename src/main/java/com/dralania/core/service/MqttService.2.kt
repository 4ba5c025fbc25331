package com.dralania.core.service

private const val TOPIC = "iot-2/evt/status/fmt/json"
private const val HOST_POSTFIX = ".messaging.internetofthings.ibmcloud.com"
private const val PROTOCOL_PREFIX = "ssl://"
private const val PORT = 8883
private const val USERNAME = "use-token-auth"
private const val CONNECT_TIMEOUT = 10000
private const val PUBLISH_TIMEOUT = 5000
