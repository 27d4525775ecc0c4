package app.auth.cognito

/** Temporary AWS credentials; [expiration] in epoch seconds, null when not known. */
data class AwsCredentials(
    val expiration: Long?,
    val accessKeyId: String,
    val secretAccessKey: String,
    val sessionToken: String,
)
