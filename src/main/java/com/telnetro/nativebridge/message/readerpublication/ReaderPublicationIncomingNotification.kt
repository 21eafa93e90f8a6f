/*
 * Carries two progress notifications about timeline creation as messages that write themselves
 * into a Jackson JSON stream and can be rebuilt from a parsed object node. Each subclass passes a
 * fixed type string to NativeBridgeMessage. Its serialize first lets the base class write its
 * part, then appends its own fields as name/value pairs. No start or end of object is written
 * here, so the caller must open and close the enclosing object. Each companion parse reads only
 * the named properties from the node and never checks the type string.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public sealed class ReaderPublicationIncomingNotification(type: String) : NativeBridgeMessage(type) {
  /**
   * Adds no fields of its own and only delegates, so subclasses calling super reach
   * NativeBridgeMessage's output unchanged.
   */
  override fun serialize(generator: JsonGenerator) {
    super.serialize(generator)
  }

  /** Forwarded when the progress of the content position timeline creation progresses. */
  public class ContentPositionTimelineCreateProgress public constructor(
    public val timelineId: Int,

    public val progress: Double
  ) : ReaderPublicationIncomingNotification("IReaderPublicationContentPositionTimelineCreateProgressNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      // For timelineId 3 and progress 0.5 this appends "timelineId":3,"progress":0.5 after
      // whatever the base class wrote.
      generator.writeFieldName("timelineId")
      generator.writeNumber(this.timelineId)
      generator.writeFieldName("progress")
      generator.writeNumber(this.progress)
    }

    public companion object {
      public fun parse(node: ObjectNode): ContentPositionTimelineCreateProgress {
        // get returns null only when the key is absent. An explicit JSON null passes this check,
        // and asInt then yields 0.
        val timelineIdProperty = node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing ContentPositionTimelineCreateProgress: 'timelineId'")
        // asInt converts numeric text such as "7" to 7 and gives 0 for text it cannot read, so a
        // malformed id does not raise an error.
        val timelineIdValue = timelineIdProperty.asInt()
        val progressProperty = node.get("progress") ?: throw IOException("JsonParser: Property missing when parsing ContentPositionTimelineCreateProgress: 'progress'")
        val progressValue = progressProperty.asDouble()
        return ContentPositionTimelineCreateProgress(timelineIdValue
, progressValue
)
      }
    }
  }

  /** Forwarded when the progress of the sync media timeline creation progresses. */
  public class SyncMediaTimelineCreateProgress public constructor(
    public val syncMediaTimelineId: Int,

    public val progress: Double
  ) : ReaderPublicationIncomingNotification("IReaderPublicationSyncMediaTimelineCreateProgressNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("syncMediaTimelineId")
      generator.writeNumber(this.syncMediaTimelineId)
      generator.writeFieldName("progress")
      generator.writeNumber(this.progress)
    }

    public companion object {
      public fun parse(node: ObjectNode): SyncMediaTimelineCreateProgress {
        val syncMediaTimelineIdProperty = node.get("syncMediaTimelineId") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineCreateProgress: 'syncMediaTimelineId'")
        val syncMediaTimelineIdValue = syncMediaTimelineIdProperty.asInt()
        val progressProperty = node.get("progress") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineCreateProgress: 'progress'")
        // No range is enforced on progress, so any double, including values outside 0..1, passes
        // through. An integer 1 becomes 1.0.
        val progressValue = progressProperty.asDouble()
        return SyncMediaTimelineCreateProgress(syncMediaTimelineIdValue
, progressValue
)
      }
    }
  }
}
