package app.auth.cognito

import java.io.IOException

/**
 * An error answer of an AWS service (Cognito, S3): [errorType] is the service's error name
 * (e.g. "NotAuthorizedException", "NoSuchKey"), [errorCode] the same code as the service wrote it.
 */
class CognitoServiceException(
    val errorType: String?,
    val statusCode: Int,
    val errorCode: String?,
    message: String?,
) : IOException(message ?: errorType ?: "HTTP $statusCode")
