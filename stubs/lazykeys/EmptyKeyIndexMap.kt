// Stand-in for Compose foundation's EmptyLazyLayoutKeyIndexMap (lazykeys.EmptyKeyIndexMap); compile-only.
package lazykeys

object EmptyKeyIndexMap : KeyIndexMap {
    override fun getIndex(key: Any?): Int = -1
}
