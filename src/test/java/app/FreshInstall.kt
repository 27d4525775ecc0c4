package app

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.auth.AuthRepository
import app.auth.cognito.IamTokenBroker
import app.monitor.CustomerDisplayStore
import kotlinx.coroutines.runBlocking

/**
 * A fresh install for the tests that start the app: no saved session and no saved setup (the stores
 * are process-wide, so another test's sign-in would otherwise still be there).
 */
object FreshInstall {
    @JvmStatic
    fun reset(context: Context) = runBlocking {
        AuthRepository(context).signOut()
        // The storage-session broker's cache and cooldown are shared by the whole process.
        IamTokenBroker.invalidate()
        CustomerDisplayStore.getDataStore(context).edit { it.clear() }
    }
}
