/*
 * A fixed set of sign-in screen strings with no fields. Equality, hashing and the string form are
 * all constants, so every instance behaves the same.
 */
package app.autofocus;

import kotlin.jvm.internal.Intrinsics;

public final class QrScanLabels {
   /**
    * Each comparison below pairs a literal with itself and cannot fail. The method therefore
    * returns true for any QrScanLabels argument and false for null or any other type.
    */
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof QrScanLabels)) {
         return false;
      } else if (!Intrinsics.areEqual("Sign in", "Sign in")) {
         return false;
      } else if (!Intrinsics.areEqual("Sign in", "Sign in")) {
         return false;
      } else if (!Intrinsics.areEqual("Camera access is needed to scan the setup code", "Camera access is needed to scan the setup code")) {
         return false;
      } else if (!Intrinsics.areEqual("Grant camera access", "Grant camera access")) {
         return false;
      } else if (!Intrinsics.areEqual("Enter code manually", "Enter code manually")) {
         return false;
      } else if (!Intrinsics.areEqual("Use camera instead", "Use camera instead")) {
         return false;
      } else if (!Intrinsics.areEqual("Enter the device code", "Enter the device code")) {
         return false;
      } else if (!Intrinsics.areEqual("Code", "Code")) {
         return false;
      } else if (!Intrinsics.areEqual("PIN", "PIN")) {
         return false;
      } else if (!Intrinsics.areEqual("Point the camera at the QR code shown in the admin panel", "Point the camera at the QR code shown in the admin panel")) {
         return false;
      } else if (!Intrinsics.areEqual("This code needs a PIN", "This code needs a PIN")) {
         return false;
      } else if (!Intrinsics.areEqual("Wrong PIN", "Wrong PIN")) {
         return false;
      } else if (!Intrinsics.areEqual("This code expired", "This code expired")) {
         return false;
      } else if (!Intrinsics.areEqual("Code not found", "Code not found")) {
         return false;
      } else {
         return Intrinsics.areEqual("Code %s isn't linked to an account yet", "Code %s isn't linked to an account yet");
      }
   }

   /**
    * The string names fifteen labels, for example codeLabel=Code and pinLabel=PIN. The
    * notConnected entry keeps its %s placeholder unfilled.
    */
   public final String toString() {
      return "QrScanLabels(title=Sign in, submit=Sign in, cameraPermNeeded=Camera access is needed to scan the setup code, grantPermission=Grant camera access, enterManually=Enter code manually, useScanner=Use camera instead, enterCodeTitle=Enter the device code, codeLabel=Code, pinLabel=PIN, alignHint=Point the camera at the QR code shown in the admin panel, pinRequired=This code needs a PIN, invalidPin=Wrong PIN, expired=This code expired, notFound=Code not found, notConnected=Code %s isn't linked to an account yet)";
   }

   /**
    * A constant hash agrees with equals: all instances compare equal, so they must share one hash.
    */
   public final int hashCode() {
      return 230010962;
   }
}
