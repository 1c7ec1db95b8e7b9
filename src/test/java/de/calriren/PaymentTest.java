/*
 * Drives the payment screen end to end against a fresh data folder. Each test first builds an
 * order on the main screen in setUp, then reaches the payment form through toPayment. It then
 * clicks through the form, answers modal dialogs registered beforehand with TestSupport.onDialog,
 * and checks totals, alerts, database rows and files written under the data folder. Tests that set
 * Config flags reset them so later tests see the old values.
 */
package de.calriren;

import de.calriren.bean.OrderItems;
import de.calriren.config.Config;
import de.calriren.config.Constants;
import de.calriren.dbadapter.DBAdapter;
import de.calriren.dialogs.ECPaymentDialog;
import de.calriren.dialogs.OrderItemsSplitDialog;
import de.calriren.dialogs.PaymentCustomerDialog;
import de.calriren.dialogs.PaymentShippingAdressDialog;
import de.calriren.modul.PaymentModul;
import de.calriren.resources.RStrings;
import de.calriren.util.ParserUtils;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.List;

import javax.swing.DefaultListModel;

import static de.calriren.MainScreenTest.addProduct;
import static de.calriren.MainScreenTest.button;
import static org.junit.Assert.*;

public class PaymentTest
{
    /**
     * Data folder of the current test, used to find the customer display file, print spooler and
     * bon folders.
     */
    private File dir;
    /**
     * Main screen holding the order that toPayment hands over.
     */
    private MainActivity main;

    /**
     * Main screen with Cola, Pommes and Tüte (6.00 in all), then the payment button
     */
    @Before
    public void setUp() throws Exception
    {
        // Fresh folder with master data: Cola 2.5, Pommes 3.0 and Tüte 0.5 come from the products
        // seeded there.
        dir = TestSupport.newDataFolderWithMasterData();
        main = TestSupport.newMainActivity();
        addProduct(main, 1, 1);
        // Leaves the first category so the next product can be picked from another one.
        TestSupport.click(button(main.productsPanel, "product" + Constants.CATEGORIE_BACK_BOTTON_TAG));
        addProduct(main, 2, 2);
        TestSupport.sql("UPDATE composite_order_items SET product_id = 3, name = 'Tüte', price = 0.5 WHERE id = 2");
        TestSupport.click(button(main.productsPanel, "product2"));
        // Reloads the list view after the direct SQL change, so the screen matches the database.
        main.initOrderListView();
    }

    /**
     * Opens payment and checks that the session carries exactly three lines and that the main form
     * is hidden, before building the payment screen.
     */
    private PaymentActivity toPayment()
    {
        TestSupport.click(button(main.controlButtonsPanel, Constants.CONTROL_PAYMENT_BUTTON_TAG));
        assertEquals(3, ((OrderItems) main.activitysSession.getSessionValue("TO_PAYMENT_ORDER_ITEMS")).size());
        assertFalse(main.formView.isVisible());
        // as ControlButtonsListener.startPaymentActivity builds it
        Constants.intentActivitysSession = main.activitysSession;
        // PaymentActivity reads the session from Constants.intentActivitysSession, so it must be
        // set before this constructor runs.
        return new PaymentActivity();
    }

    private static float value(javax.swing.text.JTextComponent view)
    {
        // Parses the shown amount, so the assertions compare numbers rather than formatted text.
        return ParserUtils.getFloatFromString(view.getText());
    }

    private int count(String sql) throws Exception
    {
        // Runs a one-column query and returns the first row as an int; an empty result would
        // throw.
        return DBAdapter.query(sql, row -> row.getInt(1)).get(0);
    }

    @Test
    public void cashByBankNotesAndChecks() throws Exception
    {
        PaymentActivity payment = toPayment();
        assertEquals(String.format(RStrings.orders_payment_total_price, 6.0f, "€"), payment.totalPriceView.getText());
        // Money buttons are named in cents: "200" puts 2.00 into the cash field.
        TestSupport.click(button(payment.formView.getContentPane(), "200"));
        assertEquals(2f, value(payment.cachMoneyView), 0.001);
        // 2.00 does not cover 6.00, so OK only raises the change error alert and the payment stays
        // open.
        TestSupport.click(payment.okButton);
        assertEquals(List.of(RStrings.orders_payment_cach_delivery_error), TestSupport.alerts);

        TestSupport.click(button(payment.formView.getContentPane(), "2000"));
        TestSupport.click(button(payment.formView.getContentPane(), "500"));
        // 2.00 + 20.00 + 5.00 = 27.00 cash; change shown is 27.00 − 6.00 = 21.00, and the customer
        // display file shows a change line.
        assertEquals(27f, value(payment.cachMoneyView), 0.001);
        assertEquals(21f, value(payment.deliveryMoneyView), 0.001);
        assertTrue(TestSupport.readFile(new File(dir, Config.CUSTOMER_DISPLAY_DEVICE_PATH)).contains("Rueckgeld"));

        // With a mandatory bon comment and an empty comment field, OK gives the second alert and
        // leaves the OK button enabled.
        Config.BON_COMMENT_IS_MANDATORY = true;
        TestSupport.click(payment.okButton);
        Config.BON_COMMENT_IS_MANDATORY = false;
        assertEquals(RStrings.orders_payment_no_comment_error, TestSupport.alerts.get(1));
        assertTrue(payment.okButton.isEnabled());
    }

