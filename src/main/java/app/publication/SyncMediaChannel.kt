package app.publication

import android.util.Base64
import app.reader2.DataSourceId
import app.reader2.ReadingSystemEngineImpl
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceIncomingRequest
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceOutgoingResponse
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingResponse
import com.telnetro.nativebridge.message.syncmedia.SyncMediaOutgoingRequest
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import locator.SimpleLocatorData
import java.io.IOException

/**
 * Two bridge channels in one class, picked by [kind]: 0 answers the engine's reads of the opened
 * random-access data sources (the bytes of an EPUB or PDF, base64-encoded); 1 is the sync-media
 * channel (player notifications and timeline lookups).
 */
class SyncMediaChannel(private val kind: Int) : BridgeChannel() {
    /** The engine this channel serves; set by the engine when it is created. */
    lateinit var scope: ReadingSystemEngineImpl

    /** The sync media player with this id in the engine's registry, or null when none is registered. */
    internal fun findPlayer(playerId: Int): app.reader2.SyncMediaPlayerImpl? = scope.registry.playerMap[playerId]

    override fun channelId(): NativeBridgeChannelId =
        if (kind == 0) NativeBridgeChannelId.RANDOM_ACCESS_DATA_SOURCE else NativeBridgeChannelId.SYNC_MEDIA_TIMELINE

    /** Reads the requested byte range of an opened data source. */
    fun handleRequest(request: RandomAccessDataSourceIncomingRequest): NativeBridgeMessage {
        if (request !is RandomAccessDataSourceIncomingRequest.Fetch) throw IOException("Unsupported data source request: ${request.type}")
        val dataSource = scope.registry.dataSources[DataSourceId(request.sourceId)]
            ?: throw IOException("No data source ${request.sourceId}")
        val bytes = dataSource.fetchChunk(request.start, request.end)
        return RandomAccessDataSourceOutgoingResponse.Fetch(Base64.encodeToString(bytes, Base64.NO_WRAP))
    }

    suspend fun fetchLocator(timelineId: Int, position: SyncMediaTimelinePositionData): SimpleLocatorData? =
        (getBridgeInput().sendRequest(SyncMediaOutgoingRequest.FetchLocator(timelineId, position), channelId()).await()
            as SyncMediaIncomingResponse.FetchLocator).locator

    suspend fun fetchTimelinePosition(timelineId: Int, locator: SimpleLocatorData): SyncMediaTimelinePositionData? =
        (getBridgeInput().sendRequest(SyncMediaOutgoingRequest.FetchTimelinePosition(timelineId, locator), channelId()).await()
            as SyncMediaIncomingResponse.FetchTimelinePosition).timelinePositionData

    suspend fun fetchTimelineRange(timelineId: Int, locator: SimpleLocatorData): SyncMediaTimelineRangeData? =
        (getBridgeInput().sendRequest(SyncMediaOutgoingRequest.FetchTimelineRange(timelineId, locator), channelId()).await()
            as SyncMediaIncomingResponse.FetchTimelineRange).timelineRangeData
}
