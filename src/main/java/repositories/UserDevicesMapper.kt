package repositories

import com.dorbelia.core.models.DevicesData

/** Maps a user_devices document to DevicesData. */
class UserDevicesMapper : (Map<String, Any>, String) -> DevicesData {
    override fun invoke(data: Map<String, Any>, id: String): DevicesData = DevicesData.fromMap(data)

    companion object {
        @JvmField
        val instance = UserDevicesMapper()
    }
}
