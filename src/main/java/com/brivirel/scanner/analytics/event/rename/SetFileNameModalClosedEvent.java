/*
 * Builds the "Set File Name Modal Closed" event from the dialog source, the file type, the closing
 * action and an optional flag. buildParams assembles the parameters: three entries every time,
 * plus "Default Name Changed" only when the flag is non-null. Source and file type use the
 * package-level RenameDialogSource and FileType enums, while Action is nested here.
 */
package com.brivirel.scanner.analytics.event.rename;

import kotlin.TuplesKt;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

import java.util.Map;

import kotlin.collections.MapsKt;


public final class SetFileNameModalClosedEvent extends BaseScannerEvent {

    public static final Companion companion = new Companion();

    public SetFileNameModalClosedEvent(RenameDialogSource source,
                                       FileType fileType,
                                       Action action,
                                       Boolean isDefaultNameChanged) {

        super("Set File Name Modal Closed", buildParams(source, fileType, action, isDefaultNameChanged));
    }

    // The optional flag has to be added to the map before it is handed to the super constructor.
    private static Map<String, String> buildParams(RenameDialogSource source,
                                                   FileType fileType,
                                                   Action action,
                                                   Boolean isDefaultNameChanged) {
        // The map must be mutable because the optional entry may be put into it afterwards, which
        // leaves it with three or four keys.
        Map<String, String> map = MapsKt.mutableMapOf(
                TuplesKt.to("Source", source.getValue()),
                TuplesKt.to("File Type", fileType.getValue()),
                TuplesKt.to("Action", action.getValue())
        );
        // Boolean.toString turns TRUE into "true" and FALSE into "false"; a null flag leaves the
        // key out entirely.
        if (isDefaultNameChanged != null)
            map.put("Default Name Changed", isDefaultNameChanged.toString());
        return map;
    }

    /**
     * Cancel and Create are sent under "Action" with labels identical to their constant names.
     */
    public enum Action {
        Cancel("Cancel"),
        Create("Create");

        private final String value;

        Action(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