    @Test
    public void togglesEcCardCustomerAndShippingAddress() throws Exception
    {
        PaymentActivity payment = toPayment();
        // One click on in-house marks it with HACK_MARK; two clicks on no-print turn that option
        // on and off again.
        TestSupport.click(payment.inHouseButton);
        TestSupport.click(payment.noPrintBonButton);
        TestSupport.click(payment.noPrintBonButton);
        assertTrue(payment.inHouseButton.getText().startsWith(Constants.HACK_MARK));
        assertFalse(payment.noPrintBonButton.getText().startsWith(Constants.HACK_MARK));

        TestSupport.onDialog(PaymentCustomerDialog.class, dialog -> {
            dialog.customerNumberCartName.setText("K100");
            TestSupport.click(dialog.searchButton);
            TestSupport.click(dialog.okButton);
        });
        // The customer K100 is seeded with 10, and picking it gives 6.00 less 10 % = 5.40 on the
        // form and on the customer display.
        TestSupport.click(payment.customerButton);
        assertEquals(String.format(RStrings.orders_payment_total_price, 5.4f, "€"), payment.totalPriceView.getText());
        assertTrue(TestSupport.readFile(new File(dir, Config.CUSTOMER_DISPLAY_DEVICE_PATH)).trim().endsWith("5.40 €"));
        // "Abbrechen" leaves the discount as it was
        TestSupport.onDialog(PaymentCustomerDialog.class, dialog -> {
            TestSupport.click(dialog.withoutDiscountButton);
            TestSupport.click(dialog.noButton);
        });
        TestSupport.click(payment.customerButton);
        // Choosing "without discount" and then cancelling keeps the 10 % discount, so the
        // discounted total stays 5.40.
        assertEquals(5.4f, PaymentModul.getOrdersTotalPriceCustomerDiscountIncluded(payment.toPaymentOrderItems), 0.001);

        // the card pays the shown total, also after the customer changes
        TestSupport.onDialog(ECPaymentDialog.class, dialog -> TestSupport.click(dialog.ecOKButton));
        // Card payment fills the cash field with the shown total and disables the card button so
        // it cannot be used twice.
        TestSupport.click(payment.ecPaymentButton);
        assertEquals(5.4f, value(payment.cachMoneyView), 0.001);
        assertFalse(payment.ecPaymentButton.isEnabled());
        TestSupport.onDialog(PaymentCustomerDialog.class, dialog -> {
            TestSupport.click(dialog.withoutDiscountButton);
            TestSupport.click(dialog.okButton);
        });
        // Dropping the discount after the card payment brings the total back to 6.00, and the card
        // amount follows it.
        TestSupport.click(payment.customerButton);
        assertEquals(String.format(RStrings.orders_payment_total_price, 6.0f, "€"), payment.totalPriceView.getText());
        assertEquals(6f, value(payment.cachMoneyView), 0.001);

        TestSupport.onDialog(PaymentShippingAdressDialog.class, dialog -> {
            dialog.shippingsAdressView.setText("Hauptstr. 1");
            TestSupport.click(dialog.okButton);
        });
        // A saved shipping address marks the button with HACK_MARK.
        TestSupport.click(payment.shippingAddressButton);
        assertTrue(payment.shippingAddressButton.getText().startsWith(Constants.HACK_MARK));
    }

