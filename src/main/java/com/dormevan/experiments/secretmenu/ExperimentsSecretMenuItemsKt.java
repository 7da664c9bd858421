/*
 * Adds an experiments submenu at developer visibility. registerExperimentsItems reads the labels
 * from resources and builds two segmentation action items that differ only in the boolean given to
 * SegmentationAction. It places them after a custom "Set experiments" screen whose content is
 * built from both repositories. The submenu lists the screen first, then exclude, then reset.
 */
package com.dormevan.experiments.secretmenu;

import android.content.Context;

import com.dormevan.experiments.ExperimentsRepositoryImpl;
import com.dormevan.experiments.repository.impl.FavouriteExperimentRepositoryImpl;
import com.dormevan.oracle.OracleService;
import com.dormevan.oracle.StringIds;
import com.dormevan.secretmenu.SecretMenu;
import com.dormevan.secretmenu.SecretMenuImpl;
import com.dormevan.secretmenu.domain.SecretMenuActionItem;
import com.dormevan.secretmenu.domain.SecretMenuCustomScreen;
import com.dormevan.secretmenu.domain.SecretMenuItem;
import com.dormevan.secretmenu.domain.SecretMenuMenu;

public abstract class ExperimentsSecretMenuItemsKt {
    
    /**
     * menu must be a SecretMenuImpl at run time, because the method casts it before adding the
     * submenu; any other SecretMenu implementation makes that cast throw ClassCastException.
     */
    public static final void registerExperimentsItems(final SecretMenu menu,
                                                      final Context context, final OracleService oracleService,
                                                      final ExperimentsRepositoryImpl experimentsRepository,
                                                      final FavouriteExperimentRepositoryImpl favouriteRepository) {
        final SecretMenu.Visibility visibility = SecretMenu.Visibility.DEVELOPER;
        // Labels are resolved once, while this method runs, so they reflect the context's
        // resources at registration time, not at display time.
        final String experimentsItem = context.getString(StringIds.experiments_item);
        // The exclude action passes false and the reset action passes true as the third
        // SegmentationAction argument; both share the same oracleService and context.
        final SecretMenuItem excludeSegmentationItem = new SecretMenuActionItem(
                context.getString(StringIds.experiments_exclude_segmentation_item), "\ud83e\uddea", null,
                new SegmentationAction(oracleService, context, false));
        final SecretMenuItem resetSegmentationItem = new SecretMenuActionItem(
                context.getString(StringIds.experiments_reset_segmentation_item), "\ud83e\uddea", null,
                new SegmentationAction(oracleService, context, true));
        ((SecretMenuImpl) menu).addItem(visibility, new SecretMenuMenu(java.util.Arrays.asList(
                new SecretMenuItem[]{new SecretMenuCustomScreen("Set experiments", "\ud83d\udd2c", null,
                                                                ExperimentsSecretMenuItemsProviderKt.experimentsScreenContent(
                                                                                                 experimentsRepository,
                                                                                                 favouriteRepository)),
                        excludeSegmentationItem, resetSegmentationItem}),
                                                           experimentsItem));
    }
}
