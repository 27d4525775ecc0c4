// Stand-in for androidx.core's FontRequest (Q1.n_2): a its query; compile-only (TaskRunner's library branches).
package Q1;

public class n_2 {
    public Object a;
}
