// Stand-in for Compose foundation's EmptyLazyLayoutKeyIndexMap (androidx.compose.foundation.lazy.layout.EmptyLazyLayoutKeyIndexMap); compile-only.
package androidx.compose.foundation.lazy.layout

import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap

object EmptyLazyLayoutKeyIndexMap : LazyLayoutKeyIndexMap {
    override fun getIndex(key: Any?): Int = -1
}
