// An R8-merged lambda class of the app, kept under R8's name.
package Ra

/**
 * Ra.b_2: an R8-merged class. Constructed with an id it is one of the app's merged lambdas
 * (RequestLogger keeps an instance of id 22; the first commit holds no body for it, and nothing calls
 * it).
 */
class b_2(@JvmField val id: Int)
