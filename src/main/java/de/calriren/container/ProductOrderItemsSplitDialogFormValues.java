/*
 * Holds the state of the bill-splitting dialog. Each side has its own OrderItems, a list of
 * display strings and a selected index.
 */
package de.calriren.container;

import de.calriren.bean.OrderItems;
import de.calriren.config.Constants;

import java.util.ArrayList;

/**
 * Werte des Dialogs zum Teilen der Rechnung
 */
public class ProductOrderItemsSplitDialogFormValues
{
    public OrderItems orderItemsToSplitList = new OrderItems();
    public OrderItems orderItemsSplitedList = new OrderItems();
    public ArrayList<String> orderItemsToSplitViewArrayList = new ArrayList<>();
    public ArrayList<String> orderItemsSplitedViewArrayList = new ArrayList<>();
    /**
     * Both indexes start at -1, meaning nothing is selected.
     */
    public int selectedToSplitIndex = Constants.ORDER_ITEM_UNSELECTED;
    public int selectedSplitedIndex = Constants.ORDER_ITEM_UNSELECTED;
}
