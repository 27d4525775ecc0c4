// Stand-in for AndroidX DataStore's preferencesDataStore(name) (AAR-only).
@file:JvmName("PreferenceDataStoreDelegateKt")

package androidx.datastore.preferences

fun preferencesDataStore(name: String): PreferenceDataStoreSingletonDelegate = PreferenceDataStoreSingletonDelegate(name)
