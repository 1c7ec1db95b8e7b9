/*
 * JUnit tests that drive the main sales screen through its Swing components in place of a user.
 * Each test gets a fresh data folder with master data and a new MainActivity; buttons are found by
 * action command, digits are typed through the root pane's action map, and dialog handlers are
 * registered with TestSupport before the click that opens the dialog. Results are checked on the
 * order list model, TestSupport's captured alerts, files in the data folder and the database. The
 * static helpers are also used by OrderLineDialogsTest.
 */
package de.calriren;

import de.calriren.config.Config;
import de.calriren.config.Constants;
import de.calriren.dbadapter.DBAdapter;
import de.calriren.dbadapter.MemoryDBModul;
import de.calriren.dialogs.CancelDialog;
import de.calriren.dialogs.FunctionsDialog;
import de.calriren.dialogs.LastBonDialog;
import de.calriren.dialogs.SearchPLUEANDialog;
import de.calriren.dialogs.SelectTableDialog;
import de.calriren.dialogs.SetAktivUserDialog;
import de.calriren.resources.RStrings;

import org.junit.Before;
import org.junit.Test;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;

import static org.junit.Assert.*;

public class MainScreenTest
{
    private File dir;
    private MainActivity main;

    @Before
    public void setUp() throws Exception
    {
        // dir is kept to locate the customer display file and the print spooler folder inside it.
        dir = TestSupport.newDataFolderWithMasterData();
        main = TestSupport.newMainActivity();
    }

    /**
     * Depth-first search by action command; a miss inside one nested container is caught so its
     * siblings are still searched, and only a miss in the whole tree fails the test.
     */
    static AbstractButton button(Container container, String actionCommand)
    {
        for (Component component : container.getComponents())
        {
            if (component instanceof AbstractButton && ((AbstractButton) component).getActionCommand().equals(actionCommand)) return (AbstractButton) component;
            // Buttons are containers too, so they are excluded from descent.
            if (component instanceof Container && !(component instanceof AbstractButton))
            {
                try
                {
                    return button((Container) component, actionCommand);
                }
                catch (AssertionError e)
                {
                }
            }
        }
        throw new AssertionError("no button " + actionCommand);
    }

    static void type(MainActivity main, String digits)
    {
        // Calls the root pane actions named digit plus the character with a null event, as a key
        // press would; "12" runs digit1 then digit2.
        for (char digit : digits.toCharArray()) main.formView.getRootPane().getActionMap().get("digit" + digit).actionPerformed(null);
    }

    static void addProduct(MainActivity main, int categorieId, int productId)
    {
        // Opens the category first so its product buttons are in the panel.
        TestSupport.click(button(main.productsPanel, "categorie" + categorieId));
        TestSupport.click(button(main.productsPanel, "product" + productId));
    }

    static List<String> orderLines(MainActivity main)
    {
        // Copies the model rows as displayed strings so assertions can match on text.
        return List.of(((javax.swing.DefaultListModel<String>) main.orderListContentView.getModel()).toArray()).stream().map(String::valueOf).toList();
    }

    @Test
    public void addProductWithTypedCountAndStockCheck() throws Exception
    {
        type(main, "3");
        // Typed digits become the pending item count.
        assertEquals(3, main.formValues.newOrderItemsCount);
        addProduct(main, 1, 1);
        // Three items total 7.50, so Cola costs 2.50 each; the pattern tolerates the column
        // padding.
        assertTrue(orderLines(main).get(0).matches("Cola +3x +7\\.50 €"));
        // The customer display file in the data folder shows the new total.
        assertTrue(TestSupport.readFile(new File(dir, Config.CUSTOMER_DISPLAY_DEVICE_PATH)).contains("7.50"));
        // After an add the count falls back to the default.
        assertEquals(Constants.NEW_ORDER_ITEM_DEFAULT_COUNT, main.formValues.newOrderItemsCount);

        // Pommes: stock 2
        Config.NO_ADD_PRODUCTS_BY_CONSISTED_MINUS = true;
        TestSupport.click(button(main.productsPanel, "product" + Constants.CATEGORIE_BACK_BOTTON_TAG));
        TestSupport.click(button(main.productsPanel, "categorie2"));
        type(main, "3");
        TestSupport.click(button(main.productsPanel, "product2"));
        assertEquals(1, main.orderItemsList.size());
        Config.NO_ADD_PRODUCTS_BY_CONSISTED_MINUS = false;
        // With the flag false the product is added but raises the low-stock alert.
        TestSupport.click(button(main.productsPanel, "product2"));
        assertEquals(List.of(RStrings.product_consisted_critish), TestSupport.alerts);
        assertEquals(2, main.orderItemsList.size());
    }

