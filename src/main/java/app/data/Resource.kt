package app.data

/** A value as the group overview's states hold it: [data], null until it is loaded. */
class Resource<out T>(val data: T?)
