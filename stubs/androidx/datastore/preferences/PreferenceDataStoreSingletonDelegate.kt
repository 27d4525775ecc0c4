// Stand-in for AndroidX DataStore's PreferenceDataStoreSingletonDelegate (AAR-only), the delegate that
// preferencesDataStore(name) gives: getValue(context, property) gives the one preferences DataStore of that name
// in the process, in files/datastore/<name>.preferences_pb, built with the served PreferenceDataStoreFactory.
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlin.reflect.KProperty

class PreferenceDataStoreSingletonDelegate(private val name: String) {
    @Volatile
    private var instance: DataStore<Preferences>? = null

    fun getValue(context: Context, property: KProperty<*>): DataStore<Preferences> =
        instance ?: synchronized(this) {
            instance ?: PreferenceDataStoreFactory.create {
                File(context.applicationContext.filesDir, "datastore/$name.preferences_pb")
            }.also { instance = it }
        }
}
