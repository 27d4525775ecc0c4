package app.logging

import android.util.Log

/** The app's log; its messages were stripped from the calls, so a call records only that it happened. */
object Logger {
    @JvmField
    val tree = Tree()
}

class Tree {
    fun log() {
        Log.w("CustomerDisplay", "failure")
    }
}
