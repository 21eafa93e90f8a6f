/*
 * Hands out integer ids to TTS synthesizers on the TTS bridge channel and keeps them in insertion
 * order. reset destroys and removes every synthesizer but leaves nextId alone, so later ids keep
 * counting up.
 */
package app.publication

import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.readingsystem.base.TtsSynthesizer

class TtsSynthesizerRegistry() : BridgeChannel() {

    private var nextId = 0
    private val channelId = NativeBridgeChannelId.TTS
    internal val synthesizers: LinkedHashMap<Int, TtsSynthesizer> = linkedMapOf()

    override fun reset() {
        synthesizers.forEach { it.value.destroy() }
        synthesizers.clear()
    }

    override fun channelId(): NativeBridgeChannelId = channelId

    /**
     * The first new synthesizer gets 0 and the next gets 1; adding an equal instance again throws.
     */
    fun registerSynthesizer(ttsSynthesizer: TtsSynthesizer): Int {
        if (synthesizers.containsValue(ttsSynthesizer)) {
            throw IllegalArgumentException("Synthesizer already added!")
        } else {
            val synthesizerId = synthesizers.entries.find { it.value == ttsSynthesizer }?.key
            return synthesizerId ?: run {
                (nextId++).also { synthesizers[it] = ttsSynthesizer }
            }
        }
    }
}
