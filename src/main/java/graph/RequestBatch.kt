package graph

/** A batch of Graph API requests, answered together. */
class RequestBatch(val requests: List<ApiRequest>, val id: String) {
    operator fun get(index: Int): ApiRequest = requests[index]
}
