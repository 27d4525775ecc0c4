// Stand-in for lifecycle-viewmodel's ViewModelLazy (K.d_2): getValue gives the view model of the class from
// the store, creating it through the factory the first time.
package K;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

public final class d_2 {
    private final kotlin.reflect.KClass viewModelClass;
    private final Function0 storeProducer;
    private final Function0 factoryProducer;
    private ViewModel cached;

    public d_2(kotlin.reflect.KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        this.viewModelClass = viewModelClass;
        this.storeProducer = storeProducer;
        this.factoryProducer = factoryProducer;
    }

    public Object getValue() {
        if (cached == null) {
            Class modelClass = kotlin.jvm.JvmClassMappingKt.getJavaClass(viewModelClass);
            ViewModelStore store = (ViewModelStore) storeProducer.invoke();
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName();
            ViewModel viewModel = store.get(key);
            if (viewModel == null) {
                viewModel = ((ViewModelProvider.Factory) factoryProducer.invoke()).create(modelClass);
                store.put(key, viewModel);
            }
            cached = viewModel;
        }
        return cached;
    }
}
