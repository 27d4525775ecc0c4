// Stand-in for Compose UI's PasswordVisualTransformation (d1.q_2): marks a text field as a password field.
package d1;

public final class q_2 {
}
