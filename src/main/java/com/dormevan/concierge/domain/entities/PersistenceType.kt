/*
 * Declares exactly three persistence options; any exhaustive `when` over it must handle each one.
 */
package com.dormevan.concierge.domain.entities

enum class PersistenceType{

    BACKUP,
    NON_BACKUP,
    NOT_PERSISTED,
}
