/*
 * Routes the split dialog's buttons by action tag. Split and undo both go through moveOrderItem,
 * which moves the selected position between the two lists, clears both selections and redraws both
 * lists. OK works only when the split-off list is not empty; cancel only closes. An event carrying
 * the same timestamp as the previous one is ignored.
 */
package de.calriren.listener;

import de.calriren.PaymentActivity;
import de.calriren.bean.OrderItem;
import de.calriren.bean.OrderItems;
import de.calriren.config.Constants;
import de.calriren.dialogs.OrderItemsSplitDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Teilen: ganze Positionen nach rechts, zurück nach links; OK zahlt die abgeteilten Positionen
 */
public class OrderItemsSplitDialogControlButtonsListener implements ActionListener
{
    private static final String LOG_TAG = OrderItemsSplitDialogControlButtonsListener.class.getSimpleName();
    private static final boolean PRINT_LOG = false;
    public PaymentActivity activity;
    public OrderItemsSplitDialog parentDialog;
    /**
     * Static, so it is shared by every instance: a second event with the same getWhen value is
     * dropped even when another listener of this class receives it.
     */
    public static long lastWhen = 0;

    public OrderItemsSplitDialogControlButtonsListener(PaymentActivity activity, OrderItemsSplitDialog parentDialog)
    {
        this.activity = activity;
        this.parentDialog = parentDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // For example, one click delivered twice with the same time value runs only once.
        if (lastWhen == e.getWhen()) return;
        lastWhen = e.getWhen();
        String actionCommand = e.getActionCommand();

        if (actionCommand.equals(Constants.CONTROL_ORDER_ITEMS_SPLIT_BOTTON_TAG))
        {
            moveOrderItem(parentDialog.formValues.orderItemsToSplitList, parentDialog.formValues.selectedToSplitIndex,
                    parentDialog.formValues.orderItemsSplitedList);
        }
        else if (actionCommand.equals(Constants.CONTROL_ORDER_ITEMS_UNDO_SPLIT_BOTTON_TAG))
        {
            moveOrderItem(parentDialog.formValues.orderItemsSplitedList, parentDialog.formValues.selectedSplitedIndex,
                    parentDialog.formValues.orderItemsToSplitList);
        }
        else if (actionCommand.equals(Constants.KEYBOARD_OK_BOTTON_TAG))
        {
            // nur mit abgeteilten Positionen weiter; der Kunde bleibt
            if (parentDialog.formValues.orderItemsSplitedList.size() == 0) return;
            OrderItems splitedOrderItems = parentDialog.formValues.orderItemsSplitedList;
            // The split list takes the payment's current customer before it replaces
            // toPaymentOrderItems.
            splitedOrderItems.setCustomer(activity.toPaymentOrderItems.getCustomer());
            activity.toPaymentOrderItems = splitedOrderItems;
            // The total is recomputed for the new set of positions.
            activity.setTotalSumm();
            parentDialog.dismiss();
        }
        else if (actionCommand.equals(Constants.KEYBOARD_NO_BOTTON_TAG))
        {
            parentDialog.dismiss();
        }
    }

    private void moveOrderItem(OrderItems from, int index, OrderItems to)
    {
        OrderItem orderItem = from.getOrderItem(index);
        // If no position comes back for the index, nothing moves and both lists stay as they are.
        if (orderItem == null) return;
        from.remove(orderItem);
        to.add(orderItem);
        // Both indices are cleared because the lists shift after a move, and a kept index could
        // point at another position.
        parentDialog.formValues.selectedToSplitIndex = Constants.ORDER_ITEM_UNSELECTED;
        parentDialog.formValues.selectedSplitedIndex = Constants.ORDER_ITEM_UNSELECTED;
        parentDialog.showOrderItemsToSplitListView();
        parentDialog.showOrderItemsSplitedListView();
    }
}
