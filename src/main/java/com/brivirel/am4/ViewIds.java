package com.brivirel.am4;

/**
 * View resource ids; they must match the app's compiled resource layouts.
 */
public abstract class ViewIds {
    public static final int btnLeft = 2131362189;
    public static final int btnRight = 2131362193;
    public static final int root = 2131363357;
    public static final int tvMessage = 2131363746;
    public static final int tvTitle = 2131363748;
}
