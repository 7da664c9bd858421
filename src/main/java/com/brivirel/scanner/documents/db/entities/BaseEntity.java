/*
 * Declares an empty abstract class with no fields or methods; it cannot be instantiated directly.
 */
package com.brivirel.scanner.documents.db.entities;

public abstract class BaseEntity {
}
