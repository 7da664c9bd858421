/*
 * Holds the six arguments the business card preview screen is opened with and rebuilds them from a
 * Bundle. fromBundle reads each key in turn, using a default when a key is absent and rejecting a
 * present but null value for the non-null arguments, then passes all six to the constructor.
 * equals, hashCode and toString compare by value, and libView is the only nullable field.
 */
package com.brivirel.scanner.businessCard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.scanner.screen.OpenFromScreen
import java.io.Serializable

class BusinessCardPreviewFragmentArgs(
    public val startIntent: String,
    public val documentPath: String,
    public val pageIndex: Int,
    public val openingFromShortcut: Boolean,
    public val fromScreen: OpenFromScreen,
    public val libView: String?
) : NavArgs {
  public override fun hashCode(): Int {
    var result = startIntent.hashCode()
    result = 31 * result + documentPath.hashCode()
    result = 31 * result + pageIndex
    result = 31 * result + openingFromShortcut.hashCode()
    result = 31 * result + fromScreen.hashCode()
    result = 31 * result + (libView?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String {
    return "BusinessCardPreviewFragmentArgs(startIntent=$startIntent, documentPath=$documentPath, " +
        "pageIndex=$pageIndex, openingFromShortcut=$openingFromShortcut, fromScreen=$fromScreen, " +
        "libView=$libView)"
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as BusinessCardPreviewFragmentArgs

    if (startIntent != other.startIntent) return false
    if (documentPath != other.documentPath) return false
    if (pageIndex != other.pageIndex) return false
    if (openingFromShortcut != other.openingFromShortcut) return false
    if (fromScreen != other.fromScreen) return false
    if (libView != other.libView) return false

    return true
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BusinessCardPreviewFragmentArgs {
      // This is set before any read so the bundle can unmarshal parcelable or serializable values
      // whose classes belong to this app, such as fromScreen.
      bundle.setClassLoader(BusinessCardPreviewFragmentArgs::class.java.classLoader)
      val __startIntent : String?
      if (bundle.containsKey("startIntent")) {
        __startIntent = bundle.getString("startIntent")
        if (__startIntent == null) {
          throw IllegalArgumentException("Argument \"startIntent\" is marked as non-null but was passed a null value.")
        }
      } else {
        __startIntent = "BusinessCard"
      }
      val __documentPath : String?
      if (bundle.containsKey("documentPath")) {
        __documentPath = bundle.getString("documentPath")
        if (__documentPath == null) {
          throw IllegalArgumentException("Argument \"documentPath\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing documentPath defaults to an empty string instead of failing.
        __documentPath = ""
      }
      val __pageIndex : Int
      if (bundle.containsKey("pageIndex")) {
        __pageIndex = bundle.getInt("pageIndex")
      } else {
        // An absent pageIndex becomes -1. getInt returns 0 rather than throwing when the stored
        // value is not an Int.
        __pageIndex = -1
      }
      val __openingFromShortcut : Boolean
      if (bundle.containsKey("openingFromShortcut")) {
        __openingFromShortcut = bundle.getBoolean("openingFromShortcut")
      } else {
        __openingFromShortcut = false
      }
      val __fromScreen : OpenFromScreen?
      if (bundle.containsKey("fromScreen")) {
        if (Parcelable::class.java.isAssignableFrom(OpenFromScreen::class.java) ||
            Serializable::class.java.isAssignableFrom(OpenFromScreen::class.java)) {
          // The stored value is cast to OpenFromScreen?, so a value of another type fails with
          // ClassCastException, and a null value is rejected just below. A missing key defaults to
          // OpenFromScreen.Camera.
          __fromScreen = bundle.get("fromScreen") as OpenFromScreen?
        } else {
          throw UnsupportedOperationException(OpenFromScreen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__fromScreen == null) {
          throw IllegalArgumentException("Argument \"fromScreen\" is marked as non-null but was passed a null value.")
        }
      } else {
        __fromScreen = OpenFromScreen.Camera
      }
      val __libView : String?
      if (bundle.containsKey("libView")) {
        // libView is the only argument allowed to be null, both when the key is absent and when it
        // is stored as null.
        __libView = bundle.getString("libView")
      } else {
        __libView = null
      }
      return BusinessCardPreviewFragmentArgs(__startIntent, __documentPath, __pageIndex,
          __openingFromShortcut, __fromScreen, __libView)
    }
  }
}
