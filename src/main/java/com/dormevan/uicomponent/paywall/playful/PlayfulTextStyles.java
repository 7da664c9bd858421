/*
 * Builds the Compose TextStyle values for the playful paywall and holds its default configuration
 * and the composition local that carries it. The four builders differ in font weight and in which
 * values the caller may set. Each makes a TextStyle from the given units and passes it through
 * withFontFamily. textStyle and textStyleVariant also take a bit mask that names which trailing
 * parameters to replace with defaults.
 */
package com.dormevan.uicomponent.paywall.playful;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.DefaultFontFamily;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class PlayfulTextStyles {
    /**
     * Fallback configuration with the placeholder name "App Name", the ALIGHT variant and zeroed
     * long fields.
     */
    public static final PlayfulConfiguration defaultConfiguration;
    /**
     * Static composition local read by the playful screens; PlayfulUiScreen passes its
     * configuration to it before composing its content.
     */
    public static final StaticProvidableCompositionLocal localConfiguration;

    static {
        PlayfulConfiguration playfulConfiguration = new PlayfulConfiguration("App Name", PlayfulVariant.ALIGHT, 0L, 0L, 0L, 4092);
        defaultConfiguration = playfulConfiguration;
        localConfiguration = new StaticProvidableCompositionLocal(PlayfulConfigurationKt$LocalPlayfulConfiguration$1.do_);
    }

    /**
     * Bit 2 replaces fontFamily with FontFamily.do_, bit 4 replaces j2 with TextUnit.for_, and bit
     * 8 replaces j3 with TextUnitKt.for_(0); bit 1 is never checked, so j is always used. For
     * example, i = 6 sets bits 2 and 4, so only j3 is kept from the caller.
     */
    public static TextStyle textStyle(long j, FontFamily fontFamily, long j2, long j3, int i) {
        if ((i & 2) != 0) {
            fontFamily = FontFamily.do_;
        }
        FontFamily fontFamily2 = fontFamily;
        if ((i & 4) != 0) {
            j2 = TextUnit.for_;
        }
        long j4 = j2;
        if ((i & 8) != 0) {
            j3 = TextUnitKt.for_(0);
        }
        return withFontFamily(new TextStyle(0L, j, FontWeight.protected_, new FontStyle(0), j3, 0, j4, 16646001), fontFamily2);
    }

    /**
     * Fixed form of the builder: the family is always FontFamily.do_ and the fourth-position unit
     * is always TextUnitKt.for_(0), so callers pass only j and j2.
     */
    public static TextStyle defaultFamilyTextStyle(long j, long j2) {
        DefaultFontFamily fontFamily = FontFamily.do_;
        long j3 = TextUnitKt.for_(0);
        return withFontFamily(new TextStyle(0L, j, FontWeight.strictfp_, new FontStyle(0), j3, 0, j2, 16646001), fontFamily);
    }

    /**
     * Same defaulting as textStyle; only the font weight differs.
     */
    public static TextStyle textStyleVariant(long j, FontFamily fontFamily, long j2, long j3, int i) {
        if ((i & 2) != 0) {
            fontFamily = FontFamily.do_;
        }
        FontFamily fontFamily2 = fontFamily;
        if ((i & 4) != 0) {
            j2 = TextUnit.for_;
        }
        long j4 = j2;
        if ((i & 8) != 0) {
            j3 = TextUnitKt.for_(0);
        }
        return withFontFamily(new TextStyle(0L, j, FontWeight.volatile_, new FontStyle(0), j3, 0, j4, 16646001), fontFamily2);
    }

    /**
     * Like defaultFamilyTextStyle, but the caller supplies j3 instead of it being fixed at
     * TextUnitKt.for_(0); j2 and j3 land in the same TextStyle slots as in textStyle.
     */
    public static TextStyle spacedDefaultFamilyTextStyle(long j, long j2, long j3) {
        DefaultFontFamily fontFamily = FontFamily.do_;
        return withFontFamily(new TextStyle(0L, j, FontWeight.interface_, new FontStyle(0), j3, 0, j2, 16646001), fontFamily);
    }

    // Applies the family only when the style does not set one yet.
    public static final TextStyle withFontFamily(TextStyle textStyle, FontFamily fontFamily) {
        // Every builder above ends here, so a family already present on the style is never
        // replaced by the default.
        if (textStyle.do_.case_ != null) {
            return textStyle;
        }
        return TextStyle.do_(0, 16777183, 0L, 0L, 0L, 0L, null, textStyle, fontFamily, null, null, null);
    }
}
