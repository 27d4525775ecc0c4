// Stand-in for Compose UI's Modifier under the name app.compose.ui.Modifier.
package app.compose.ui;

public interface Modifier extends v0.l_2 {
}
