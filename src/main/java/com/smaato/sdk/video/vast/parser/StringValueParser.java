/*
 * Converts an attribute string into a typed value, with the selector picking the conversion. The
 * options are the companion-ads required value, a media-file attribute, an int, a boolean, a
 * float, text, a creative type, or a tracking event for any other selector. Integer.parseInt and
 * Float.parseFloat throw NumberFormatException on bad text such as "12px", and that exception
 * propagates out of apply.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.CheckedFunction;

public final class StringValueParser implements CheckedFunction {
    // Chooses which conversion is applied to the string.
    public final int selector;

    public StringValueParser(int i) {
        this.selector = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.selector;
        String str = (String) obj;
        switch (i) {
            case 0:
                return CompanionAdsParser.parseRequired(str);
            case 1:
                return MediaFileParser.parseAttributeValue(str);
            case 2:
                // The result is boxed to Integer, which fits the Integer cast in
                // CreativeBuilderSetter's sequence branch: "3" gives 3, but " 3" throws because
                // parseInt does not trim.
                return Integer.parseInt(str);
            case 3:
                return RegistryXmlParser.parseBoolean(str);
            case 4:
                // Float.parseFloat trims whitespace, so " 1.5" gives 1.5f, boxed for the Float
                // setters.
                return Float.parseFloat(str);
            case 5:
                return RegistryXmlParser.parseText(str);
            case 6:
                return StaticResourceParser.parseCreativeType(str);
            default:
                return TrackingParser.parseEvent(str);
        }
    }
}
