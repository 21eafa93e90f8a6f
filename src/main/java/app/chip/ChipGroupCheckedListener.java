/*
 * Enforces the chip group's selection rules on each chip check change: single selection when a0 is
 * set, and re-checking the last chip when b0 is set and no chip would stay checked. e0 is compared
 * with chip ids, and -1 there means no id.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ChipGroup chipGroup;

    public ChipGroupCheckedListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ChipGroup chipGroup = this.chipGroup;
        // When chipGroup.f0 is set, events are ignored.
        if (chipGroup.f0) {
            return;
        }
        if (chipGroup.getCheckedChipIds().isEmpty() && chipGroup.b0) {
            // If this change would leave nothing checked and b0 is set, the chip is checked again
            // instead.
            chipGroup.c(compoundButton.getId(), true);
            chipGroup.e0 = compoundButton.getId();
            return;
        }
        int id = compoundButton.getId();
        if (isChecked) {
            int checkedId = chipGroup.e0;
            // For example, if chip 5 becomes checked while e0 is 3 and a0 is set, c(3, false)
            // unchecks chip 3 and then a(group, 5) runs.
            if (checkedId != -1 && checkedId != id && chipGroup.a0) {
                chipGroup.c(checkedId, false);
            }
            ChipGroup.a(chipGroup, id);
            return;
        }
        // Unchecking a chip other than the one in e0 leaves the group's state alone.
        if (chipGroup.e0 == id) {
            ChipGroup.a(chipGroup, -1);
        }
    }
}
