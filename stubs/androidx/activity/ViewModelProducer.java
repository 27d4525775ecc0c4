// Stand-in for the producers that androidx.activity's viewModels() hands to ViewModelLazy, one class with a
// variant: 4 the default factory, 5 the view-model store, 6 the creation extras (none: the empty ones).
package androidx.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelProducer extends Lambda implements Function0 {
    private final ComponentActivity activity;
    private final int variant;

    public ViewModelProducer(ComponentActivity activity, int variant) {
        super(0);
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 4:
                return activity.getDefaultViewModelProviderFactory();
            case 5:
                return activity.getViewModelStore();
            default:
                return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
        }
    }
}
