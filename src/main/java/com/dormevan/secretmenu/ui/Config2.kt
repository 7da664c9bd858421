/*
 * Holds the gesture settings for normal and developer modes; toString labels them Config.
 */
package com.dormevan.secretmenu.ui

data class Config2(val normal: GestureConfig, val developer: GestureConfig) {
    override fun toString(): String = "Config(normal=$normal, developer=$developer)"
}
