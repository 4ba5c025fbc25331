package com.dralania.core.model

/**
 * Medication class
 */

data class Medication (var name: String = "")
