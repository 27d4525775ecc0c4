// Stand-in for androidx.activity's ComponentActivity over android.app.Activity: a lifecycle owner
// with a view-model store (cleared when the activity finishes for good), the default view-model factory
// (Application constructor, else no-argument constructor) and the permission-request results handed to the
// launchers of the activity-compose stand-in (ManagedActivityResultLauncher).
package androidx.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.compose.ManagedActivityResultLauncher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.ArrayList;
import java.util.List;

public class ComponentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    private final ViewModelStore viewModelStore = new ViewModelStore();
    public final List<ManagedActivityResultLauncher> launchers = new ArrayList<>();
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;
    /**
     * Observers are dropped and never hear of state changes, unlike androidx's ComponentActivity,
     * whose LifecycleRegistry keeps them and dispatches each event; only getCurrentState follows
     * the callbacks.
     */
    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
        }

        @Override
        public State getCurrentState() {
            return state;
        }
    };

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    /**
     * androidx returns a SavedStateViewModelFactory, which can also fill SavedStateHandle
     * constructor parameters; this factory cannot.
     */
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(kotlin.reflect.KClass<T> viewModelClass, CreationExtras extras) {
                Class<T> modelClass = kotlin.jvm.JvmClassMappingKt.getJavaClass(viewModelClass);
                try {
                    try {
                        return modelClass.getConstructor(android.app.Application.class).newInstance(getApplication());
                    } catch (NoSuchMethodException e) {
                        return modelClass.getConstructor().newInstance();
                    }
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = Lifecycle.State.CREATED;
    }

    @Override
    protected void onStart() {
        super.onStart();
        state = Lifecycle.State.STARTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        state = Lifecycle.State.RESUMED;
    }

    @Override
    protected void onPause() {
        super.onPause();
        state = Lifecycle.State.STARTED;
    }

    @Override
    protected void onStop() {
        super.onStop();
        state = Lifecycle.State.CREATED;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        state = Lifecycle.State.DESTROYED;
        if (!isChangingConfigurations()) {
            viewModelStore.clear();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (ManagedActivityResultLauncher launcher : new ArrayList<>(launchers)) {
            launcher.deliver(requestCode, grantResults);
        }
    }
}
