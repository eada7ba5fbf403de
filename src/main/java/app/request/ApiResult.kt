/*
 * Pairs a request's optional data with the exception that ended it, if any.
 */
package app.request

data class ApiResult<T : Any?>(val data: T?, val error: Exception?)
