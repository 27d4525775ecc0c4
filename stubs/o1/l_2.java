// Stand-in for androidx.concurrent's CallbackToFutureAdapter future (o1.l_2).
package o1;

public class l_2 extends x3.Settable {
}
