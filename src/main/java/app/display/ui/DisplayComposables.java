package app.display.ui;

public abstract class DisplayComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl repairBridgeButton;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl signOutButton;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl titleText;
    static {
        TextButtonContent repairBridgeContent = TextButtonContent.repairBridgeInstance;
        repairBridgeButton = new androidx.compose.runtime.internal.ComposableLambdaImpl(2081178100, repairBridgeContent, false);
        TextButtonContent signOutContent = TextButtonContent.signOutInstance;
        signOutButton = new androidx.compose.runtime.internal.ComposableLambdaImpl(2063890550, signOutContent, false);
        TitleContent titleContent = TitleContent.titleInstance;
        titleText = new androidx.compose.runtime.internal.ComposableLambdaImpl(1108675899, titleContent, false);
    }
}
