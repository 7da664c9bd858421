/*
 * Empty marker interface that declares no methods.
 */
package app.consent.viewholder;

public interface ItemAction {
}
