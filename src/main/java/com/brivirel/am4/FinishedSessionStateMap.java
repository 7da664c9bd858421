/*
 * Maps each AmSessionState ordinal to a case number, READY to 1 and FINISHED to 2, with every
 * other state left at 0.
 */
package com.brivirel.am4;

public abstract class FinishedSessionStateMap {
    public static final int[] $SwitchMap$com$brivirel$am4$AmSessionState;

    static {
        int[] is = new int[AmSessionState.values().length];
        try {
            // A missing constant throws NoSuchFieldError, which is caught so its slot simply stays
            // 0.
            is[AmSessionState.READY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AmSessionState.FINISHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$am4$AmSessionState = is;
    }
}
