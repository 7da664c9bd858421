package com.brivirel.scanner.basescanner.view

/**
 * What TimerView holds for the end of its countdown; the countdown's listener (MultiActionAnimatorListener, kind 1) runs
 * the ConsentCallback's action that setTimerListener wraps.
 */
interface TimerListener
