package agentid

/** The ids of the search agents: each agent takes the current value and the counter moves on by one. */
object AgentIdCounter {
    var nextId = 0
}
