// Stand-in for lifecycle-viewmodel's ViewModel (AAR-only): onCleared runs when its store is cleared, which
// also cancels its viewModelScope.
package androidx.lifecycle;

public abstract class ViewModel {
    kotlinx.coroutines.CoroutineScope scope;

    protected void onCleared() {
    }

    final void clear() {
        if (scope != null) {
            kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
        }
        onCleared();
    }
}
