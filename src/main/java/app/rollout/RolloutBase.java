/*
 * Base type for rollout assignments. Its static initializer sets version to 0 and registers
 * RolloutAssignmentEncoder.INSTANCE for both RolloutBase and RolloutAssignment on a new
 * JsonDataEncoderBuilder when the class is first initialized.
 */
package app.rollout;

public abstract class RolloutBase {
    public static final int version;

    static {
        version = 0;
        com.google.firebase.encoders.config.EncoderConfig encoderConfig = new com.google.firebase.encoders.json.JsonDataEncoderBuilder();
        Class<RolloutBase> baseClass2 = RolloutBase.class;
        RolloutAssignmentEncoder encoder = RolloutAssignmentEncoder.INSTANCE;
        encoderConfig.registerEncoder(baseClass2, encoder);
        encoderConfig.registerEncoder(RolloutAssignment.class, encoder);
    }
}