    @Test
    public void typedCountAndSelectionFollowTheScreen() throws Exception
    {
        addProduct(main, 1, 1);
        main.orderListContentView.setSelectedIndex(0);
        // Both the typed 12 and the row selection must be dropped by the screen change that
        // follows.
        type(main, "12");
        TestSupport.click(button(main.productsPanel, "product" + Constants.CATEGORIE_BACK_BOTTON_TAG));
        assertEquals("", main.messageBoxInfoView.getText());
        assertEquals(-1, main.orderListContentView.getSelectedIndex());
        type(main, "3");
        addProduct(main, 1, 1);
        assertTrue(orderLines(main).get(0).matches("Cola +3x.*"));

        // User status is changed in the database before the user dialog reads it.
        TestSupport.sql("UPDATE users SET status = 1");
        // The handler picks the first user, Anna.
        TestSupport.onDialog(SetAktivUserDialog.class, dialog -> TestSupport.click(dialog.userButtons.get(0)));
        TestSupport.click(button(main.controlButtonsPanel, Constants.CONTROL_SELECT_AKTIV_USER_BOTTON_TAG));
        // Polled, because the name shows up after the click returns.
        assertTrue(TestSupport.waitFor(() -> main.messageBoxInfoView.getText().equals("Anna")));
        type(main, "3");
        // The category is still open, so product1 is clicked directly; the count typed after the
        // user switch still applies.
        TestSupport.click(button(main.productsPanel, "product1"));
        assertTrue(orderLines(main).get(0).matches("Cola +3x.*"));

        type(main, "4");
        // The clear action drops the typed 4, so the next add uses count 1.
        main.formView.getRootPane().getActionMap().get("clear").actionPerformed(null);
        TestSupport.click(button(main.productsPanel, "product1"));
        assertTrue(orderLines(main).get(0).matches("Cola +1x.*"));
    }

    @Test
    public void pagesAreBroughtBackIntoRange() throws Exception
    {
        // With the existing product, category 1 now holds 26 products.
        for (int i = 0; i < 25; i++) TestSupport.sql("INSERT INTO products (categorie_id, name, plu) VALUES (1, 'P', '9')");
        // Reloaded after the inserts so the products panel lists the new rows.
        MemoryDBModul.makeMemoryDB();
        // Forward scrolling of the categories is held at page 0 here.
        TestSupport.click(button(main.controlButtonsPanel, Constants.CONTROL_CATEGORIES_SCROLL_FORT_BOTTON_TAG));
        assertEquals(0, main.formValues.categoriesScrollPage);
        TestSupport.click(button(main.productsPanel, "categorie1"));
        // Two forward clicks end on page 1, the last page, rather than beyond it.
        for (int i = 0; i < 2; i++) TestSupport.click(button(main.controlButtonsPanel, Constants.CONTROL_PRODUCTS_SCROLL_FORT_BOTTON_TAG));
        assertEquals(1, main.formValues.productsScrollPage);
        // The last page holds the back button plus the products not shown on page 0.
        assertEquals(1 + 26 - Constants.PRODUCTS_PRO_PAGE, main.productsPanel.getComponentCount());
        // Three back clicks stop at page 0 instead of going negative.
        for (int i = 0; i < 3; i++) TestSupport.click(button(main.controlButtonsPanel, Constants.CONTROL_PRODUCTS_SCROLL_BACK_BOTTON_TAG));
        assertEquals(0, main.formValues.productsScrollPage);
    }

    @Test
    public void removeByViewRowAndSaldoLock() throws Exception
    {
        addProduct(main, 1, 1);
        TestSupport.click(button(main.productsPanel, "product" + Constants.CATEGORIE_BACK_BOTTON_TAG));
        addProduct(main, 2, 2);
        // Newer lines come first in the view, so row 1 is the earlier Cola; deleting by view row
        // must leave Pommes.
        main.orderListContentView.setSelectedIndex(1);
        TestSupport.click(button(main.controlButtonsPanel, Constants.CONTROL_PRODUCTDELETE_BOTTON_TAG));
        assertEquals(1, orderLines(main).size());
        assertTrue(orderLines(main).get(0).startsWith("Pommes"));

        // Printing the saldo writes a file into the spooler folder that lists only the remaining
        // Pommes line.
        TestSupport.click(button(main.controlButtonsPanel, Constants.CONTROL_PRINT_ORDERS_BOTTON_TAG));
        String saldo = TestSupport.readFile(new File(dir, Constants.PRINT_SPOOLER_DIR).listFiles()[0]);
        assertTrue(saldo.startsWith(RStrings.print_saldo_title) && saldo.contains("Pommes") && !saldo.contains("Cola"));
        // After the saldo, extras and delete on that line are each refused with an alert, and the
        // stored line stays.
        main.orderListContentView.setSelectedIndex(0);
        TestSupport.click(button(main.controlButtonsPanel, Constants.CONTROL_PRODUCT_EXTRAS_BOTTON_TAG));
        main.orderListContentView.setSelectedIndex(0);
        TestSupport.click(button(main.controlButtonsPanel, Constants.CONTROL_PRODUCTDELETE_BOTTON_TAG));
        assertEquals(List.of(RStrings.saldo_no_change_item_possible, RStrings.saldo_no_change_item_possible), TestSupport.alerts);
        assertEquals(1, CompositeRows());
    }

