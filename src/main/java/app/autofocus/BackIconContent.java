package app.autofocus;

import B0.J_2;
import B0.r_2;

import F0.d_2;
import F0.e_2;
import F0.i_2;
import F0.j_2;
import F0.k_2;
import F0.l_2;
import F0.n_2;
import F0.o_2;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconKt;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;

/**
 * Compose content lambda with two behaviours picked by variant. Variant 0 draws the back-arrow
 * icon, and every other value goes to the default branch, which wraps the icon in an icon button.
 */
public final class BackIconContent extends Lambda implements Function2 {
   /**
    * Built with the int constructor, so this shared instance is variant 0. PairingComposables
    * wraps it, and the default branch draws it.
    */
   public static final BackIconContent instance = new BackIconContent(2);
   // 0 draws the back-arrow icon, 1 wraps it in an icon button
   public final int variant;

   /**
    * The no-arg constructor always yields variant 1, so invoke takes the default branch.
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
               e_2 icon = ArrowBackKt._arrowBack;
               // build the back-arrow vector on first use and cache it
               if (icon == null) {
                  d_2 builder = new d_2("AutoMirrored.Filled.ArrowBack", true);
                  J_2 fill = new J_2(r_2.b);
                  ArrayList pathNodes = new ArrayList<>(32);
                  pathNodes.add(new l_2(20.0F, 11.0F));
                  pathNodes.add(new j_2(7.83F));
                  pathNodes.add(new n_2(5.59F, -5.59F));
                  pathNodes.add(new k_2(12.0F, 4.0F));
                  pathNodes.add(new n_2(-8.0F, 8.0F));
                  pathNodes.add(new n_2(8.0F, 8.0F));
                  pathNodes.add(new n_2(1.41F, -1.41F));
                  pathNodes.add(new k_2(7.83F, 13.0F));
                  pathNodes.add(new j_2(20.0F));
                  pathNodes.add(new o_2(-2.0F));
                  pathNodes.add(i_2.a);
                  d_2.a(builder, pathNodes, fill);
                  icon = builder.b();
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
               // This draws the shared variant-0 content through backIconLambda rather than
               // drawing the icon directly.
               IconButtonKt.IconButton(null, false, null, null, PairingComposables.backIconLambda, composer, 196608);
            }
            return unit;
         }
      }
   }

   /**
    * The arity only goes to Lambda. The variant is always 0, whatever arity is passed.
    */
   public BackIconContent(int arity) {
      super(arity);
      this.variant = 0;
   }
}
