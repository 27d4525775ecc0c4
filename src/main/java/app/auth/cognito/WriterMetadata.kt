package app.auth.cognito

/** The `writer-*` user metadata of an object written under `users/`, and its writer tag (if any). */
data class WriterMetadata(val fields: Map<String, String>, val tag: String?)
