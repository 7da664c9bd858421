// Stand-in for Play In-App Review's ReviewInfo (not served): the handle of one requested review flow.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