    @Test
    public void splitOffOneLineAndPayIt() throws Exception
    {
        PaymentActivity payment = toPayment();
        // Array so the dialog seen on the helper thread can be checked after the click returns.
        OrderItemsSplitDialog[] split = new OrderItemsSplitDialog[1];
        TestSupport.onDialog(OrderItemsSplitDialog.class, dialog -> {
            split[0] = dialog;
            dialog.orderItemsListToSplitView.setSelectedIndex(0);
            TestSupport.click(dialog.toSplitedListButton);
            TestSupport.click(dialog.okButton);
        });
        TestSupport.click(payment.splitButton);
        assertEquals(String.format(RStrings.orders_payment_total_price, 2.5f, "€"), payment.totalPriceView.getText());
        // The dialog's form values must list the same lines that remain in its list model.
        assertEquals(List.of(((DefaultListModel<String>) split[0].orderItemsListToSplitView.getModel()).toArray()), split[0].formValues.orderItemsToSplitViewArrayList);

        // Turns on three extra prints before paying.
        TestSupport.click(payment.printSingleBonProductsButton);
        TestSupport.click(payment.businessReceiptButton);
        TestSupport.click(payment.deliveryNoteButton);
        // Logout after the bon is set only for this click, and the finally block resets it even
        // when the click throws.
        Config.LOGOUT_AFTER_BON = true;
        try
        {
            TestSupport.click(payment.okButton);
        }
        finally
        {
            Config.LOGOUT_AFTER_BON = false;
        }
        // After the logout no session is left for the next screen.
        assertNull(Constants.intentActivitysSession);
        assertEquals(1, count("SELECT COUNT(*) FROM paid_orders WHERE total_price = 2.5"));
        // One Cola was sold, so its seeded 100 drops to 99, while the two unsplit lines stay in
        // the open order.
        assertEquals(99, count("SELECT consisted FROM products WHERE id = 1"));
        assertEquals(2, count("SELECT COUNT(*) FROM composite_order_items"));
        // Four spooler jobs are expected from this payment, together with one saved bon and one
        // remembered line of the last bon.
        assertEquals(4, new File(dir, Constants.PRINT_SPOOLER_DIR).list().length);
        assertEquals(1, new File(dir, Constants.BONS_DIR).list().length);
        assertEquals(1, Constants.ORDER_ITEMS_FROM_LAST_BON.size());
    }

    @Test
    public void cancelledPaymentKeepsTheOrderAndInstantBonSaves() throws Exception
    {
        PaymentActivity payment = toPayment();
        // Cancelling hides the form without paying; all three order lines stay stored and no paid
        // order is written.
        TestSupport.click(payment.noButton);
        assertFalse(payment.formView.isVisible());
        assertEquals(3, count("SELECT COUNT(*) FROM composite_order_items"));
        assertEquals(0, count("SELECT COUNT(*) FROM paid_orders"));

        // A new main screen reloads the three stored lines from the database.
        MainActivity mainAgain = TestSupport.newMainActivity();
        assertEquals(3, mainAgain.orderItemsList.size());
        // The instant bon pays the whole order at once: 6.00 total, 6.00 cash, order emptied.
        TestSupport.click(button(mainAgain.controlButtonsPanel, Constants.CONTROL_SOFORT_BON_BUTTON_TAG));
        assertEquals(0, mainAgain.orderItemsList.size());
        // The spooler folder is written on another thread, so this waits for it to appear.
        assertTrue(TestSupport.waitFor(() -> new File(dir, Constants.PRINT_SPOOLER_DIR).exists()));
        assertEquals(1, count("SELECT COUNT(*) FROM paid_orders WHERE total_price = 6 AND cash_money = 6"));
        assertEquals(0, count("SELECT COUNT(*) FROM composite_order_items"));
    }

    @Test
    public void onScreenKeyboardTypesIntoTheFocusedField() throws Exception
    {
        PaymentActivity payment = toPayment();
        // The form must be visible for a field to take focus; focus is requested again on each
        // poll until it holds.
        payment.formView.setVisible(true);
        assertTrue(TestSupport.waitFor(() -> {
            payment.bonCommentView.requestFocus();
            return payment.bonCommentView.isFocusOwner();
        }));
        java.awt.Container keyboard = button(payment.formView.getContentPane(), RStrings.button_clear_name).getParent();
        // Traced: "12,5", then the clear key removes the 5, then "." gives "12,.".
        for (String key : new String[] {"1", "2", ",", "5", RStrings.button_clear_name, "."}) TestSupport.click(button(keyboard, key));
        // Waits for the typed text; the result is checked by the next assertion.
        TestSupport.waitFor(() -> payment.bonCommentView.getText().equals("12,."));
        assertEquals("12,.", payment.bonCommentView.getText());
        // Closes the window shown in this test so it does not stay open for later tests.
        payment.formView.dispose();
    }
}
