// Stand-in for AndroidX DataStore's init block run under the coordinator lock (L1.m_2; internal in the served jar); compile-only.
package L1;

public class m_2 {
    public m_2(O_2 dataStore, Object initializer, Object continuation) {
    }
}