    /**
     * Counts stored composite order item rows; DBAdapter.query maps each result row through the
     * lambda.
     */
    private int CompositeRows() throws Exception
    {
        return DBAdapter.query("SELECT COUNT(*) FROM composite_order_items", row -> row.getInt(1)).get(0);
    }

    @Test
    public void searchByTypedPLUThenByEANInTheDialog() throws Exception
    {
        // 20 is taken as a PLU, adding Pommes at count 1.
        type(main, "20");
        TestSupport.click(button(main.controlButtonsPanel, Constants.CONTROL_SEARCH_PLU_EAN_BUTTON_TAG));
        assertTrue(orderLines(main).get(0).matches("Pommes +1x +3\\.00 €"));

        // 3 is no PLU: the dialog opens with the count kept
        type(main, "3");
        // The handler enters an EAN in the search dialog; the count 3 typed before still applies.
        TestSupport.onDialog(SearchPLUEANDialog.class, dialog -> {
            dialog.productPLU.setText("4000000000010");
            TestSupport.click(dialog.okButton);
        });
        TestSupport.click(button(main.controlButtonsPanel, Constants.CONTROL_SEARCH_PLU_EAN_BUTTON_TAG));
        assertTrue(orderLines(main).get(0).matches("Cola +3x +7\\.50 €"));
    }

    @Test
    public void cancelLastBonUserAndTables() throws Exception
    {
        addProduct(main, 1, 1);
        // The second table makes parking session 1 active and parks the current order, leaving the
        // list empty.
        TestSupport.onDialog(SelectTableDialog.class, dialog -> TestSupport.click(dialog.tableButtons.get(1)));
        TestSupport.click(button(main.controlButtonsPanel, Constants.SELECT_PARKINGSESSION_BOTTON_TAG));
        assertEquals(1, Constants.AKTIVE_PARKING_SESSION_ID);
        assertEquals(0, main.orderItemsList.size());
        TestSupport.click(button(main.productsPanel, "product1"));
        // Confirming the cancel dialog empties the order of table 1.
        TestSupport.onDialog(CancelDialog.class, dialog -> TestSupport.click(dialog.okButton));
        TestSupport.click(button(main.controlButtonsPanel, Constants.CONTROL_CANCEL_BOTTON_TAG));
        assertEquals(0, main.orderItemsList.size());
        TestSupport.onDialog(SelectTableDialog.class, dialog -> TestSupport.click(dialog.tableButtons.get(0)));
        TestSupport.click(button(main.controlButtonsPanel, Constants.SELECT_PARKINGSESSION_BOTTON_TAG));
        // Back on the first table the parked Cola returns with its single stored line.
        assertTrue(orderLines(main).get(0).startsWith("Cola"));
        assertEquals(1, CompositeRows());

        // An array lets the lambda, which may only capture effectively final variables, hand
        // values back.
        String[] lastBon = new String[2];
        TestSupport.onDialog(LastBonDialog.class, dialog -> {
            lastBon[0] = dialog.orderItemsView.getModel().getElementAt(0);
            // Records, while the dialog is open, whether the list is on screen with a non-empty
            // visible area.
            lastBon[1] = String.valueOf(dialog.orderItemsView.isShowing() && !dialog.orderItemsView.getVisibleRect().isEmpty());
            TestSupport.click(dialog.okButton);
        });
        TestSupport.click(button(main.controlButtonsPanel, Constants.CONTROL_LAST_BON_BUTTON_TAG));
        assertEquals(RStrings.last_bon_no_bon, lastBon[0]);
        assertEquals("true", lastBon[1]);

        TestSupport.sql("UPDATE users SET status = 1");
        // The second user button selects login ben.
        TestSupport.onDialog(SetAktivUserDialog.class, dialog -> TestSupport.click(dialog.userButtons.get(1)));
        TestSupport.click(button(main.controlButtonsPanel, Constants.CONTROL_SELECT_AKTIV_USER_BOTTON_TAG));
        assertEquals("ben", main.activitysSession.getLoggedUser().getLogin());

        // Logout via the functions dialog clears the session and hides the main window, polled
        // since it completes after the click.
        TestSupport.onDialog(FunctionsDialog.class, dialog -> TestSupport.click(dialog.logoutButton));
        TestSupport.click(button(main.controlButtonsPanel, Constants.CONTROL_FUNCTIONS_BUTTON_TAG));
        assertTrue(TestSupport.waitFor(() -> Constants.intentActivitysSession == null && !main.formView.isVisible()));
    }
}
