package app.auth

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

private object SessionDataStoreHolder {
    @Volatile
    var instance: DataStore<Preferences>? = null
}

/** The one preferences DataStore of the process that keeps the signed-in session's copy. */
internal val Context.sessionDataStore: DataStore<Preferences>
    get() = SessionDataStoreHolder.instance ?: synchronized(SessionDataStoreHolder) {
        SessionDataStoreHolder.instance ?: PreferenceDataStoreFactory.create {
            File(applicationContext.filesDir, "datastore/session.preferences_pb")
        }.also { SessionDataStoreHolder.instance = it }
    }
