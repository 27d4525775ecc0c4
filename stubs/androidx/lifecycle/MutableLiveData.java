// Stand-in for lifecycle-livedata's MutableLiveData; compile-only (TaskRunner's library branches).
package androidx.lifecycle;

public class MutableLiveData extends LiveData {
}
