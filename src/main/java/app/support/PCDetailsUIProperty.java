/*
 * Holds color strings and nested text, link and back-icon style objects and prints them in
 * toString. Each style field starts as a fresh default object. The color strings stay null until
 * set, and toString then shows them as 'null'.
 */
package app.support;

public final class PCDetailsUIProperty {

    public String extraValue;
    public String backgroundColor;
    public String toggleThumbColorOn;
    public String lineBreakColor;
    public String toggleThumbColorOff;
    public String toggleTrackColor;

    /**
     * toString calls toString on each style object, so setting one of these non-final fields to
     * null makes toString throw.
     */
    public CalendarItemStyle summaryTitleTextProperty = new CalendarItemStyle();
    public CalendarItemStyle summaryTitleTextProperty2 = new CalendarItemStyle();
    public CalendarItemStyle summaryTitleDescriptionTextProperty = new CalendarItemStyle();
    public CalendarItemStyle consentTitleTextProperty = new CalendarItemStyle();
    public CalendarItemStyle legitInterestTitleTextProperty = new CalendarItemStyle();
    public CalendarItemStyle alwaysActiveTextProperty = new CalendarItemStyle();
    public ShaderProgram sdkListLinkProperty = new ShaderProgram();
    public ShaderProgram vendorListLinkProperty = new ShaderProgram();
    public ShaderProgram fullLegalTextLinkProperty = new ShaderProgram();
    /**
     * Final, unlike the other style fields, so it always refers to the object created here.
     */
    public final ConsentState backIconProperty = new ConsentState(0);

    @Override
    public final String toString() {
        return "OTPCDetailsUIProperty{" +
                "backgroundColor='" + backgroundColor + '\'' +
                ", lineBreakColor='" + lineBreakColor + '\'' +
                ", toggleThumbColorOn='" + toggleThumbColorOn + '\'' +
                ", toggleThumbColorOff='" + toggleThumbColorOff + '\'' +
                ", toggleTrackColor='" + toggleTrackColor + '\'' +
                ", summaryTitleTextProperty=" + summaryTitleTextProperty.toString() +
                ", summaryTitleDescriptionTextProperty=" + summaryTitleDescriptionTextProperty.toString() +
                ", consentTitleTextProperty=" + consentTitleTextProperty.toString() +
                ", legitInterestTitleTextProperty=" + legitInterestTitleTextProperty.toString() +
                ", alwaysActiveTextProperty=" + alwaysActiveTextProperty.toString() +
                ", sdkListLinkProperty=" + sdkListLinkProperty.toString() +
                ", vendorListLinkProperty=" + vendorListLinkProperty.toString() +
                ", fullLegalTextLinkProperty=" + fullLegalTextLinkProperty.toString() +
                ", backIconProperty=" + backIconProperty.toString() +
                '}';
    }
}
