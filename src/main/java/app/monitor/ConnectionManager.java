/*
 * Wires one AuthRepository into a StaffResolver and builds a Json instance through
 * JsonConfigBlock.CONFIG_3, so the parser ignores unknown keys and accepts lenient input.
 */
package app.monitor;

import app.auth.AuthRepository;
import app.auth.ExitKind;
import app.staff.SessionLoader;
import app.staff.StaffLocationAccess;
import app.staff.StaffResolver;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class ConnectionManager {

    public final AuthRepository authRepository;
    public final StaffResolver staffResolver;
    public final Json json;
    /**
     * Volatile, so a value written by one thread is seen by others that read it; the constructor
     * never assigns it, so it starts as null.
     */
    public volatile StaffLocationAccess locationAccess;

    public ConnectionManager(AuthRepository authRepository) {
        this.authRepository = authRepository;
        // The same repository backs authRepository and both parts of the resolver.
        StaffResolver resolver = new StaffResolver(new SessionLoader(authRepository, null), new ExitKind(authRepository, null, 7));
        this.staffResolver = resolver;
        this.json = JsonKt.Json(Json.Default, JsonConfigBlock.CONFIG_3);
    }
}
