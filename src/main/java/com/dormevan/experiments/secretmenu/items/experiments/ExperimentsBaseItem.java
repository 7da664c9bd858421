/*
 * Empty abstract class with no members; ExperimentsFooterItem is its subclass.
 */
package com.dormevan.experiments.secretmenu.items.experiments;

public abstract class ExperimentsBaseItem
{
}
