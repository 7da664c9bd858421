/*
 * Immutable value holding one description resource id, with equality and hash depending on that id
 * alone.
 */
package com.brivirel.scanner.view;

public final class Page2 {
   public final int descriptionResId;

   public Page2(int descriptionResId) {
      this.descriptionResId = descriptionResId;
   }

   @Override
   public final String toString() {
      // The label printed is Page, not the class name Page2, so id 5 shows as
      // "Page(descriptionResId=5)".
      return new StringBuilder("Page(descriptionResId=").append(this.descriptionResId).append(")").toString();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Page2)) {
         return false;
      } else {
         Page2 page = (Page2)other;
         return this.descriptionResId == page.descriptionResId;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.descriptionResId);
   }
}
