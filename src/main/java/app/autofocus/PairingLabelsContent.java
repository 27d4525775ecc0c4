/*
 * Emits the fixed texts and the top bar of the sign-in screen as a two-argument composable lambda,
 * with the variant choosing the output. Variant 1 builds the top app bar and nests two more
 * lambdas in it: a new instance of this class with variant 0 for the title, and a no-argument
 * BackIconContent for the navigation button. Every other variant emits a single Text.
 */
package app.autofocus;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.AppBarKt;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class PairingLabelsContent extends Lambda implements Function2 {
   public final int variant;
   public final QrScanLabels labels;

   /**
    * labels is passed on to the nested title lambda in variant 1; none of the texts drawn here
    * read it.
    */
   public PairingLabelsContent(QrScanLabels labels, int variant) {
      super(2);
      this.variant = variant;
      this.labels = labels;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      ComposerImpl composer;
      switch (this.variant) {
         case 0:
            composer = (ComposerImpl)composerArg;
            // When the changed bits masked with 11 equal 2 and composer.getSkipping() holds, drawing is
            // skipped through skipToGroupEnd(). Every branch below uses the same check.
            if ((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               TextKt.Text("Sign in", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }

            return Unit.INSTANCE;
         // composableLambda binds each nested lambda to the composer under its own fixed key. The
         // no-argument BackIconContent has variant 1, so the navigation slot renders an IconButton
         // around the shared arrow.
         case 1:
            composer = (ComposerImpl)composerArg;
            if ((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // top bar with the title and the back button
               AppBarKt.TopAppBar(ComposableLambdaKt.composableLambda(composer, 1752874736, new PairingLabelsContent(this.labels, 0)), null, ComposableLambdaKt.composableLambda(composer, -327708942, new BackIconContent()), null, null, null, composer, 390);
            }

            return Unit.INSTANCE;
         case 2:
            composer = (ComposerImpl)composerArg;
            if ((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               TextKt.Text("PIN", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }

            return Unit.INSTANCE;
         // Variants 2 and 3 draw the same PIN label.
         case 3:
            composer = (ComposerImpl)composerArg;
            if ((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               TextKt.Text("PIN", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }

            return Unit.INSTANCE;
         // Any variant above 3, for example 4, draws the Code label.
         default:
            composer = (ComposerImpl)composerArg;
            if ((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               TextKt.Text("Code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }

            return Unit.INSTANCE;
      }
   }
}
