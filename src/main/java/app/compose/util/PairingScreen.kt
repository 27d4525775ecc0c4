@file:JvmName("PairingScreenKt")

package app.compose.util

import androidx.compose.runtime.MutableState

/** Writes a screen flag (show the manual code entry, show a dialog). */
fun setFlag(state: MutableState<Boolean>, flag: Boolean) {
    state.value = flag
}
