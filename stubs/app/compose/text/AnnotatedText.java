// Stand-in for Compose UI's AnnotatedString (app.compose.text.AnnotatedText): its text.
package app.compose.text;

public final class AnnotatedText {
    public final String text;

    public AnnotatedText(String text) {
        this.text = text;
    }
}
