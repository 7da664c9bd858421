/*
 * Holds the main privacy request address and the addresses to copy on it.
 */
package com.dormevan.customersupport.models

data class EmailTargets(val privacyRequestEmail: String, val privacyRequestEmailCC: List<String>)
