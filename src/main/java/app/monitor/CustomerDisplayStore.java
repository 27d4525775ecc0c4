/*
 * Gives the app one preferences DataStore named customer_display_prefs. The static initializer
 * builds the delegate and a property reference for it. getDataStore passes a Context and that
 * reference to the delegate, which creates the store on first use and returns it on later calls.
 */
package app.monitor;

import android.content.Context;

import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public abstract class CustomerDisplayStore {
    public static final PreferenceDataStoreSingletonDelegate dataStoreDelegate;
    public static final KProperty[] dataStoreProperties;

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(CustomerDisplayStore.class, "customerDisplayDataStore",
                "getCustomerDisplayDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        dataStoreProperties = new KProperty[]{property};
        dataStoreDelegate = PreferenceDataStoreDelegateKt.preferencesDataStore("customer_display_prefs");
    }

    public static final DataStore<Preferences> getDataStore(Context context) {
        // Index 0 is the only property the array holds.
        KProperty property = dataStoreProperties[0];
        return dataStoreDelegate.getValue(context, property);
    }
}
