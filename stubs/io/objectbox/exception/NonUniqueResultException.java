// Stand-in for ObjectBox's NonUniqueResultException.
package io.objectbox.exception;

public class NonUniqueResultException extends RuntimeException {
    public NonUniqueResultException(String message) {
        super(message);
    }
}
