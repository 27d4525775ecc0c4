// Stand-in for AndroidX DataStore's preferencesDataStore delegate (O1.b_2, PreferenceDataStoreSingletonDelegate; AAR-only):
// a(context, property) gives the one preferences DataStore of that name in the process, in
// files/datastore/<name>.preferences_pb, built with the served PreferenceDataStoreFactory.
package O1

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlin.reflect.KProperty

class b_2(private val name: String) {
    @Volatile
    private var instance: DataStore<Preferences>? = null

    fun a(context: Context, property: KProperty<*>): DataStore<Preferences> =
        instance ?: synchronized(this) {
            instance ?: PreferenceDataStoreFactory.create {
                File(context.applicationContext.filesDir, "datastore/$name.preferences_pb")
            }.also { instance = it }
        }
}
