package app.downloads

/**
 * The shared helper instance the download utilities keep (CommonUtilsKt.instance).
 */
class CommonHelper
