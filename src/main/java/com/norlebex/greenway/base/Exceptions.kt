package com.norlebex.greenway.base

/**
 * A failed request of a BaseViewModel.launch, with the flag the caller gave that request.
 */
class WrapperException(val e: Exception, val flag: Int) : Exception(e.message, e)

/**
 * The server answered, but with an error code (errorCode) instead of data.
 */
class ServiceException(val errorCode: Int, message: String?) : Exception(message)

/**
 * The app's own code failed while handling data (a LiveData observer threw).
 */
class RunAppException(message: String?, cause: Throwable) : Exception(message, cause)
