// Stand-in for the colour picker library's ColorPickerView (com.github.dhaval2404:colorpicker, JitPack only): a plain view in the colour chooser's layout (nothing in the build sets or reads its colour).
package com.github.dhaval2404.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerView extends View {
    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
