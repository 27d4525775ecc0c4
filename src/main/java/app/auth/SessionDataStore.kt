package app.auth

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

/** One DataStore per file: DataStore allows no second instance on the same file. */
private object SessionDataStoreHolder {
    val instances = HashMap<String, DataStore<Preferences>>()
}

/** The preferences DataStore that keeps the signed-in session's copy. */
internal val Context.sessionDataStore: DataStore<Preferences>
    get() {
        val file = File(applicationContext.filesDir, "datastore/session.preferences_pb")
        return synchronized(SessionDataStoreHolder) {
            SessionDataStoreHolder.instances.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create { file } }
        }
    }
