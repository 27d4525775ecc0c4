package app.display.ui;

public abstract class DisplayComposables {
    public static final r0.a_2 repairBridgeButton;
    public static final r0.a_2 signOutButton;
    public static final r0.a_2 titleText;
    static {
        TextButtonContent repairBridgeContent = TextButtonContent.repairBridgeInstance;
        repairBridgeButton = new r0.a_2(2081178100, repairBridgeContent, false);
        TextButtonContent signOutContent = TextButtonContent.signOutInstance;
        signOutButton = new r0.a_2(2063890550, signOutContent, false);
        TitleContent titleContent = TitleContent.titleInstance;
        titleText = new r0.a_2(1108675899, titleContent, false);
    }
}
