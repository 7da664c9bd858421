/*
 * Declares an empty final class with no members.
 */
package app.model;

public final class Reserved {
}
