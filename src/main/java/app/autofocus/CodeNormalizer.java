/*
 * Normalizes a scanned or typed code string. When trimInput is true it strips surrounding
 * whitespace; otherwise it returns the code field of the LoginLinkParser.parse result.
 */
package app.autofocus;

import app.auth.LoginLinkParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class CodeNormalizer extends Lambda implements Function1 {
   public final boolean trimInput;

   public CodeNormalizer(boolean trimInput) {
      super(1);
      this.trimInput = trimInput;
   }

   public final Object invoke(Object input) {
      String raw = (String)input;
      // A null input throws here, so neither branch receives null.
      Intrinsics.checkNotNullParameter(raw, "raw");
      String result;
      if (this.trimInput) {
         // Returns the string form of the trimmed input.
         result = StringsKt.trim(raw).toString();
      } else {
         result = LoginLinkParser.parse(raw).code;
      }
      return result;
   }
}
