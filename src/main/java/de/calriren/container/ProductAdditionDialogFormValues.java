/*
 * Holds the extras of the position being edited in the extras dialog, together with the currently
 * selected extra and its index.
 */
package de.calriren.container;

import de.calriren.bean.ProductAddition;
import de.calriren.config.Constants;

import java.util.ArrayList;

/**
 * Werte des Extras-Dialogs: die Extras der Position und die Auswahl
 */
public class ProductAdditionDialogFormValues
{
    public ArrayList<ProductAddition> additionsItemList = new ArrayList<>();
    public ProductAddition selectedAdditionItem = null;
    public int selectedAdditionsIndex = Constants.ORDER_ITEM_UNSELECTED;

    /**
     * Clears only the selection; the list of extras is kept.
     */
    public void initTempValues()
    {
        selectedAdditionItem = null;
        selectedAdditionsIndex = Constants.ORDER_ITEM_UNSELECTED;
    }
}
