// Stand-in for Jetpack Compose runtime's ComposableLambdaImpl under its shrunk name app.compose.a_2.
package app.compose;

public class a_2 extends r0.a_2 {
    public a_2(int key, Object block, boolean tracked) {
        super(key, block, tracked);
    }
}
