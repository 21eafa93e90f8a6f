/*
 * Reports the accessibility structure of a chip as virtual views and fills in each node's
 * description, bounds and actions. getVisibleVirtualViewIds lists id 0 in every case and id 1 only
 * when a close icon applies. onPopulateNodeForVirtualView then describes id 1 as a clickable close
 * icon and gives any other id an empty description.
 */
package app.chip;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import app.accessibility.NodeAction;
import app.accessibility.NodeInfoWrapper;
import app.widget.VirtualViewHelper;

import java.util.ArrayList;
import com.dorbelia.library.R;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    /**
     * The second chip goes to the superclass as the host view, and the first is kept for reading
     * chip state. Callers may pass the same chip twice.
     */
    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViewIds(ArrayList arrayList) {
        boolean hasCloseIcon = false;
        arrayList.add(0);
        Rect rect = Chip.o0;
        Chip chip = this.chip;
        if (chip.d()) {
            ScreenHelpers chipDrawable = chip.e;
            if (chipDrawable != null && chipDrawable.closeIconVisible) {
                hasCloseIcon = true;
            }
        }
        if (!hasCloseIcon || chip.b0 == null) {
            return;
        }
        // virtual view 1 is the close icon
        arrayList.add(1);
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoWrapper node) {
        CharSequence closeIconContentDescription;
        AccessibilityNodeInfo accessibilityNodeInfo = node.info;
        Chip chip = this.chip;
        if (virtualViewId != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.o0);
            return;
        }
        CharSequence text = "";
        CharSequence closeIconContentDescription2 = chip.getCloseIconContentDescription();
        // An explicit close-icon description wins. Otherwise the description is built from a
        // string resource, with the chip's text as its argument. Null or empty text is replaced by
        // an empty string, and trim removes the spaces that empty text would leave.
        if (closeIconContentDescription2 != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription2);
        } else {
            CharSequence chipText = chip.getText();
            if (TextUtils.isEmpty(chipText)) {
                closeIconContentDescription = text;
            } else {
                closeIconContentDescription = chipText;
            }
            // string resource that formats the close icon's description with the chip text
            accessibilityNodeInfo.setContentDescription(chip.getContext().getString(R.string.chip_close_icon_description, closeIconContentDescription).trim());
        }
        // The node is clickable, and its enabled state follows the chip's, so a disabled chip
        // shows a disabled close icon.
        accessibilityNodeInfo.setBoundsInParent(Chip.b(chip));
        node.addAction(NodeAction.CLICK);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }
}
