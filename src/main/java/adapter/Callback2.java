/*
 * Contract for a callback that takes no arguments and returns nothing.
 */
package adapter;

public interface Callback2 {
    void execute();
}
