/*
 * Empty abstract class with no members; ExperimentsTitleItem extends it.
 */
package com.dormevan.experiments.secretmenu.items.experiments;

public abstract class ExperimentsItem
{
}
