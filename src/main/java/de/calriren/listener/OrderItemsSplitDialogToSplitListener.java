/*
 * Keeps the split dialog's index for the list still to split in step with that list's selection.
 * It writes -1 when the selection is cleared, which getSelectedIndex reports when nothing is
 * selected.
 */
package de.calriren.listener;

import de.calriren.dialogs.OrderItemsSplitDialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Auswahl in der Liste der noch zu teilenden Positionen
 */
public class OrderItemsSplitDialogToSplitListener implements ListSelectionListener
{
    private static final String LOG_TAG = OrderItemsSplitDialogToSplitListener.class.getSimpleName();
    public OrderItemsSplitDialog parentDialog;

    public OrderItemsSplitDialogToSplitListener(OrderItemsSplitDialog parentDialog)
    {
        this.parentDialog = parentDialog;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        parentDialog.formValues.selectedToSplitIndex = parentDialog.orderItemsListToSplitView.getSelectedIndex();
    }
}
