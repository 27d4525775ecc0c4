// Stand-in for Compose UI's ToggleableState (app.compose.state.ToggleState).
package app.compose.state;

public enum ToggleState {
    On,
    Off,
    Indeterminate
}
