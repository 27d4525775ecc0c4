// Stand-in for Compose foundation's EmptyLazyLayoutKeyIndexMap; compile-only.
package androidx.compose.foundation.lazy.layout

object EmptyLazyLayoutKeyIndexMap : LazyLayoutKeyIndexMap {
    override fun getIndex(key: Any?): Int = -1
}
