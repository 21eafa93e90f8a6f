/*
 * Reads the "supported_versions" remote config entry from a map and parses its JSON text into
 * BaselineVersions. It then rates those versions against the repository's baseline. With no entry,
 * or when parsing gives null, the baseline itself is what gets compared.
 */
package app.library2;

import com.dorbelia.core.models.AppVersionFreshness;
import com.dorbelia.core.models.BaselineVersions;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import app.dorbelia.ui2.JsonFieldReader;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import io.reactivex.rxjava3.functions.Function;

// Compares the remotely supported versions against the app's baseline versions.
public final class VersionFreshnessMapper implements Function<Object, Object> {
    public final VersionRepository owner;

    public VersionFreshnessMapper(VersionRepository owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object value) {
        try {
            // A non-Map input fails this cast with ClassCastException. A missing key yields null
            // and takes the baseline branch.
            FirebaseRemoteConfigValue versionEntry = (FirebaseRemoteConfigValue) ((Map) value).get("supported_versions");
            VersionRepository versionRepository = this.owner;
            BaselineVersions versions;
            if (versionEntry != null) {
                String rawValue = versionEntry.asString();
                // Malformed JSON makes the JSONObject constructor throw JSONException, a checked
                // exception, which the catch passes on unchanged.
                versions = BaselineVersions.Mapper.fromMap(JsonFieldReader.Companion.jsonToLinkedMap(new JSONObject(rawValue)));
                if (versions == null) {
                    versions = versionRepository.baselineVersions;
                }
            } else {
                versions = versionRepository.baselineVersions;
            }
            String logTag = versionRepository.logTag;
            Objects.toString(versions);
            BaselineVersions baseline = versionRepository.baselineVersions;
            // The minimum check comes first, so a positive compareMinimumVersion gives
            // BelowMinimum whatever the recommended check says. FreshEnough is returned only when
            // both comparisons are 0 or less.
            return versions.compareMinimumVersion(baseline) > 0
                    ? AppVersionFreshness.BelowMinimum
                    : versions.compareRecommendedVersion(baseline) > 0
                    ? AppVersionFreshness.BelowRecommended
                    : AppVersionFreshness.FreshEnough;
        } catch (Throwable t) {
            // Every Throwable leaves apply as it was thrown, unwrapped. Nothing is returned here,
            // because rethrowUnchecked always throws.
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and t is thrown
        // as is.
        throw (T) t;
    }
}
