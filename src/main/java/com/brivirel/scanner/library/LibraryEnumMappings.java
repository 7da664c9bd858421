/*
 * Builds lookup tables from enum ordinals to fixed case numbers for seven enums: limit variant,
 * import options, password action, sort order, item variant, library mode and library mode name.
 * Each table is filled once in the static initializer. A switch can index a table with
 * value.ordinal() and get a 1-based case number that does not depend on the order in which the
 * enum declares its constants.
 */
package com.brivirel.scanner.library;

import com.brivirel.scanner.abTest.LibraryModeName;
import com.brivirel.scanner.documents.itemVariant.ItemVariant;
import com.brivirel.scanner.documents.libSort.LibrarySortOrder;
import com.brivirel.scanner.library.dialog.libraryOptions.LibraryImportOptions;
import com.brivirel.scanner.limits.LimitVariant;
import com.brivirel.scanner.password.PasswordAction;

/**
 * Declared abstract and has only static members; it is used only through its fields.
 */
public abstract class LibraryEnumMappings {

    /**
     * Each array has one slot per constant of its enum, indexed by ordinal; 0 means no case number
     * was assigned.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$limits$LimitVariant;
    public static final int[] $SwitchMap$com$brivirel$scanner$library$dialog$libraryOptions$LibraryImportOptions;
    public static final int[] $SwitchMap$com$brivirel$scanner$password$PasswordAction;
    public static final int[] $SwitchMap$com$brivirel$scanner$documents$libSort$LibrarySortOrder;
    public static final int[] $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant;
    public static final int[] $SwitchMap$com$brivirel$scanner$library$Library$Mode;
    public static final int[] $SwitchMap$com$brivirel$scanner$abTest$LibraryModeName;

    static {
        // Sized from values().length, so any constant not listed below keeps 0, which matches no
        // assigned case.
        int[] limitVariants = new int[LimitVariant.values().length];
        // Each assignment sits in its own try. A NoSuchFieldError for a missing constant then
        // leaves only that slot at 0 instead of failing class initialization, and the following
        // assignments still run.
        try {
            // Case numbers follow the listing order, not the ordinals: FileLimit 1, ScanLimit 2,
            // ImportLimit 3, None 4. If ImportLimit had ordinal 0, slot 0 would hold 3.
            limitVariants[LimitVariant.FileLimit.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            limitVariants[LimitVariant.ScanLimit.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            limitVariants[LimitVariant.ImportLimit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            limitVariants[LimitVariant.None.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$limits$LimitVariant = limitVariants;
        // Import options map FILES, PHOTOS, SCREENSHOTS and CAMERA to cases 1 through 4.
        int[] importOptions = new int[LibraryImportOptions.values().length];
        try {
            importOptions[LibraryImportOptions.FILES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            importOptions[LibraryImportOptions.PHOTOS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            importOptions[LibraryImportOptions.SCREENSHOTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            importOptions[LibraryImportOptions.CAMERA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$library$dialog$libraryOptions$LibraryImportOptions = importOptions;
        // Password actions map UNBLOCK, DELETE, EXPORT and OPEN to cases 1 through 4.
        int[] passwordActions = new int[PasswordAction.values().length];
        try {
            passwordActions[PasswordAction.UNBLOCK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            passwordActions[PasswordAction.DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            passwordActions[PasswordAction.EXPORT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            passwordActions[PasswordAction.OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$password$PasswordAction = passwordActions;
        // Sort order has only two cases, AzName 1 and LastModifiedDate 2; any other constant stays
        // 0.
        int[] sortOrders = new int[LibrarySortOrder.values().length];
        try {
            sortOrders[LibrarySortOrder.AzName.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sortOrders[LibrarySortOrder.LastModifiedDate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$documents$libSort$LibrarySortOrder = sortOrders;
        // Item variant has two cases, FULL 1 and COMPACT 2.
        int[] itemVariants = new int[ItemVariant.values().length];
        try {
            itemVariants[ItemVariant.FULL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemVariants[ItemVariant.COMPACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant = itemVariants;
        // Library$Mode maps DEFAULT, SEARCH, EDIT and NONE to cases 1 through 4.
        int[] modes = new int[Library$Mode.values().length];
        try {
            modes[Library$Mode.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[Library$Mode.SEARCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[Library$Mode.EDIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modes[Library$Mode.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$library$Library$Mode = modes;
        // LibraryModeName uses three cases: Default 1, OneButton 2, TwoButton 3.
        int[] modeNames = new int[LibraryModeName.values().length];
        try {
            modeNames[LibraryModeName.Default.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeNames[LibraryModeName.OneButton.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeNames[LibraryModeName.TwoButton.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$abTest$LibraryModeName = modeNames;
    }
}
