/*
 * Empty interface that declares no methods for implementers to provide.
 */
package app.consent.viewholder;

public interface ListCallback {
}
