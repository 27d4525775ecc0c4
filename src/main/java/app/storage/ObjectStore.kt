package app.storage

/** Reads objects (JSON documents) of the signed-in owner's cloud data. */
interface ObjectStore {
    /** The object's text; [ObjectNotFoundException] when there is none. */
    suspend fun read(bucket: String, key: String): String
}
