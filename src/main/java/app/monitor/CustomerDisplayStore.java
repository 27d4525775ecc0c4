package app.monitor;

import android.content.Context;

import app.compose.util.L4_2;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public abstract class CustomerDisplayStore {
    public static final O1.b_2 dataStoreDelegate;
    public static final KProperty[] dataStoreProperties;

    static {
        // The delegate is created once for the file "customer_display_prefs". getDataStore always
        // passes this single property, so every caller goes through the same delegate.
        PropertyReference1Impl property = new PropertyReference1Impl(CustomerDisplayStore.class, "customerDisplayDataStore",
                "getCustomerDisplayDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        dataStoreProperties = new KProperty[]{property};
        dataStoreDelegate = L4_2.a("customer_display_prefs");
    }

    public static final DataStore<Preferences> getDataStore(Context context) {
        KProperty property = dataStoreProperties[0];
        return dataStoreDelegate.a(context, property);
    }
}
