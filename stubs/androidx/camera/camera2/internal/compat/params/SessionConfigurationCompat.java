// Stand-in for CameraX's SessionConfigurationCompat: mImpl.getSessionConfiguration() gives the platform
// SessionConfiguration.
package androidx.camera.camera2.internal.compat.params;

public final class SessionConfigurationCompat {
    public static final class SessionConfigurationCompatImpl {
        private final Object configuration;

        public SessionConfigurationCompatImpl(Object configuration) {
            this.configuration = configuration;
        }

        public Object getSessionConfiguration() {
            return configuration;
        }
    }

    public final SessionConfigurationCompatImpl mImpl;

    /**
     * Wraps an existing configuration, like CameraX's static wrap, rather than building one from
     * outputs.
     */
    public SessionConfigurationCompat(Object configuration) {
        this.mImpl = new SessionConfigurationCompatImpl(configuration);
    }
}
