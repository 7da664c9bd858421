/*
 * Holds a j_2 as its i_2 field; a null argument fails at construction through
 * Preconditions.checkNotNull.
 */
package com.google.mlkit.vision.barcode;

import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.vision.barcode.internal.i_2;
import com.google.mlkit.vision.barcode.internal.j_2;

public final class a_2 {

    public final i_2 do_;

    public a_2(j_2 delegate) {
        this.do_ = Preconditions.checkNotNull(delegate);
    }
}
