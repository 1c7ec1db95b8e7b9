/*
 * Keeps the selected order line in the main screen's form values in step with the list selection.
 * The view index is stored as is, but the item is fetched at the mirrored position, so the list
 * view is expected to show the items last first.
 */
package de.calriren.listener;

import de.calriren.MainActivity;
import de.calriren.bean.OrderItem;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This is itemslist listener of application.
 *
 */
public class OrderItemsListListener
        implements ListSelectionListener {

    private static final String LOG_TAG = OrderItemsListListener.class.getSimpleName();
    private static final boolean PRINT_LOG = false;

    /**
     * This is itemslist listener of application. OrdersListener
     * @param activity
     */
    public OrderItemsListListener(MainActivity activity) {
        this.activity = activity;
    }

    public MainActivity activity;

    @Override
    public void valueChanged(ListSelectionEvent e) {
        int index = activity.orderListContentView.getSelectedIndex();
        activity.formValues.selectedOrderItemIndex = index;

        int orderListSize = activity.orderItemsList.size();
        // Example: with 5 items, view index 0 maps to item 4 and view index 4 to item 0.
        int invertIndex = orderListSize - index - 1;
        OrderItem invertOrder = activity.orderItemsList.getOrderItem(invertIndex);
        activity.formValues.selectedOrderItem = invertOrder;
        // Re-applies the same index to the view after the form values have been updated.
        activity.orderListContentView.setSelectedIndex(index);
    }
}
