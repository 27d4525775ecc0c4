package app.monitor;

import android.content.Context;

import app.compose.util.L4_2;

public abstract class CustomerDisplayStore {
    public static final O1.b_2 dataStoreDelegate;
    public static final o4.d_2[] dataStoreProperties;

    static {
        // The delegate is created once for the file "customer_display_prefs". getDataStore always
        // passes this single property, so every caller goes through the same delegate.
        i4.l_2 property = new i4.l_2(CustomerDisplayStore.class, "customerDisplayDataStore",
                "getCustomerDisplayDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        dataStoreProperties = new o4.d_2[]{property};
        dataStoreDelegate = L4_2.a("customer_display_prefs");
    }

    public static final L1.i_2 getDataStore(Context context) {
        o4.d_2 property = dataStoreProperties[0];
        return dataStoreDelegate.a(context, property);
    }
}
