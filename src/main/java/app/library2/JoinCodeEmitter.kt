package app.library2

class JoinCodeEmitter(val owner: GroupCardsSource, val data: Map<String, Any?>, val action: Int) : Nb.o_2 {

    override fun h(emitter: Yb.a_2) {
        // Action 0 creates a join code and 1 applies one; any other value looks up a valid code.
        // Each passes a different mode to the listener.
        when (action) {
            0 -> owner.firebaseService.functions.b("GarraRio-create").E(data)
                .addOnCompleteListener(JoinCodeTaskListener(emitter, owner, 0))

            1 -> owner.firebaseService.functions.b("GarraRio-apply").E(data)
                .addOnCompleteListener(JoinCodeTaskListener(emitter, owner, 2))

            else -> owner.firebaseService.functions.b("GarraRio-find_valid").E(data)
                .addOnCompleteListener(JoinCodeTaskListener(emitter, owner, 1))
        }
    }
}
