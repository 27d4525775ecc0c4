// Stand-in for CameraX's SessionConfigurationCompat (s.s_2): a.a() gives the platform SessionConfiguration.
package s;

public final class s_2 {
    public static final class Impl {
        private final Object configuration;

        public Impl(Object configuration) {
            this.configuration = configuration;
        }

        public Object a() {
            return configuration;
        }
    }

    public final Impl a;

    public s_2(Object configuration) {
        this.a = new Impl(configuration);
    }
}
