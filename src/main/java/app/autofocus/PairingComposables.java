/*
 * Holds one shared composable wrapper around BackIconContent.instance. It is built once in the
 * static initializer under a fixed key and used as the icon button's content.
 */
package app.autofocus;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PairingComposables {
   public static final ComposableLambdaImpl backIconLambda;

   static {
      BackIconContent instance = BackIconContent.instance;
      backIconLambda = new ComposableLambdaImpl(1518445839, instance, false);
   }
}
