/*
 * Carries a nullable read time plus nullable start and end values.
 */
package app.groups

data class EvmeRiaPageAndReadingTime(val timeRead: Int?, val startFrom: Int?, val endAt: Int?)
