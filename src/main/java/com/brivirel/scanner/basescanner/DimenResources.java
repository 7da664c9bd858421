/*
 * Holds dimension resource ids for the scanner screens as static int constants. Fixed literals are
 * mixed with references to the app module's R.dimen for some timer button values and the timer
 * counter shadow.
 */
package com.brivirel.scanner.basescanner;

public abstract class DimenResources {
    /**
     * Each literal must equal the id the build assigns to that dimension; if the resource set
     * changes, a literal can silently resolve to a different dimension.
     */
    public static final int activity_vertical_margin = 2131165271;
    public static final int between_page_preview_padding = 2131165324;
    public static final int bounds_detector_border_width = 2131165337;
    /**
     * Taken from R.dimen, so this entry follows the generated table instead of a fixed number.
     */
    public static final int bounds_detector_button_timer_active_circle_padding = com.brivirel.scanner.app.R.dimen.bounds_detector_button_timer_active_circle_padding;
    public static final int bounds_detector_button_timer_size = 2131165339;
    public static final int bounds_detector_button_timer_stroke_width = com.brivirel.scanner.app.R.dimen.bounds_detector_button_timer_stroke_width;
    public static final int bounds_detector_button_timer_text_size = com.brivirel.scanner.app.R.dimen.bounds_detector_button_timer_text_size;
    public static final int bounds_detector_document_page_height = 2131165342;
    public static final int bounds_detector_document_page_horizontal_margin = 2131165343;
    public static final int bounds_detector_document_page_vertical_empty = 2131165344;
    public static final int bounds_detector_document_page_vertical_margin = 2131165345;
    public static final int bounds_detector_document_page_width = 2131165346;
    public static final int camera_page_rounded_corners = 2131165353;
    public static final int camera_scan_mode_switcher_height = 2131165354;
    public static final int camera_timer_counter_shadow_radius = com.brivirel.scanner.app.R.dimen.camera_timer_counter_shadow_radius;
    public static final int crop_zoom_stroke_width = 2131165382;
    public static final int end_page_padding = 2131165442;
    public static final int page_padding = 2131166321;
    public static final int start_page_padding = 2131166475;
    public static final int activity_horizontal_margin = 2131165270;
}
