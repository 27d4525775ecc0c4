// Stand-in for Compose UI's ImageVector (F0.e_2): only its name is kept.
package F0;

public final class e_2 {
    public final String a;

    public e_2(String name) {
        this.a = name;
    }
}
