package app.monitor;

import app.auth.AuthRepository;
import app.auth.ExitKind;
import app.staff.SessionLoader;
import app.staff.StaffLocationAccess;
import app.staff.StaffResolver;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class ConnectionManager {

    public final AuthRepository dataStore;
    public final StaffResolver client;
    public final Json state;
    /**
     * volatile, so a value assigned on one thread is seen by readers on other threads without
     * locking.
     */
    public volatile StaffLocationAccess currentConfig;

    public ConnectionManager(AuthRepository authRepository) {
        this.dataStore = authRepository;
        // The same repository backs dataStore and both parts of the resolver.
        StaffResolver resolver = new StaffResolver(new SessionLoader(authRepository, null), new ExitKind(authRepository, null, 7));
        this.client = resolver;
        this.state = JsonKt.Json(Json.Default, JsonConfigBlock.CONFIG_3);
    }
}
