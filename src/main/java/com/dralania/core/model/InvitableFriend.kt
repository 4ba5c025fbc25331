/*
 * Pairs a friend's name with an email address, and both must be given and non-null.
 */
package com.dralania.core.model

data class InvitableFriend(
    var name: String,
    var email: String
)
