// Stand-in for lifecycle-livedata's MutableLiveData (androidx.lifecycle.C_2); compile-only (TaskRunner's library branches).
package androidx.lifecycle;

public class C_2 extends A_2 {
}
