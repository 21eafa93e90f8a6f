/*
 * Represents synchronized-media notifications that travel over the native bridge, with one nested
 * subclass per notification kind, each fixing its own type string for NativeBridgeMessage. Each
 * subclass pairs a serialize override, which adds its fields after whatever the base class writes,
 * with a companion parse that reads the same field names back from an ObjectNode. Parsing is
 * strict about presence and lenient about values. A missing key, or a non-object where a nested
 * payload is expected, throws IOException, while scalars are coerced by Jackson's asInt and
 * asBoolean. Nested payloads are handed to their own parse and serialize, and serialize relies on
 * the caller having already opened the enclosing JSON object.
 */
package com.telnetro.nativebridge.message.syncmedia

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaEngineEventData
import com.telnetro.readingsystem.base.SyncMediaErrorEngineEventData
import com.telnetro.readingsystem.base.SyncMediaRangeEngineEventData
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationStateData
import com.telnetro.readingsystem.base.SyncMediaSegmentActiveEngineEventData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationChangedEngineEventData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * A sync media notification received over the native bridge.
 */
sealed class SyncMediaIncomingNotification(type: String) : NativeBridgeMessage(type) {
	/**
	 * Every subclass calls this first, so base-class output always comes before the subclass
	 * fields in the same object.
	 */
	override fun serialize(generator: JsonGenerator) = super.serialize(generator)

