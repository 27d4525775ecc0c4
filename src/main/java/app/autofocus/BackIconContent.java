/*
 * Supplies the back-navigation content for a screen as a two-argument composable lambda whose
 * variant picks the output. The static instance draws a filled back arrow, building the vector
 * once and caching it in a shared static field. The no-argument form emits an IconButton whose
 * content is PairingComposables.backIconLambda, which wraps that same static instance.
 */
package app.autofocus;

import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.Color;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.ImageVector.Builder;
import androidx.compose.ui.graphics.vector.PathNode.Close;
import androidx.compose.ui.graphics.vector.PathNode.HorizontalTo;
import androidx.compose.ui.graphics.vector.PathNode.LineTo;
import androidx.compose.ui.graphics.vector.PathNode.MoveTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconKt;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;

public final class BackIconContent extends Lambda implements Function2 {
   /**
    * Made through the int constructor, so its variant is 0. PairingComposables wraps it, and that
    * is how the button variant gets its arrow.
    */
   public static final BackIconContent instance = new BackIconContent(2);
   // 0 draws the back-arrow icon, 1 wraps it in an icon button
   public final int variant;

   /**
    * Passes arity 2 itself and sets variant 1. PairingLabelsContent uses this form for the top
    * bar's navigation slot.
    */
   public BackIconContent() {
      super(2);
      this.variant = 1;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Unit unit = Unit.INSTANCE;
      switch (this.variant) {
         case 0: {
            ComposerImpl composer = (ComposerImpl)composerArg;
            // When the changed bits masked with 11 equal 2 and composer.getSkipping() holds, the body is
            // skipped through skipToGroupEnd().
            if ((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               ImageVector icon = ArrowBackKt._arrowBack;
               // build the back-arrow vector on first use and cache it
               if (icon == null) {
                  Builder builder = new Builder("AutoMirrored.Filled.ArrowBack", true);
                  SolidColor fill = new SolidColor(Color.Companion.Black);
                  ArrayList pathNodes = new ArrayList<>(32);
                  // Traced path: from (20,11) the horizontal step goes to (7.83,11), the relative
                  // step (5.59,-5.59) reaches (13.42,5.41), then (12,4), then (4,12) at the tip,
                  // then (12,20), then (13.41,18.59), back to (7.83,13), across to (20,13), and up
                  // 2 to (20,11) before closing.
                  pathNodes.add(new MoveTo(20.0F, 11.0F));
                  pathNodes.add(new HorizontalTo(7.83F));
                  pathNodes.add(new RelativeLineTo(5.59F, -5.59F));
                  pathNodes.add(new LineTo(12.0F, 4.0F));
                  pathNodes.add(new RelativeLineTo(-8.0F, 8.0F));
                  pathNodes.add(new RelativeLineTo(8.0F, 8.0F));
                  pathNodes.add(new RelativeLineTo(1.41F, -1.41F));
                  pathNodes.add(new LineTo(7.83F, 13.0F));
                  pathNodes.add(new HorizontalTo(20.0F));
                  pathNodes.add(new RelativeVerticalTo(-2.0F));
                  pathNodes.add(Close.INSTANCE);
                  Builder.addPath(builder, pathNodes, fill);
                  icon = builder.build();
                  // Because the vector is stored in the shared field, later calls find it non-null
                  // and reuse it instead of building it again.
                  ArrowBackKt._arrowBack = icon;
               }
               IconKt.Icon(icon, null, 0L, composer, 48, 12);
            }
            return unit;
         }
         default: {
            ComposerImpl composer = (ComposerImpl)composerArg;
            if ((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // The content slot gets the static wrapper rather than a new lambda, so the arrow
               // inside the button is drawn by variant 0.
               IconButtonKt.IconButton(null, false, null, null, PairingComposables.backIconLambda, composer, 196608);
            }
            return unit;
         }
      }
   }

   /**
    * The arity value is handed to Lambda, and the variant is always 0.
    */
   public BackIconContent(int arity) {
      super(arity);
      this.variant = 0;
   }
}
