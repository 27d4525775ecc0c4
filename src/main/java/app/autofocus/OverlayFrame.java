/*
 * Immutable value that holds a list of codes together with the source width and height they belong
 * to. It compares field by field, hashes the same fields and builds a readable string.
 */
package app.autofocus;

import java.util.List;

import app.util.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayFrame {
   public final List codes;
   public final int srcH;
   public final int srcW;

   public OverlayFrame(List codes, int srcW, int srcH) {
      this.codes = codes;
      this.srcW = srcW;
      this.srcH = srcH;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OverlayFrame)) {
         return false;
      } else {
         OverlayFrame frame = (OverlayFrame)other;
         // Intrinsics.areEqual counts two null lists as equal, so the list test does not throw
         // when codes is null.
         if (!Intrinsics.areEqual(this.codes, frame.codes)) {
            return false;
         } else if (this.srcW != frame.srcW) {
            return false;
         } else {
            return this.srcH == frame.srcH;
         }
      }
   }

   public final int hashCode() {
      // Each step reads only codes, srcW and srcH, the fields that equals compares, so equal
      // frames get equal hashes.
      int hash = this.codes.hashCode() * 31;
      hash = HashCombiner.combineInt(this.srcW, hash, 31);
      // Integer.hashCode returns srcH itself, so srcH is added unchanged.
      return Integer.hashCode(this.srcH) + hash;
   }

   public final String toString() {
      List codes = this.codes;
      return "OverlayFrame(codes=" + codes + ", srcW=" + this.srcW + ", srcH=" + this.srcH + ")";
   }
}
