/*
 * Exposes every constant of the GPUImage Rotation enum as one shared Kotlin EnumEntries list.
 */
package com.brivirel.scanner.editor.viewModel;

import jp.co.cyberagent.android.gpuimage.util.Rotation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class RotationEntries {

    public static final EnumEntries<Rotation> rotations = EnumEntriesKt.enumEntries(Rotation.values());
}
