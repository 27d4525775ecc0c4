// Stand-in for Compose UI's PasswordVisualTransformation: marks a text field as a password field.
package androidx.compose.ui.text.input;

public final class PasswordVisualTransformation {
}
