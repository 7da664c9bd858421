package com.brivirel.android.trigger;

import java.util.ArrayList;

import kotlin.coroutines.i_2;

import kotlinx.coroutines.b0;
import kotlinx.coroutines.m0;

public abstract class AbstractTrigger implements b0 {
    /**
     * One static list, shared by every subclass.
     */
    public static final ArrayList triggers = new ArrayList();
    public static final i_2 context = m0.for_.plus(com.google.firebase.b.if_());
}
