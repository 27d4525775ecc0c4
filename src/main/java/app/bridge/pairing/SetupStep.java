package app.bridge.pairing;

/** The steps of the setup flow. */
public enum SetupStep {
    /**
     * SetupUiState compares steps with ==, which is exact because each enum constant is a single
     * instance.
     */
    LoadingLocations, PickLocation, PairBridge, Ready;
}
