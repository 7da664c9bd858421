/*
 * Empty abstract base with no members; it holds no configuration state itself.
 */
package com.brivirel.am4.configuration;

public abstract class AmConfigurationBase
{
}
