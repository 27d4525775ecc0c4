package app.auth;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the stand-in backend (package backend) loaded outside the sandbox: every test
 * class then talks to the one server of the JVM (it binds port 443 once).
 */
public class StandInBackendRunner extends RobolectricTestRunner {
    public StandInBackendRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // By class: a sandbox is reused for an equal configuration, and packages do not count there.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("backend.Backend")
                .doNotAcquireClass("backend.Backend$User")
                .doNotAcquireClass("backend.Backend$Received")
                .build();
    }
}
