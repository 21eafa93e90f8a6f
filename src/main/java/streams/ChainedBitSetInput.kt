/*
 * One class plays several roles chosen at construction, and the two fields bits and aux change
 * meaning with the role: a bit word and the next chained node, a retry delay and its TimeUnit, a
 * start offset and the wrapped input or output, a session generation and its StreamSession, or a
 * deadline and a pending exception. Methods cast aux to their own role's type, so calling one in
 * another role throws. In the bit-set role, indexes past 63 recurse into the chained node with 64
 * subtracted.
 */
package streams

import android.os.SystemClock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import logging.Logger
import seekmap.OffsetSeekMap
import session.StreamSession
import androidx.media3.common.util.Assertions
import java.util.concurrent.TimeUnit

/**
 * Mutable BitSet supporting arbitrary length (kind 4), retry delay function (kind 2),
 * start-offset extractor input (kind 5) and output (kind 6) pass-through.
 */
class ChainedBitSetInput: Function<Pair<Throwable, Int>, Observable<Long>>, ExtractorInput, ExtractorOutput {
    private var bits: Long = 0L
    private var aux: Any? = null
    private val kind: Int

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> bits = 0L
        }
    }

    /**
     * Only delay and unit are stored.
     */
    constructor(delay: Long, unit: TimeUnit, tag: String) {
        this.kind = 2
        this.bits = delay
        this.aux = unit
    }

    constructor(obj: Any?, b: Long, _kind: Int) {
        this.kind = _kind
        this.bits = b
        this.aux = obj
    }

    /**
     * The input must already be at or past startOffset, so the shifted position starts at zero or
     * above.
     */
    constructor(input: DefaultExtractorInput, startOffset: Long) {
        this.kind = 5
        this.aux = input
        Assertions.checkArgument(input.getPosition() >= startOffset)
        this.bits = startOffset
    }

    constructor(startOffset: Long, output: ExtractorOutput) {
        this.kind = 6
        this.bits = startOffset
        this.aux = output
    }

    /**
     * Reading an index past 63 allocates the next node if absent; for example, get(70) reads bit 6
     * of the second node.
     */
    fun get(i: Int): Boolean {
        if (i >= 64) {
            ensureNext()
            return (aux as ChainedBitSetInput).get(i - 64)
        }
        return (bits and (1L shl i)) != 0L
    }

    fun set(i: Int) {
        if (i >= 64) {
            ensureNext()
            (aux as ChainedBitSetInput).set(i - 64)
        } else {
            bits = bits or (1L shl i)
        }
    }

    /**
     * Does not allocate: a missing node already holds no set bits.
     */
    fun clear(i: Int) {
        if (i >= 64) {
            (aux as ChainedBitSetInput?)?.clear(i - 64)
        } else {
            bits = bits and (-1L xor (1L shl i))
        }
    }

    /** Inserts [value] at [index], shifting the higher bits up into the chained set. */
    fun set(index: Int, value: Boolean) {
        if (index >= 64) {
            ensureNext()
            (aux as ChainedBitSetInput).set(index - 64, value)
        } else {
            // Bit 63 is saved before the shift below pushes it out of this word.
            val lastBit = (java.lang.Long.MIN_VALUE and bits) != 0L
            // Keeps the bits below index and moves the rest up one place; for example, bits 0b1011
            // with index 1 gives 0b10101, and setting bit 1 then gives 0b10111.
            bits = (bits and (1L shl index) - 1L or ((bits and (-1L xor (1L shl index) - 1L)) shl 1))
            if (value) {
                set(index)
            } else {
                clear(index)
            }
            // Once a next node exists, its bits must shift too, so a zero carry is still inserted
            // at its index 0.
            if (lastBit || aux != null) {
                ensureNext()
                (aux as ChainedBitSetInput).set(0, lastBit)
            }
        }
    }

    /**
     * Returns the bit at i, then removes it and shifts higher bits down, pulling bit 0 of the next
     * node into bit 63.
     */
    fun getAndClear(i: Int): Boolean {
        if (i >= 64) {
            ensureNext()
            return (aux as ChainedBitSetInput).getAndClear(i - 64)
        } else {
            val l = 1L shl i
            val result = bits and l != 0L
            bits = bits and (-1L xor l)
            // Bit i was just cleared, so rotating the upper part right leaves bit 63 zero; for
            // example, bits 0b10110 with i 2 becomes 0b1010.
            bits = bits and l - 1L or java.lang.Long.rotateRight(bits and (-1L xor (l - 1L)), 1)
            if (aux != null) {
                if ((aux as ChainedBitSetInput).get(0)) {
                    set(63)
                }
                (aux as ChainedBitSetInput).getAndClear(0)
            }
            return result
        }

    }

    /**
     * Counts set bits below i; with i 70 and two nodes, that is all 64 bits here plus
     * next.countOnesBefore(6).
     */
    fun countOnesBefore(i: Int): Int {
        val next = aux as ChainedBitSetInput?
        if (next == null) {
            // This branch avoids 1L shl i, since a Long shift uses only the low six bits of i.
            if (i >= 64) {
                return java.lang.Long.bitCount(bits)
            }
            return java.lang.Long.bitCount(bits and (1L shl i) - 1L)
        }
        if (i < 64) {
            return java.lang.Long.bitCount(bits and (1L shl i) - 1L)
        }
        val before = next.countOnesBefore(i - 64)
        return java.lang.Long.bitCount(bits) + before
    }

    fun ensureNext() {
        if (aux as ChainedBitSetInput? == null) {
            aux = ChainedBitSetInput(4)
        }
    }

    /**
     * Zeros every node but keeps the chain allocated.
     */
    fun clearAll() {
        bits = 0L
        (aux as ChainedBitSetInput?)?.clearAll()
    }

    override fun apply(pair: Pair<Throwable, Int>): Observable<Long> {
        val (throwable, count) = pair
        // Attempts 0 to 2 wait bits in the stored unit; the third failure is recorded with
        // Crashlytics and emitted as an error.
        return if (count < 3) {
            Observable.timer(bits, aux as TimeUnit)
        } else {
            throwable.message
            FirebaseCrashlytics.getInstance().recordException(throwable)
            Observable.error(throwable)
        }
    }

    override fun endTracks() {
        (aux as ExtractorOutput).endTracks()
    }

    override fun peekFully(bs: ByteArray, off: Int, len: Int, allowEof: Boolean) = aux!!.let { (it as DefaultExtractorInput).peekFully(bs, off, len, allowEof) }

    override fun advancePeekPosition(len: Int) {
        (aux as DefaultExtractorInput).advancePeekPosition(len, false)
    }

    /**
     * Positions and length are reported relative to the start offset; an input at 1000 with offset
     * 400 reports 400.
     */
    override fun getPeekPosition(): Long = (aux as DefaultExtractorInput).getPeekPosition() - bits

    override fun peekFully(bb: ByteArray, off: Int, len: Int) {
        (aux as DefaultExtractorInput).peekFully(bb, off, len, false)
    }

    override fun readFully(bs: ByteArray, off: Int, len: Int, allowEof: Boolean) = aux!!.let { (it as DefaultExtractorInput).readFully(bs, off, len, allowEof) }

    override fun readFully(bs: ByteArray, off: Int, len: Int) {
        (aux as DefaultExtractorInput).readFully(bs, off, len, false)
    }

    override fun skipFully(length: Int) {
        (aux as DefaultExtractorInput).skipFully(length)
    }

    override fun getPosition(): Long = (aux as DefaultExtractorInput).getPosition() - bits

    override fun getLength(): Long = (aux as DefaultExtractorInput).getLength() - bits

    override fun read(bs: ByteArray, off: Int, len: Int): Int {
        return (aux as DefaultExtractorInput).read(bs, off, len)
    }

    override fun resetPeekPosition() {
        (aux as DefaultExtractorInput).resetPeekPosition()
    }

    /**
     * The seek map is wrapped together with this object before being forwarded.
     */
    override fun seekMap(seekMap: SeekMap) {
        (aux as ExtractorOutput).seekMap(OffsetSeekMap(this, seekMap))
    }

    override fun track(id: Int, type: Int): TrackOutput {
        return (aux as ExtractorOutput).track(id, type)
    }

    override fun toString(): String = when (kind) {
        // The next node's text comes first, so higher bits appear leftmost, each word without
        // leading zeros.
        4 -> (aux as ChainedBitSetInput?)?.let { "$it" + "xx" + java.lang.Long.toBinaryString(bits) } ?: java.lang.Long.toBinaryString(bits)
        else -> super.toString()
    }

    /** Runs [block] only while the session still has the generation captured in [bits]. */
    fun callback(block: Runnable) {
        val owner = aux as StreamSession
        // The guard check runs on every call, whatever the generation.
        owner.guard.check()
        if (owner.generation == bits) {
            block.run()
        } else {
            Logger.log(1, owner.javaClass.simpleName, "stream callback skipped by CloseGuardedRunner.")
        }
    }

    /**
     * Keeps the first reported exception and throws it, with later ones suppressed,
     * once 100 ms have passed since it was first reported.
     */
    fun throwWhenDue(exception: Exception) {
        val now = SystemClock.elapsedRealtime()
        // The first exception sets a deadline 100 ms ahead; calls before that deadline return
        // without recording their exception.
        if (aux as Exception? == null) {
            aux = exception
            bits = 100L + now
        }
        if (now >= bits) {
            val pending = aux as Exception
            // Only the exception passed on the call that reaches the deadline is added as
            // suppressed.
            if (pending !== exception) {
                pending.addSuppressed(exception)
            }
            val thrown = aux as Exception
            // Clearing aux lets the next exception start a fresh window.
            aux = null
            throw thrown
        }
    }
}
