/*
 * Builds an array indexed by ShareDocumentEvent$Receiver ordinal that gives each of eleven
 * receiver constants a case number from 1 to 11, in the order they are assigned.
 */
package com.brivirel.scanner.export.singleFile;

import com.brivirel.scanner.analytics.event.ShareDocumentEvent$Receiver;

// Case indices for switches over ShareDocumentEvent$Receiver.
public abstract class SingleShareReceiverMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$analytics$event$ShareDocumentEvent$Receiver;

    static {
        // The array is sized from values(), so an ordinal never runs past the end. Constants that
        // are not listed read 0 and fall to a switch's default.
        int[] receiverMap = new int[ShareDocumentEvent$Receiver.values().length];
        // Each assignment sits in its own try block. A constant missing at run time throws
        // NoSuchFieldError, which skips only its own entry.
        try {
            receiverMap[ShareDocumentEvent$Receiver.GoogleDrive.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            receiverMap[ShareDocumentEvent$Receiver.MailMySelf.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            receiverMap[ShareDocumentEvent$Receiver.Mail.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            receiverMap[ShareDocumentEvent$Receiver.WeChat.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            receiverMap[ShareDocumentEvent$Receiver.QQ.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            receiverMap[ShareDocumentEvent$Receiver.Gallery.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            receiverMap[ShareDocumentEvent$Receiver.Pdf.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            receiverMap[ShareDocumentEvent$Receiver.Print.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            receiverMap[ShareDocumentEvent$Receiver.More.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            receiverMap[ShareDocumentEvent$Receiver.ShareSheet.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            receiverMap[ShareDocumentEvent$Receiver.ShareZip.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every entry is written, inside static initialization.
        // The JVM finishes that initialization before any other thread can read the field.
        $SwitchMap$com$brivirel$scanner$analytics$event$ShareDocumentEvent$Receiver = receiverMap;
    }
}
