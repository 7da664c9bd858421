/*
 * True only when neither argument is true; null counts as not true, so (null, false) gives true.
 */
package com.brivirel.scanner.camera

object NeitherTrue : (Boolean?, Boolean?) -> Boolean {
    override fun invoke(left: Boolean?, right: Boolean?): Boolean =
        left != true && right != true
}
