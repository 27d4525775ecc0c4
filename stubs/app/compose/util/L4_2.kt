// Stand-in for AndroidX DataStore's preferencesDataStore(name) (app.compose.util.L4_2.a; AAR-only).
package app.compose.util

object L4_2 {
    @JvmStatic
    fun a(name: String): O1.b_2 = O1.b_2(name)
}
