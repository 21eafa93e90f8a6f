package charts

/**
 * The stats graph ProfileContent keeps (its state fills NavHostBuilder's graph slot, which
 * ProfileScreen types groups.Graph): the same thing under the first commit's other name.
 */
typealias ChartType = groups.Graph
