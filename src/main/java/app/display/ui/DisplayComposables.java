/*
 * Holds three composable lambdas built once in the static initializer: the labels for the re-pair
 * and sign-out buttons and the dialog title. Each wraps a singleton content object under a fixed
 * integer key.
 */
package app.display.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DisplayComposables {
    public static final ComposableLambdaImpl repairBridgeButton;
    public static final ComposableLambdaImpl signOutButton;
    public static final ComposableLambdaImpl titleText;
    static {
        TextButtonContent repairBridgeContent = TextButtonContent.repairBridgeInstance;
        repairBridgeButton = new ComposableLambdaImpl(2081178100, repairBridgeContent, false);
        TextButtonContent signOutContent = TextButtonContent.signOutInstance;
        signOutButton = new ComposableLambdaImpl(2063890550, signOutContent, false);
        TitleContent titleContent = TitleContent.titleInstance;
        titleText = new ComposableLambdaImpl(1108675899, titleContent, false);
    }
}
