/*
 * Interface with no members that ExperimentsEmptyItem implements as a type tag.
 */
package com.dormevan.experiments.secretmenu.items.experiments;

public interface ExperimentsItemMarker
{
}
