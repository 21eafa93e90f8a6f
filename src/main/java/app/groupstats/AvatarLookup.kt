/*
 * Turns a key into an Observable of that key's avatar, read from the shared avatar map at call
 * time.
 */
package app.groupstats

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.Avatar
import io.reactivex.rxjava3.core.Observable

class AvatarLookup(
    val avatarsState: MutableState<Map<String, Avatar>>,
) : (String) -> Any? {
    override fun invoke(key: String): Any? {
        val avatar = avatarsState.value[key]
        // A key missing from the map emits Avatar.default, so the stream never carries null.
        return Observable.just(avatar ?: Avatar.default)
    }
}
