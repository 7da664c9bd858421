/*
 * String resource ids for the scanner's messages and formats, all fixed literals. allow_access and
 * launch_settings label the permission button, and error_no_activity_for_action is used when
 * opening settings fails.
 */
package com.brivirel.scanner.basescanner;

public abstract class StringResources {
    public static final int camera_perm_denied_text = 2132017330;
    public static final int camera_perm_denied_title = 2132017331;
    public static final int card_name_format = 2132017354;
    public static final int document_date_format = 2132017450;
    public static final int document_name_format = 2132017451;
    public static final int error_scanning = 2132017484;
    public static final int install_full_app = 2132017671;
    public static final int scanner_notification_message_couldn_detect = 2132018302;
    public static final int scanner_notification_message_do_not_move = 2132018303;
    public static final int scanner_notification_message_hold_still = 2132018304;
    public static final int scanner_notification_message_hold_still_capturing = 2132018305;
    public static final int scanner_notification_message_looking_document = 2132018306;
    public static final int scanner_notification_message_move_closer = 2132018307;
    public static final int scanner_notification_message_processing = 2132018308;
    public static final int scanner_notification_message_put_document = 2132018309;
    public static final int scanner_notification_message_scan_manually = 2132018310;
    /**
     * These ids go straight to TextView.setText(int) and similar calls, so each one must be a real
     * string id in the built app, or the lookup throws Resources.NotFoundException.
     */
    public static final int allow_access = 2132017269;
    public static final int launch_settings = 2132017684;
    public static final int file_date_format = 2132017593;
    public static final int error_no_activity_for_action = 2132017483;
}
