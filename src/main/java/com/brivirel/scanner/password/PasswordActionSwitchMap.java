/*
 * Builds a lookup array indexed by PasswordAction ordinal, so a switch can use the numbers 1 to 4,
 * which stay fixed even if the enum constants are reordered.
 */
package com.brivirel.scanner.password;

// Maps PasswordAction constants to switch case indexes
public abstract class PasswordActionSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$password$PasswordAction;

    static {
        // Unlisted constants keep 0, and each NoSuchFieldError from a constant absent at runtime
        // is caught so the other entries still fill.
        int[] is = new int[PasswordAction.values().length];
        try {
            is[PasswordAction.OPEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PasswordAction.DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PasswordAction.EXPORT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[PasswordAction.UNBLOCK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$password$PasswordAction = is;
    }
}
