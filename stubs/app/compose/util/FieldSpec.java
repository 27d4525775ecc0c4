// Stand-in for Firebase encoders' Protobuf field annotation type (app.compose.util.FieldSpec).
package app.compose.util;

public interface FieldSpec {
}
