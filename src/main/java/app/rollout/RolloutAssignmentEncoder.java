/*
 * Serializes a rollout assignment for Firebase encoders: the shared INSTANCE takes a RolloutBase,
 * casts it to RolloutAssignment and writes its five fields as named properties.
 */
package app.rollout;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/** Encodes a RolloutAssignment's fields under their names. */
public final class RolloutAssignmentEncoder implements ObjectEncoder<RolloutBase> {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();

    @Override
    public void encode(RolloutBase value, ObjectEncoderContext ctx) throws IOException {
        // Any other RolloutBase throws ClassCastException here, before any field is written.
        RolloutAssignment assignment = (RolloutAssignment) value;
        ctx.add("rolloutId", assignment.rolloutId).add("parameterKey", assignment.parameterKey).add("parameterValue", assignment.parameterValue)
                .add("variantId", assignment.variantId).add("templateVersion", assignment.templateVersion);
    }
}
