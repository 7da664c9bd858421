// Stand-in for the colour picker library's ColorPickerView (com.github.dhaval2404:colorpicker, JitPack only): a plain view in the colour chooser's layout that keeps the colour the chooser's buttons set and read (the fragment's last own colour); it draws no palette, so it offers no other colour.
package com.github.dhaval2404.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerView extends View {
    private int color;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
