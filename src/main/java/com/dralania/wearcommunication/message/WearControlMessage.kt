/*
 * Closed set of three GET_ commands that carry no payload of their own.
 */
package com.dralania.wearcommunication.message

enum class WearControlMessage {
    GET_USER_SETTINGS,
    GET_HAS_TRAINING_PLAN,
    GET_TRAINING_PLAN,
}
