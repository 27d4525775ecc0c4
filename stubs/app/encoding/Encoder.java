// Stand-in for Firebase encoders' ObjectEncoder (app.encoding.Encoder).
package app.encoding;

public interface Encoder {
    void encode(Object value, Object context) throws Exception;
}
