// Stand-in for Compose UI's Modifier.Companion (v0.i_2; b is the empty modifier) and a modifier chain.
package v0;

public class i_2 implements l_2 {
    public static final i_2 b = new i_2(null, null, null);

    private final String tag;
    private final Object click;
    private final Object longPress;

    public i_2(String tag, Object click, Object longPress) {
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
