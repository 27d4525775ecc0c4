// Stand-in for lifecycle-livedata's LiveData (androidx.lifecycle.A_2): i(value) postValue-like, f(value) setValue; compile-only (TaskRunner's library branches).
package androidx.lifecycle;

public class A_2 {
    public Object value;

    public void i(Object newValue) {
        value = newValue;
    }

    public void f(Object newValue) {
        value = newValue;
    }
}
