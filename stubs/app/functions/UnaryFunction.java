// Stand-in for a one-argument function type of a library copy (app.functions.UnaryFunction).
package app.functions;

public interface UnaryFunction extends kotlin.jvm.functions.Function1 {
}
