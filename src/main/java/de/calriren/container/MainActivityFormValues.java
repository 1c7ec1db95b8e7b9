package de.calriren.container;

import de.calriren.bean.OrderItem;
import de.calriren.config.Constants;

/**
 * Werte des Hauptfensters
 */
public class MainActivityFormValues
{
    // getippte Anzahl für den nächsten Artikel, auch als PLU/EAN gelesen
    public long newOrderItemsCount = Constants.NEW_ORDER_ITEM_DEFAULT_COUNT;
    // Zeile in der Ansicht (neueste Position oben)
    public int selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
    public OrderItem selectedOrderItem = null;
    public int selectedCategorieId = 0;
    public int categoriesScrollPage = 0;
    public int productsScrollPage = 0;
    public String scannedEAN = "";
    public String selectedProductPLU = "";

    public void initTempValues()
    {
        newOrderItemsCount = Constants.NEW_ORDER_ITEM_DEFAULT_COUNT;
        selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
        selectedOrderItem = null;
        selectedCategorieId = 0;
        productsScrollPage = 0;
        scannedEAN = "";
    }
}
