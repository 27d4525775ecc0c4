// Stand-in for Compose UI's CombinedModifier, the chain that Modifier.then builds: it keeps the test tag, click
// and long-press action the chain carries.
package androidx.compose.ui;

public class CombinedModifier implements Modifier {
    private final String tag;
    private final Object click;
    private final Object longPress;

    public CombinedModifier(String tag, Object click, Object longPress) {
        this.tag = tag;
        this.click = click;
        this.longPress = longPress;
    }

    @Override
    public String testTag() {
        return tag;
    }

    @Override
    public Object onClick() {
        return click;
    }

    @Override
    public Object onLongPress() {
        return longPress;
    }
}
