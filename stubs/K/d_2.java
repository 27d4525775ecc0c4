// Stand-in for lifecycle-viewmodel's ViewModelLazy under its shrunk name (K.d_2): getValue hands on to the
// served ViewModelLazy (lifecycle-viewmodel-desktop), which gets the view model of the class from the store
// through the served ViewModelProvider, creating it with the factory the first time.
package K;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.functions.Function0;

public final class d_2 {
    private final ViewModelLazy<ViewModel> lazy;

    public d_2(kotlin.reflect.KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        this.lazy = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
