/*
 * Shows the selected position's text, with a button that opens its extras dialog and a cancel
 * button.
 */
package de.calriren.dialogs;

import de.calriren.MainActivity;
import de.calriren.config.Constants;
import de.calriren.resources.RStrings;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Gewählte Position: Extras öffnen oder abbrechen
 */
public class SelectedOrderItemDialog extends BaseDialog
{
    public JButton additionsButton, noButton;

    public SelectedOrderItemDialog(MainActivity activity)
    {
        JPanel panel = initGridPanel(700, 300, 3, 1);
        addMessage(panel, MainActivity.makeOrderItemText(activity.formValues.selectedOrderItem));
        additionsButton = addButton(panel, RStrings.button_addition_name, "additions", e -> {
            // This dialog closes with the plain dismiss before the extras dialog opens; cancel
            // closes with dismiss(activity) instead.
            dismiss();
            new ProductAdditionDialog(activity).setVisible(true);
        });
        noButton = addButton(panel, RStrings.button_cancel_name, Constants.KEYBOARD_NO_BOTTON_TAG, e -> dismiss(activity));
    }
}