	/**
	 * The payload is the engine's error data, nested as its own JSON object under the key "event".
	 */
	class Error(
		val playerId: Int,
		val event: SyncMediaErrorEngineEventData,
	) : SyncMediaIncomingNotification("ISyncMediaErrorNotification") {
		// Writes playerId, then opens a nested object so the payload's serialize writes its fields
		// inside it. The writeStartObject and writeEndObject calls must stay balanced around that
		// call, or later fields land in the wrong object.
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)
			generator.writeFieldName("playerId")
			generator.writeNumber(playerId)
			generator.writeFieldName("event")
			generator.writeStartObject()
			event.serialize(generator)
			generator.writeEndObject()
		}

		companion object {
			/**
			 * Reads properties in declaration order and throws at the first missing one, so a node
			 * lacking both keys reports only 'playerId'.
			 */
			fun parse(node: ObjectNode): Error {
				val playerIdJson = node.get("playerId")
				// node.get yields Kotlin null only for an absent key. An explicit JSON null comes
				// back as a NullNode and passes this check.
				if (playerIdJson == null) {
					throw IOException("JsonParser: Property missing when parsing Error: 'playerId'")
				}
				// asInt coerces rather than fails. "7" as text gives 7, while a NullNode or
				// non-numeric text such as "abc" gives 0.
				val playerId = playerIdJson.asInt()

				val eventJson = node.get("event")
				if (eventJson == null) {
					throw IOException("JsonParser: Property missing when parsing Error: 'event'")
				}
				// Besides rejecting arrays and scalars (for example "event": 5, reported with that
				// JSON in the message), the check smart-casts eventJson to ObjectNode for the
				// nested parse.
				if (eventJson !is ObjectNode) {
					throw IOException("JsonParser: Expected an object when parsing SyncMediaErrorEngineEventData. Actual: $eventJson")
				}
				// Errors inside the payload come from the payload type's own parse, not from the
				// checks in this method.
				val event = SyncMediaErrorEngineEventData.parse(eventJson)

				return Error(
					playerId = playerId,
					event = event,
				)
			}
		}
	}

	/**
	 * Has only scalar fields, so neither serialize nor parse opens a nested object. It has the
	 * same field layout as PlayEvent and differs only in the type string.
	 */
	class PausedEvent(
		val playerId: Int,
		val pausedStateCounter: Int,
	) : SyncMediaIncomingNotification("ISyncMediaPausedEventNotification") {
		/**
		 * Output order is playerId then pausedStateCounter. Parse reads by key, so the order only
		 * affects the emitted text.
		 */
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)
			generator.writeFieldName("playerId")
			generator.writeNumber(this.playerId)
			generator.writeFieldName("pausedStateCounter")
			generator.writeNumber(this.pausedStateCounter)
		}

		companion object {
			/**
			 * Both fields go through asInt, so {"playerId":3,"pausedStateCounter":"12"} parses to
			 * playerId 3 and counter 12.
			 */
			fun parse(node: ObjectNode): PausedEvent {
				val playerIdJson = node.get("playerId")
				if (playerIdJson == null) {
					throw IOException("JsonParser: Property missing when parsing PausedEvent: 'playerId'")
				}
				val playerId = playerIdJson.asInt()

				val pausedStateCounterJson = node.get("pausedStateCounter")
				if (pausedStateCounterJson == null) {
					throw IOException("JsonParser: Property missing when parsing PausedEvent: 'pausedStateCounter'")
				}
				val pausedStateCounter = pausedStateCounterJson.asInt()

				return PausedEvent(
					playerId = playerId,
					pausedStateCounter = pausedStateCounter,
				)
			}
		}
	}

	/**
	 * Same two fields as PausedEvent. A change to one layout should be checked against the other,
	 * since each parse would accept the other's body.
	 */
	class PlayEvent(
		val playerId: Int,
		val pausedStateCounter: Int,
	) : SyncMediaIncomingNotification("ISyncMediaPlayEventNotification") {
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)
			generator.writeFieldName("playerId")
			generator.writeNumber(this.playerId)
			generator.writeFieldName("pausedStateCounter")
			generator.writeNumber(this.pausedStateCounter)
		}

		companion object {
			/**
			 * Never reads the type string, so the caller decides between this parse and
			 * PausedEvent.parse.
			 */
			fun parse(node: ObjectNode): PlayEvent {
				val playerIdJson = node.get("playerId")
				if (playerIdJson == null) {
					throw IOException("JsonParser: Property missing when parsing PlayEvent: 'playerId'")
				}
				val playerId = playerIdJson.asInt()

				val pausedStateCounterJson = node.get("pausedStateCounter")
				if (pausedStateCounterJson == null) {
					throw IOException("JsonParser: Property missing when parsing PlayEvent: 'pausedStateCounter'")
				}
				val pausedStateCounter = pausedStateCounterJson.asInt()

				return PlayEvent(
					playerId = playerId,
					pausedStateCounter = pausedStateCounter,
				)
			}
		}
	}

	/**
	 * The widest notification. It has two integers, two flags and a range payload nested under
	 * "eventData" rather than "event".
	 */
	class RangeEndReached(
		val playerId: Int,
		val pausedStateCounter: Int,
		val paused: Boolean,
		val rangeRemoved: Boolean,
		val eventData: SyncMediaRangeEngineEventData,
	) : SyncMediaIncomingNotification("ISyncMediaRangeEndReachedNotification") {
		/**
		 * All scalars are written before the nested object, and eventData gets its own start and
		 * end pair.
		 */
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)
			generator.writeFieldName("playerId")
			generator.writeNumber(this.playerId)
			generator.writeFieldName("pausedStateCounter")
			generator.writeNumber(this.pausedStateCounter)
			generator.writeFieldName("paused")
			generator.writeBoolean(this.paused)
			generator.writeFieldName("rangeRemoved")
			generator.writeBoolean(this.rangeRemoved)
			generator.writeFieldName("eventData")
			generator.writeStartObject()
			this.eventData.serialize(generator)
			generator.writeEndObject()
		}

		companion object {
			/**
			 * Checks five keys in the order they are declared. The first missing one aborts
			 * parsing with its name in the message.
			 */
			fun parse(node: ObjectNode): RangeEndReached {
				val playerIdJson = node.get("playerId")
				if (playerIdJson == null) {
					throw IOException("JsonParser: Property missing when parsing RangeEndReached: 'playerId'")
				}
				val playerId = playerIdJson.asInt()

				val pausedStateCounterJson = node.get("pausedStateCounter")
				if (pausedStateCounterJson == null) {
					throw IOException("JsonParser: Property missing when parsing RangeEndReached: 'pausedStateCounter'")
				}
				val pausedStateCounter = pausedStateCounterJson.asInt()

				// A "paused": null value passes this presence check and then reads as false.
				val pausedJson = node.get("paused")
				if (pausedJson == null) {
					throw IOException("JsonParser: Property missing when parsing RangeEndReached: 'paused'")
				}
				// asBoolean is lenient. JSON true or the text "true" gives true, and a number
				// gives true when nonzero. Null, "yes" and other text give false without error.
				val paused = pausedJson.asBoolean()

				val rangeRemovedJson = node.get("rangeRemoved")
				if (rangeRemovedJson == null) {
					throw IOException("JsonParser: Property missing when parsing RangeEndReached: 'rangeRemoved'")
				}
				val rangeRemoved = rangeRemovedJson.asBoolean()

				val eventDataJson = node.get("eventData")
				if (eventDataJson == null) {
					throw IOException("JsonParser: Property missing when parsing RangeEndReached: 'eventData'")
				}
				// The missing check runs before the type check, so the message tells an absent key
				// apart from a value of the wrong kind.
				if (eventDataJson !is ObjectNode) {
					throw IOException("JsonParser: Expected an object when parsing SyncMediaRangeEngineEventData. Actual: $eventDataJson")
				}
				// Delegates to the shared range payload parser, which RangeRemoved also uses.
				val eventData =
					SyncMediaRangeEngineEventData.parse(
						eventDataJson,
					)

				return RangeEndReached(
					playerId = playerId,
					pausedStateCounter = pausedStateCounter,
					paused = paused,
					rangeRemoved = rangeRemoved,
					eventData = eventData,
				)
			}
		}
	}

	/**
	 * Same shape as RangeEndReached minus rangeRemoved. Only named keys are read, so a stray
	 * "rangeRemoved" key in the input is ignored.
	 */
	class RangeRemoved(
		val playerId: Int,
		val pausedStateCounter: Int,
		val paused: Boolean,
		val eventData: SyncMediaRangeEngineEventData,
	) : SyncMediaIncomingNotification("ISyncMediaRangeRemovedNotification") {
		/**
		 * The nested payload is written last, after the scalars, inside its own object.
		 */
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)
			generator.writeFieldName("playerId")
			generator.writeNumber(this.playerId)
			generator.writeFieldName("pausedStateCounter")
			generator.writeNumber(this.pausedStateCounter)
			generator.writeFieldName("paused")
			generator.writeBoolean(this.paused)
			generator.writeFieldName("eventData")
			generator.writeStartObject()
			this.eventData.serialize(generator)
			generator.writeEndObject()
		}

		companion object {
			/**
			 * Four keys are required. A body valid for RangeEndReached also parses here, because
			 * the extra flag is simply not read.
			 */
			fun parse(node: ObjectNode): RangeRemoved {
				val playerIdJson = node.get("playerId")
				if (playerIdJson == null) {
					throw IOException("JsonParser: Property missing when parsing RangeRemoved: 'playerId'")
				}
				val playerId = playerIdJson.asInt()

				val pausedStateCounterJson = node.get("pausedStateCounter")
				if (pausedStateCounterJson == null) {
					throw IOException("JsonParser: Property missing when parsing RangeRemoved: 'pausedStateCounter'")
				}
				val pausedStateCounter = pausedStateCounterJson.asInt()

				// A missing key fails here, but a present key with a non-boolean value coerces to
				// a Boolean.
				val pausedJson = node.get("paused")
				if (pausedJson == null) {
					throw IOException("JsonParser: Property missing when parsing RangeRemoved: 'paused'")
				}
				val paused = pausedJson.asBoolean()

				val eventDataJson = node.get("eventData")
				if (eventDataJson == null) {
					throw IOException("JsonParser: Property missing when parsing RangeRemoved: 'eventData'")
				}
				if (eventDataJson !is ObjectNode) {
					throw IOException("JsonParser: Expected an object when parsing SyncMediaRangeEngineEventData. Actual: $eventDataJson")
				}
				// The object check above guarantees an ObjectNode for this call.
				val eventData =
					SyncMediaRangeEngineEventData.parse(
						eventDataJson,
					)

				return RangeRemoved(
					playerId = playerId,
					pausedStateCounter = pausedStateCounter,
					paused = paused,
					eventData = eventData,
				)
			}
		}
	}

	/**
	 * The nested object sits under "state" instead of "event". That key must match between
	 * serialize and parse.
	 */
	class ReaderViewSynchronizationStateChanged(
		val playerId: Int,
		val state: SyncMediaReaderViewSynchronizationStateData,
	) : SyncMediaIncomingNotification("ISyncMediaReaderViewSynchronizationStateChangedNotification") {
		/**
		 * Writes playerId, then the state object with balanced start and end calls around the
		 * state's own serialize.
		 */
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)
			generator.writeFieldName("playerId")
			generator.writeNumber(playerId)
			generator.writeFieldName("state")
			generator.writeStartObject()
			state.serialize(generator)
			generator.writeEndObject()
		}

		companion object {
			/**
			 * Needs both keys. playerId is coerced by asInt, and state must be a JSON object.
			 */
			fun parse(node: ObjectNode): ReaderViewSynchronizationStateChanged {
				val playerIdJson = node.get("playerId")
				if (playerIdJson == null) {
					throw IOException("JsonParser: Property missing when parsing ReaderViewSynchronizationStateChanged: 'playerId'")
				}
				val playerId = playerIdJson.asInt()

				val stateJson = node.get("state")
				if (stateJson == null) {
					throw IOException("JsonParser: Property missing when parsing ReaderViewSynchronizationStateChanged: 'state'")
				}
				// A scalar or array under "state" is rejected here, and its JSON text is shown in
				// the message.
				if (stateJson !is ObjectNode) {
					throw IOException(
						"JsonParser: Expected an object when parsing SyncMediaReaderViewSynchronizationStateData. Actual: $stateJson",
					)
				}
				val state = SyncMediaReaderViewSynchronizationStateData.parse(stateJson)

				return ReaderViewSynchronizationStateChanged(
					playerId = playerId,
					state = state,
				)
			}
		}
	}

	/**
	 * The smallest notification. It holds only playerId and no nested payload.
	 */
	class Ready(
		val playerId: Int,
	) : SyncMediaIncomingNotification("ISyncMediaReadyNotification") {
		/**
		 * Writes a single numeric field after the base output.
		 */
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)
			generator.writeFieldName("playerId")
			generator.writeNumber(this.playerId)
		}

		companion object {
			/**
			 * Ignores every key except playerId, so extra properties never cause a failure.
			 */
			fun parse(node: ObjectNode): Ready {
				val playerIdJson = node.get("playerId")
				if (playerIdJson == null) {
					throw IOException("JsonParser: Property missing when parsing Ready: 'playerId'")
				}
				val playerId = playerIdJson.asInt()

				return Ready(
					playerId = playerId,
				)
			}
		}
	}

	/**
	 * Carries the generic engine event data under "event". The bodies of this class, Seeking,
	 * SegmentFinished and TimelinePositionChanged are identical apart from their names and type
	 * strings.
	 */
	class Seeked(
		val playerId: Int,
		val event: SyncMediaEngineEventData,
	) : SyncMediaIncomingNotification("ISyncMediaSeekedNotification") {
		/**
		 * Follows the same nested-object pattern as the other event-carrying notifications.
		 */
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)
			generator.writeFieldName("playerId")
			generator.writeNumber(playerId)
			generator.writeFieldName("event")
			generator.writeStartObject()
			event.serialize(generator)
			generator.writeEndObject()
		}

		companion object {
			/**
			 * Like Error.parse, it presence-checks both keys and object-checks "event" before
			 * delegating.
			 */
			fun parse(node: ObjectNode): Seeked {
				val playerIdJson = node.get("playerId")
				if (playerIdJson == null) {
					throw IOException("JsonParser: Property missing when parsing Seeked: 'playerId'")
				}
				val playerId = playerIdJson.asInt()

				val eventJson = node.get("event")
				if (eventJson == null) {
					throw IOException("JsonParser: Property missing when parsing Seeked: 'event'")
				}
				if (eventJson !is ObjectNode) {
					throw IOException("JsonParser: Expected an object when parsing SyncMediaEngineEventData. Actual: $eventJson")
				}
				val event = SyncMediaEngineEventData.parse(eventJson)

				return Seeked(
					playerId = playerId,
					event = event,
				)
			}
		}
	}

	/**
	 * Structurally the same as Seeked. Only the type string sent over the bridge distinguishes the
	 * two.
	 */
	class Seeking(
		val playerId: Int,
		val event: SyncMediaEngineEventData,
	) : SyncMediaIncomingNotification("ISyncMediaSeekingNotification") {
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)
			generator.writeFieldName("playerId")
			generator.writeNumber(playerId)
			generator.writeFieldName("event")
			generator.writeStartObject()
			event.serialize(generator)
			generator.writeEndObject()
		}

		companion object {
			/**
			 * Does not inspect the type string, so a Seeked body parses here just as well.
			 */
			fun parse(node: ObjectNode): Seeking {
				val playerIdJson = node.get("playerId")
				if (playerIdJson == null) {
					throw IOException("JsonParser: Property missing when parsing Seeking: 'playerId'")
				}
				val playerId = playerIdJson.asInt()

				val eventJson = node.get("event")
				if (eventJson == null) {
					throw IOException("JsonParser: Property missing when parsing Seeking: 'event'")
				}
				if (eventJson !is ObjectNode) {
					throw IOException("JsonParser: Expected an object when parsing SyncMediaEngineEventData. Actual: $eventJson")
				}
				val event = SyncMediaEngineEventData.parse(eventJson)

				return Seeking(
					playerId = playerId,
					event = event,
				)
			}
		}
	}

	/**
	 * The payload type here is specific to the segment-active event rather than the generic event
	 * data.
	 */
	class SegmentActive(
		val playerId: Int,
		val event: SyncMediaSegmentActiveEngineEventData,
	) : SyncMediaIncomingNotification("ISyncMediaSegmentActiveNotification") {
		/**
		 * The payload writes its own fields between the start and end object calls.
		 */
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)
			generator.writeFieldName("playerId")
			generator.writeNumber(playerId)
			generator.writeFieldName("event")
			generator.writeStartObject()
			event.serialize(generator)
			generator.writeEndObject()
		}

		companion object {
			/**
			 * Rejects a non-object "event" before the specific payload parser sees it.
			 */
			fun parse(node: ObjectNode): SegmentActive {
				val playerIdJson = node.get("playerId")
				if (playerIdJson == null) {
					throw IOException("JsonParser: Property missing when parsing SegmentActive: 'playerId'")
				}
				val playerId = playerIdJson.asInt()

				val eventJson = node.get("event")
				if (eventJson == null) {
					throw IOException("JsonParser: Property missing when parsing SegmentActive: 'event'")
				}
				if (eventJson !is ObjectNode) {
					throw IOException(
						"JsonParser: Expected an object when parsing SyncMediaSegmentActiveEngineEventData. Actual: $eventJson",
					)
				}
				val event = SyncMediaSegmentActiveEngineEventData.parse(eventJson)

				return SegmentActive(
					playerId = playerId,
					event = event,
				)
			}
		}
	}

	/**
	 * Carries payload data specific to a segment duration change, again under "event".
	 */
	class SegmentDurationChanged(
		val playerId: Int,
		val event: SyncMediaSegmentDurationChangedEngineEventData,
	) : SyncMediaIncomingNotification("ISyncMediaSegmentDurationChangedNotification") {
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)
			generator.writeFieldName("playerId")
			generator.writeNumber(playerId)
			generator.writeFieldName("event")
			generator.writeStartObject()
			event.serialize(generator)
			generator.writeEndObject()
		}

		companion object {
			/**
			 * Needs playerId and an object "event". Missing either one throws IOException naming
			 * the key.
			 */
			fun parse(node: ObjectNode): SegmentDurationChanged {
				val playerIdJson = node.get("playerId")
				if (playerIdJson == null) {
					throw IOException("JsonParser: Property missing when parsing SegmentDurationChanged: 'playerId'")
				}
				val playerId = playerIdJson.asInt()

				val eventJson = node.get("event")
				if (eventJson == null) {
					throw IOException("JsonParser: Property missing when parsing SegmentDurationChanged: 'event'")
				}
				if (eventJson !is ObjectNode) {
					throw IOException(
						"JsonParser: Expected an object when parsing SyncMediaSegmentDurationChangedEngineEventData. Actual: $eventJson",
					)
				}
				val event = SyncMediaSegmentDurationChangedEngineEventData.parse(eventJson)

				return SegmentDurationChanged(
					playerId = playerId,
					event = event,
				)
			}
		}
	}

	/**
	 * Uses the generic event payload, with the same layout as Seeked.
	 */
	class SegmentFinished(
		val playerId: Int,
		val event: SyncMediaEngineEventData,
	) : SyncMediaIncomingNotification("ISyncMediaSegmentFinishedNotification") {
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)
			generator.writeFieldName("playerId")
			generator.writeNumber(playerId)
			generator.writeFieldName("event")
			generator.writeStartObject()
			event.serialize(generator)
			generator.writeEndObject()
		}

		companion object {
			/**
			 * Checks keys in order: playerId first, then event presence, then event shape.
			 */
			fun parse(node: ObjectNode): SegmentFinished {
				val playerIdJson = node.get("playerId")
				if (playerIdJson == null) {
					throw IOException("JsonParser: Property missing when parsing SegmentFinished: 'playerId'")
				}
				val playerId = playerIdJson.asInt()

				val eventJson = node.get("event")
				if (eventJson == null) {
					throw IOException("JsonParser: Property missing when parsing SegmentFinished: 'event'")
				}
				if (eventJson !is ObjectNode) {
					throw IOException("JsonParser: Expected an object when parsing SyncMediaEngineEventData. Actual: $eventJson")
				}
				val event = SyncMediaEngineEventData.parse(eventJson)

				return SegmentFinished(
					playerId = playerId,
					event = event,
				)
			}
		}
	}

	/**
	 * Also uses the generic event payload, with the same layout as Seeked.
	 */
	class TimelinePositionChanged(
		val playerId: Int,
		val event: SyncMediaEngineEventData,
	) : SyncMediaIncomingNotification("ISyncMediaTimelinePositionChangedNotification") {
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)
			generator.writeFieldName("playerId")
			generator.writeNumber(playerId)
			generator.writeFieldName("event")
			generator.writeStartObject()
			event.serialize(generator)
			generator.writeEndObject()
		}

		companion object {
			/**
			 * A JSON null playerId is coerced to 0 rather than reported as missing.
			 */
			fun parse(node: ObjectNode): TimelinePositionChanged {
				val playerIdJson = node.get("playerId")
				if (playerIdJson == null) {
					throw IOException("JsonParser: Property missing when parsing TimelinePositionChanged: 'playerId'")
				}
				val playerId = playerIdJson.asInt()

				val eventJson = node.get("event")
				if (eventJson == null) {
					throw IOException("JsonParser: Property missing when parsing TimelinePositionChanged: 'event'")
				}
				if (eventJson !is ObjectNode) {
					throw IOException("JsonParser: Expected an object when parsing SyncMediaEngineEventData. Actual: $eventJson")
				}
				val event = SyncMediaEngineEventData.parse(eventJson)

				return TimelinePositionChanged(
					playerId = playerId,
					event = event,
				)
			}
		}
	}

	/**
	 * The last kind. Its payload is the waiting-specific event data, nested under "event".
	 */
	class Waiting(
		val playerId: Int,
		val event: SyncMediaWaitingEngineEventData,
	) : SyncMediaIncomingNotification("ISyncMediaWaitingNotification") {
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)
			generator.writeFieldName("playerId")
			generator.writeNumber(playerId)
			generator.writeFieldName("event")
			generator.writeStartObject()
			event.serialize(generator)
			generator.writeEndObject()
		}

		companion object {
			/**
			 * Follows the same strict-presence, lenient-value parsing as the other kinds above.
			 */
			fun parse(node: ObjectNode): Waiting {
				val playerIdJson = node.get("playerId")
				if (playerIdJson == null) {
					throw IOException("JsonParser: Property missing when parsing Waiting: 'playerId'")
				}
				val playerId = playerIdJson.asInt()

				val eventJson = node.get("event")
				if (eventJson == null) {
					throw IOException("JsonParser: Property missing when parsing Waiting: 'event'")
				}
				if (eventJson !is ObjectNode) {
					throw IOException("JsonParser: Expected an object when parsing SyncMediaWaitingEngineEventData. Actual: $eventJson")
				}
				// Any failure inside the waiting payload's parse propagates to the caller
				// unchanged.
				val event = SyncMediaWaitingEngineEventData.parse(eventJson)

				return Waiting(
					playerId = playerId,
					event = event,
				)
			}
		}
	}
}
