// Stand-in for Compose runtime's ComposerImpl under the name app.compose.runtime.ComposerImpl, with readable
// member names over the stand-in composer.
package app.compose.runtime;

public class ComposerImpl extends j0.p_2 {
    public ComposerImpl(j0.p_2.Owner owner, java.util.Map<String, Object> slots) {
        super(owner, slots);
    }

    public ComposerImpl startRestartGroup(int key) {
        U(key);
        return this;
    }

    public boolean changed(Object value) {
        return g(value);
    }

    public boolean changedInstance(Object value) {
        return g(value);
    }

    public boolean isSkipping() {
        return B();
    }

    public void skipToGroupEnd() {
        P();
    }

    public RecomposeScopeImpl endRestartGroup() {
        t(false);
        return null;
    }
}
