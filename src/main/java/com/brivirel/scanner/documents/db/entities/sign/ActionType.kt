/*
 * Command kinds for stored path actions; MOVE is each subclass's default.
 */
package com.brivirel.scanner.documents.db.entities.sign

enum class ActionType {
    MOVE, LINE, QUAD
}
