/*
 * JUnit tests for the dialogs that edit or create order lines: additions, discount, other
 * products, supplements and free-price products. Each test starts from fresh master data and a new
 * MainActivity, registers dialog handlers with TestSupport before the control click that opens the
 * dialog, and checks the order list text, captured alerts and stored rows. Button lookup and
 * product adding come from MainScreenTest.
 */
package de.calriren;

import de.calriren.config.Constants;
import de.calriren.dbadapter.DBAdapter;
import de.calriren.dialogs.DiscountDialog;
import de.calriren.dialogs.OtherProductsDialog;
import de.calriren.dialogs.ProductAdditionDialog;
import de.calriren.dialogs.ProductWithFloatPriceDialog;
import de.calriren.dialogs.SelectSupplementDialog;
import de.calriren.dialogs.SelectedOrderItemDialog;
import de.calriren.resources.RStrings;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static de.calriren.MainScreenTest.addProduct;
import static de.calriren.MainScreenTest.button;
import static de.calriren.MainScreenTest.orderLines;
import static org.junit.Assert.*;

public class OrderLineDialogsTest
{
    private MainActivity main;

    @Before
    public void setUp() throws Exception
    {
        TestSupport.newDataFolderWithMasterData();
        main = TestSupport.newMainActivity();
    }

    private void clickControl(String tag)
    {
        TestSupport.click(button(main.controlButtonsPanel, tag));
    }

    @Test
    public void additionsWithPricesWithoutAndDelete() throws Exception
    {
        addProduct(main, 1, 1);
        main.orderListContentView.setSelectedIndex(0);
        // The line dialog's additions button leads to the additions dialog driven by the next
        // handler.
        TestSupport.onDialog(SelectedOrderItemDialog.class, dialog -> TestSupport.click(dialog.additionsButton));
        TestSupport.onDialog(ProductAdditionDialog.class, dialog -> {
            // Delete with nothing selected only raises the not-selected alert.
            TestSupport.click(dialog.deleteButton);
            TestSupport.click(button(dialog, Constants.CONTROL_PRODUCT_ADDITION_SELECT_PRICE_BOTTON_TAG + "2_1"));
            TestSupport.click(button(dialog, Constants.CONTROL_PRODUCT_ADDITION_SELECT_PRICE_BOTTON_TAG + "1_2"));
            // Entries are added by tag plus suffix; this third one reads "ohne Zwiebeln".
            TestSupport.click(button(dialog, Constants.CONTROL_PRODUCT_ADDITION_WITHOUT_BOTTON_TAG + "0_2"));
            assertEquals("ohne Zwiebeln", dialog.additionsListView.getModel().getElementAt(2));
            // Deleting row 1 leaves Käse and ohne Zwiebeln.
            dialog.additionsListView.setSelectedIndex(1);
            TestSupport.click(dialog.deleteButton);
            TestSupport.click(dialog.okButton);
        });
        clickControl(Constants.CONTROL_PRODUCT_EXTRAS_BOTTON_TAG);
        // Polled, because the line text updates after the dialogs close; the price now includes
        // the remaining addition.
        assertTrue(TestSupport.waitFor(() -> orderLines(main).get(0).matches("Cola +1x +3\\.50 € \\+Käse \\+ohne Zwiebeln")));
        assertEquals(List.of(RStrings.product_addition_botton_not_selected_item), TestSupport.alerts);
        // Rebuilding the list from stored data must give the same 3.50 total.
        main.initOrderListView();
        assertEquals(3.5f, main.orderItemsList.getTotalPrice(), 0.001);
    }

    @Test
    public void discountUpToTheMaximum() throws Exception
    {
        addProduct(main, 1, 1);
        main.orderListContentView.setSelectedIndex(0);
        TestSupport.onDialog(DiscountDialog.class, dialog -> {
            // 15 and an empty field each fail with the maximum-discount alert; 10 is accepted.
            for (String discount : new String[]{"15", "", "10"})
            {
                dialog.discountView.setText(discount);
                TestSupport.click(dialog.okButton);
            }
        });
        clickControl(Constants.CONTROL_RABBAT_BOTTON_TAG);
        assertEquals(List.of(RStrings.discount_max_error, RStrings.discount_max_error), TestSupport.alerts);
        assertEquals(List.of(10f), DBAdapter.query("SELECT discount FROM composite_order_items", row -> row.getFloat(1)));
        // A discount of 10 on 2.50 gives 2.25, and the line is marked (R).
        assertTrue(orderLines(main).get(0).matches("Cola +1x +2\\.25 € \\(R\\)"));

        TestSupport.click(button(main.productsPanel, "product" + Constants.CATEGORIE_BACK_BOTTON_TAG));
        addProduct(main, 2, 2);
        main.orderListContentView.setSelectedIndex(0);
        // Pommes takes no discount; its alert is the third one captured.
        clickControl(Constants.CONTROL_RABBAT_BOTTON_TAG);
        assertEquals(RStrings.discount_botton_no_discounded_item, TestSupport.alerts.get(2));
    }

    @Test
    public void otherSupplementAndFloatPriceProducts() throws Exception
    {
        // The other-products dialog adds product 3, shown as Tüte.
        TestSupport.onDialog(OtherProductsDialog.class, dialog -> TestSupport.click(button(dialog, "product3")));
        clickControl(Constants.CONTROL_OTHER_PRODUCTS_BOTTON_TAG);
        assertTrue(orderLines(main).get(0).startsWith("Tüte"));

        MainScreenTest.type(main, "2");
        // Product 4 opens the supplement dialog; the first supplement yields Wurst Brot, 2 at 3.50
        // each.
        TestSupport.onDialog(SelectSupplementDialog.class, dialog -> TestSupport.click(dialog.supplementButtons.get(0)));
        addProduct(main, 2, 4);
        assertTrue(orderLines(main).get(0).matches("Wurst Brot +2x +7\\.00 €"));

        TestSupport.onDialog(ProductWithFloatPriceDialog.class, dialog -> {
            // OK with an empty price raises the float price alert; "4,20" is then accepted as 4.20
            // via the comma parsing.
            TestSupport.click(dialog.okButton);
            dialog.priceView.setText("4,20");
            TestSupport.click(dialog.okButton);
        });
        TestSupport.click(button(main.productsPanel, "product5"));
        assertEquals(List.of(RStrings.float_price_error), TestSupport.alerts);
        assertTrue(orderLines(main).get(0).matches("Diverses +1x +4\\.20 €"));
    }
}
