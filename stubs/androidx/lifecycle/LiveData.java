// Stand-in for lifecycle-livedata's LiveData: postValue and setValue keep the value; compile-only (TaskRunner's library branches).
package androidx.lifecycle;

public class LiveData {
    public Object value;

    public void postValue(Object newValue) {
        value = newValue;
    }

    public void setValue(Object newValue) {
        value = newValue;
    }
}
