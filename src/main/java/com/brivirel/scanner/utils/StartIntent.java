/*
 * Lists four start targets as plain constants without data or behavior.
 */
package com.brivirel.scanner.utils;

public enum StartIntent {
    Camera,
    Library,
    Document,
    BusinessCard;
}
