/*
 * Click handler that picks a gender from its index and then moves the flow on.
 */
package app.signup

import com.dorbelia.core.models.Gender

class SelectGenderLambda(
    private val genderIndex: Int,
    private val onSelectGender: (Gender?) -> Unit,
    private val onContinue: (Unit?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Index 0 means Male and any other index means Female; onContinue gets null in both cases.
        when (genderIndex) {
            0 -> {
                onSelectGender(Gender.Male)
                onContinue(null)
            }
            else -> {
                onSelectGender(Gender.Female)
                onContinue(null)
            }
        }
    }
}
