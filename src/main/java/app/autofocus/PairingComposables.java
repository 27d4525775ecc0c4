package app.autofocus;

import app.compose.a_2;

public abstract class PairingComposables {
   public static final a_2 backIconLambda;

   static {
      BackIconContent instance = BackIconContent.instance;
      // Wraps the variant-0 instance once, so every use of backIconLambda shares the same icon
      // content.
      backIconLambda = new a_2(1518445839, instance, false);
   }
}
