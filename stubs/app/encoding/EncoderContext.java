// Stand-in for Firebase encoders' ObjectEncoderContext (app.encoding.EncoderContext).
package app.encoding;

public interface EncoderContext {
}
