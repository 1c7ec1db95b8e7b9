/*
 * Builds the main sales window and keeps its panels in step with the open orders. The constructor
 * places every panel by absolute bounds on a 20 by 20 cell grid and binds the digit and backspace
 * keys on the root pane. It then loads the active table's order items, shows them and fills the
 * products panel with category buttons. The typed count, page numbers and selected category live
 * in formValues. The control, product and order-list listeners get this window, so they can reach
 * formValues. showOrderListView always rebuilds the table list too, so both lists show the same
 * database state.
 */
package de.calriren;

import de.calriren.bean.Categorie;
import de.calriren.bean.CompositeOrderItem;
import de.calriren.bean.OrderItem;
import de.calriren.bean.OrderItems;
import de.calriren.bean.Product;
import de.calriren.bean.ProductAddition;
import de.calriren.config.Config;
import de.calriren.config.Constants;
import de.calriren.container.MainActivityFormValues;
import de.calriren.dbadapter.MemoryDBModul;
import de.calriren.listener.ControlButtonsListener;
import de.calriren.listener.OrderItemsListListener;
import de.calriren.listener.ProductsByCategorieListener;
import de.calriren.modul.CompositeOrderItemModul;
import de.calriren.modul.ParkingSessionsModul;
import de.calriren.modul.ProductsModul;
import de.calriren.resources.RColors;
import de.calriren.resources.RStrings;
import de.calriren.util.OnScreanKeyboardUtil;
import de.calriren.util.StringsUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * Hauptfenster: Bestellung des aktiven Tisches, Tische, Kategorien und Artikel, Steuerbuttons.
 * Aufbau wie PaymentActivity auf einem Raster von 20 x 20 Feldern.
 */
public class MainActivity extends BaseActivity
{
    private static final String LOG_TAG = "MainActivity";
    private static final boolean PRINT_LOG = false;

    public JLabel messageBoxInfoView;
    public JLabel orderTotalPriceView;
    public JList<String> orderListContentView;
    public JList<String> sessionsListView;
    public JPanel productsPanel;
    public JPanel controlButtonsPanel;
    public OrderItems orderItemsList = new OrderItems();
    public MainActivityFormValues formValues = new MainActivityFormValues();
    /**
     * One listener instance serves the back button and every product button on every page; all of
     * their action commands start with "product".
     */
    private ProductsByCategorieListener productsListener = new ProductsByCategorieListener(this);

    public MainActivity()
    {
        formView = new JFrame(RStrings.app_name);
        formView.setSize(Constants.DISPLAY_WIDTH, Constants.DISPLAY_HIGHT);
        formView.setUndecorated(true);
        formView.setExtendedState(JFrame.MAXIMIZED_BOTH);
        formView.getContentPane().setBackground(RColors.ACTIVITY_BACKGROUND_COLOR);
        // With a null layout, every component below is placed with setBounds in cell units.
        formView.setLayout(null);
        // This is the cell size in pixels; for a 1280 by 800 display a cell is 64 by 40. Integer
        // division drops the remainder, so a few pixels can stay unused at the right and bottom
        // edges.
        int wz = Constants.DISPLAY_WIDTH / 20;
        int hz = Constants.DISPLAY_HIGHT / 20;

        messageBoxInfoView = new JLabel("");
        messageBoxInfoView.setFont(new Font("Arial", Font.PLAIN, Constants.MESSAGE_TEXT_SIZE));
        messageBoxInfoView.setBounds(10, 0, Constants.DISPLAY_WIDTH, hz);
        formView.add(messageBoxInfoView);

        orderListContentView = newListView();
        orderListContentView.addListSelectionListener(new OrderItemsListListener(this));
        JScrollPane orderListScrollPane = new JScrollPane(orderListContentView);
        // The order list takes columns 0 to 7 and rows 1 to 12. The total sits in row 13, the
        // tables in rows 14 to 17, and the keyboard fills rows 18 and 19.
        orderListScrollPane.setBounds(0, hz, 8 * wz, 12 * hz);
        formView.add(orderListScrollPane);

        orderTotalPriceView = new JLabel("");
        orderTotalPriceView.setFont(new Font("Arial", Font.BOLD, Constants.BUTTON_BIG_FONT_SIZE));
        orderTotalPriceView.setBounds(10, 13 * hz, 8 * wz, hz);
        formView.add(orderTotalPriceView);

        sessionsListView = newListView();
        JScrollPane sessionsScrollPane = new JScrollPane(sessionsListView);
        sessionsScrollPane.setBounds(0, 14 * hz, 8 * wz, 4 * hz);
        formView.add(sessionsScrollPane);

        productsPanel = new JPanel(new GridLayout(5, 4, 5, 5));
        productsPanel.setBackground(RColors.ACTIVITY_BACKGROUND_COLOR);
        // The products panel takes columns 8 to 19 and rows 1 to 11; the control buttons fill rows
        // 12 to 17 below it.
        productsPanel.setBounds(8 * wz, hz, 12 * wz, 11 * hz);
        formView.add(productsPanel);

        controlButtonsPanel = getControlButtonsPanel();
        controlButtonsPanel.setBounds(8 * wz, 12 * hz, 12 * wz, 6 * hz);
        formView.add(controlButtonsPanel);

        JPanel onScreanPanel = OnScreanKeyboardUtil.getNumberKeyboardPanelHorizontal();
        onScreanPanel.setBounds(0, 18 * hz, Constants.DISPLAY_WIDTH, 2 * hz);
        formView.add(onScreanPanel);

        // Ziffern, die auf dem Fenster getippt werden, ergeben die Anzahl des nächsten Artikels
        for (char digit = '0'; digit <= '9'; digit++)
        {
            // The loop variable keeps changing, so each lambda captures its own final copy of the
            // digit.
            final char typedDigit = digit;
            bindKey(KeyStroke.getKeyStroke(digit), "digit" + digit, () -> addTypedDigit(typedDigit));
        }
        // "C" der Bildschirmtastatur kommt als Rücktaste an und löscht die getippte Anzahl
        bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), "clear", () -> {
            formValues.newOrderItemsCount = Constants.NEW_ORDER_ITEM_DEFAULT_COUNT;
            setFocusOnForm();
        });

        // Order matters: the list must be loaded before it is shown, and showing it also fills the
        // table list.
        initOrderListView();
        showOrderListView();
        showCategorieButtons();
    }

    private JList<String> newListView()
    {
        // Each list gets its own DefaultListModel, which showOrderListView and showSessionsList
        // cast back to when they refill the list.
        JList<String> listView = new JList<>(new DefaultListModel<>());
        listView.setFont(new Font("monospaced", Font.PLAIN, Constants.LISTVIEW_TEXT_SIZE));
        listView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The list is not focusable, so clicking it leaves keyboard focus on the frame.
        listView.setFocusable(false);
        return listView;
    }

    private JPanel getControlButtonsPanel()
    {
        // Each row holds a label and the tag used as its action command. The array order is the
        // panel order, filled row by row.
        String[][] buttons = {
                {RStrings.control_cancel_button_name, Constants.CONTROL_CANCEL_BOTTON_TAG},
                {RStrings.control_product_delete_button_name, Constants.CONTROL_PRODUCTDELETE_BOTTON_TAG},
                {RStrings.control_product_extras_button_name, Constants.CONTROL_PRODUCT_EXTRAS_BOTTON_TAG},
                {RStrings.control_rabatt_button_name, Constants.CONTROL_RABBAT_BOTTON_TAG},
                {RStrings.control_other_products_button_name, Constants.CONTROL_OTHER_PRODUCTS_BOTTON_TAG},
                {RStrings.control_search_plu_button_name, Constants.CONTROL_SEARCH_PLU_EAN_BUTTON_TAG},
                {"« " + RStrings.control_categories_button_name, Constants.CONTROL_CATEGORIES_SCROLL_BACK_BOTTON_TAG},
                {RStrings.control_categories_button_name + " »", Constants.CONTROL_CATEGORIES_SCROLL_FORT_BOTTON_TAG},
                {"« " + RStrings.control_products_button_name, Constants.CONTROL_PRODUCTS_SCROLL_BACK_BOTTON_TAG},
                {RStrings.control_products_button_name + " »", Constants.CONTROL_PRODUCTS_SCROLL_FORT_BOTTON_TAG},
                {RStrings.control_print_orders_button_name, Constants.CONTROL_PRINT_ORDERS_BOTTON_TAG},
                {RStrings.control_parkingsession_button_name, Constants.SELECT_PARKINGSESSION_BOTTON_TAG},
                {RStrings.control_aktiv_user_button_name, Constants.CONTROL_SELECT_AKTIV_USER_BOTTON_TAG},
                {RStrings.control_last_bon_button_name, Constants.CONTROL_LAST_BON_BUTTON_TAG},
                {RStrings.control_functions_button_name, Constants.CONTROL_FUNCTIONS_BUTTON_TAG},
                {RStrings.control_sofort_bon_button_name, Constants.CONTROL_SOFORT_BON_BUTTON_TAG},
                {RStrings.control_payment_button_name, Constants.CONTROL_PAYMENT_BUTTON_TAG}};
        // Three rows of six give 18 cells for the 17 buttons, so the last cell stays empty.
        JPanel panel = new JPanel(new GridLayout(3, 6, 5, 5));
        panel.setBackground(RColors.ACTIVITY_BACKGROUND_COLOR);
        // One listener is shared by all control buttons, which differ only in their action
        // command.
        ControlButtonsListener listener = new ControlButtonsListener(this);
        for (String[] button : buttons)
        {
            panel.add(newButton(button[0], button[1], RColors.CONTROL_BUTTON_COLOR, listener));
        }
        return panel;
    }

    private JButton newButton(String text, String actionCommand, Color color, ActionListener listener)
    {
        // The HTML wrapper centres the label and lets it wrap; newProductButton relies on this for
        // its br line break.
        JButton button = new JButton("<html><center>" + text + "</center></html>");
        button.setFont(new Font("Arial", Font.PLAIN, Constants.BUTTON_FONT_SIZE));
        button.setForeground(Color.WHITE);
        button.setBackground(color);
        button.setFocusable(false);
        button.setActionCommand(actionCommand);
        button.addActionListener(listener);
        return button;
    }

    private void bindKey(KeyStroke key, String name, Runnable action)
    {
        // Keys bound in the WHEN_IN_FOCUSED_WINDOW map fire while any component of this window has
        // focus, not only the root pane.
        formView.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, name);
        formView.getRootPane().getActionMap().put(name, new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                action.run();
            }
        });
    }

    private void addTypedDigit(char digit)
    {
        // eine neue Anzahl beginnt, wenn die Meldungszeile die jetzige nicht zeigt
        boolean firstDigit = !messageBoxInfoView.getText().equals(StringsUtil.formatString(RStrings.main_new_count_message, formValues.newOrderItemsCount));
        try
        {
            // The current count is only extended while the message line still shows it; otherwise
            // this digit starts a new count. With 3 shown, typing 5 gives 35; after the message
            // was cleared, typing 7 gives 7.
            formValues.newOrderItemsCount = Long.parseLong((firstDigit ? "" : "" + formValues.newOrderItemsCount) + digit);
        }
        catch (NumberFormatException e)
        {
            // A count too long for a long makes parseLong throw here, and the old count and
            // message stay unchanged.
            return;
        }
        messageBoxInfoView.setText(StringsUtil.formatString(RStrings.main_new_count_message, formValues.newOrderItemsCount));
    }

    /**
     * Seite in den gültigen Bereich bringen
     */
    public static int getPageInRange(int page, int itemsCount, int itemsProPage)
    {
        // itemsProPage must not be zero. With 45 items and 20 per page, lastPage is 44 / 20 = 2,
        // so page 5 becomes 2 and page -1 becomes 0. With no items, (0 - 1) / 20 truncates to 0,
        // so page 0 is returned.
        int lastPage = Math.max(0, (itemsCount - 1) / itemsProPage);
        return Math.max(0, Math.min(page, lastPage));
    }

    public void showCategorieButtons()
    {
        ArrayList<Categorie> categories = MemoryDBModul.ALL_DB_CATEGORIES;
        // Clamping the page before use keeps the stored page valid when the category list got
        // shorter or a scroll button went past the end.
        formValues.categoriesScrollPage = getPageInRange(formValues.categoriesScrollPage, categories.size(), Constants.CATEGORIES_PRO_PAGE);
        productsPanel.removeAll();
        // With, say, 20 per page, page 1 shows categories 20 to 39, or fewer on the last page.
        int first = formValues.categoriesScrollPage * Constants.CATEGORIES_PRO_PAGE;
        for (int i = first; i < Math.min(categories.size(), first + Constants.CATEGORIES_PRO_PAGE); i++)
        {
            Categorie categorie = categories.get(i);
            productsPanel.add(newButton(categorie.name, "categorie" + categorie.id, RColors.CATEGORIE_BUTTON_COLOR, e -> {
                // Choosing a category always starts its products at the first page.
                formValues.productsScrollPage = 0;
                showProductsByCategorie(categorie.id);
            }));
        }
        // After removeAll and add on a visible panel, revalidate lays out the new buttons and
        // repaint draws them.
        productsPanel.revalidate();
        productsPanel.repaint();
    }

    /**
     * Zurück-Button und die Artikel der Kategorie; Kategorie 0 (keine gewählt) zeigt die Kategorien
     */
    public void showProductsByCategorie(int categorieId)
    {
        // An id of 0 redraws the categories and leaves selectedCategorieId as it was.
        if (categorieId == 0)
        {
            showCategorieButtons();
            return;
        }
        formValues.selectedCategorieId = categorieId;
        ArrayList<Product> products = ProductsModul.getProductsByCategorie(categorieId);
        formValues.productsScrollPage = getPageInRange(formValues.productsScrollPage, products.size(), Constants.PRODUCTS_PRO_PAGE);
        productsPanel.removeAll();
        // The back button takes the first cell and does not count toward PRODUCTS_PRO_PAGE, so a
        // full page shows one button more than that constant.
        productsPanel.add(newButton(RStrings.button_back_name, "product" + Constants.CATEGORIE_BACK_BOTTON_TAG, RColors.CONTROL_BUTTON_COLOR, productsListener));
        int first = formValues.productsScrollPage * Constants.PRODUCTS_PRO_PAGE;
        for (int i = first; i < Math.min(products.size(), first + Constants.PRODUCTS_PRO_PAGE); i++)
        {
            productsPanel.add(newProductButton(products.get(i), productsListener));
        }
        productsPanel.revalidate();
        productsPanel.repaint();
    }

    /**
     * Artikel-Button mit Name und Preis, Kommando "product" + id
     */
    public JButton newProductButton(Product product, ActionListener listener)
    {
        // The br tag puts the price on a second line inside the HTML label built by newButton.
        String text = product.getName() + "<br>" + StringsUtil.formatString(RStrings.SIMPLE_FLOAT_FORMAT, product.getPrice());
        return newButton(text, "product" + product.getId(), RColors.PRODUCT_BUTTON_COLOR, listener);
    }

    /**
     * Positionen des aktiven Tisches aus der Datenbank laden
     */
    public void initOrderListView()
    {
        // A fresh list is made on each call; if the module returns null, the window shows an empty
        // order.
        orderItemsList = new OrderItems();
        ArrayList<CompositeOrderItem> items = CompositeOrderItemModul.getAllAktiveTableCompositeOrderItems();
        if (items == null) return;
        for (CompositeOrderItem item : items)
        {
            orderItemsList.add(item);
        }
    }

    /**
     * Bestellung anzeigen, die neueste Position oben, darunter die Summe
     */
    public void showOrderListView()
    {
        DefaultListModel<String> model = (DefaultListModel<String>) orderListContentView.getModel();
        model.clear();
        // Iterating backwards puts the last entry of orderItemsList in row 0, so view row r is
        // list index size - 1 - r.
        for (int i = orderItemsList.size() - 1; i >= 0; i--)
        {
            model.addElement(makeOrderItemText(orderItemsList.getOrderItem(i)));
        }
        orderTotalPriceView.setText(StringsUtil.formatString(RStrings.order_list_total, orderItemsList.getTotalPrice(), Config.CURRENCY_NAME));
        // Every refresh of the order also rebuilds the table list.
        showSessionsList();
    }

    public static String makeOrderItemText(OrderItem orderItem)
    {
        StringBuilder text = new StringBuilder(StringsUtil.formatString(RStrings.order_list_item, orderItem.getProductName(),
                orderItem.getProductCount(), orderItem.getProductPriceWithAll(), Config.CURRENCY_NAME));
        for (ProductAddition addition : orderItem.getAdditions())
        {
            // Each extra adds " +" and its name, or the without format for extras marked as
            // without.
            text.append(" +").append(addition.isWithout() ? StringsUtil.formatString(RStrings.product_addition_without_item, addition.getName()) : addition.getName());
        }
        // The discount marker is added only for a discount above 0.
        if (orderItem.getProductDiscount() > 0) text.append(' ').append(RStrings.order_list_item_note_discount);
        if (orderItem.isPrintSaldo()) text.append(' ').append(RStrings.order_list_item_note_saldo);
        return text.toString();
    }

    /**
     * Tische mit offenen Positionen, der aktive markiert
     */
    public void showSessionsList()
    {
        LinkedHashMap<Integer, OrderItems> sessions = new LinkedHashMap<>();
        ArrayList<CompositeOrderItem> items = CompositeOrderItemModul.getAllCompositeOrderItems();
        if (items != null)
        {
            for (CompositeOrderItem item : items)
            {
                // The LinkedHashMap groups items by table and keeps tables in the order their
                // first item appears.
                sessions.computeIfAbsent(item.getParkingSessionId(), id -> new OrderItems()).add(item);
            }
        }
        // The active table is always listed; when it has no items yet, it is appended last with
        // zero items.
        sessions.putIfAbsent(Constants.AKTIVE_PARKING_SESSION_ID, new OrderItems());
        DefaultListModel<String> model = (DefaultListModel<String>) sessionsListView.getModel();
        model.clear();
        // Only the active table's line gets HACK_MARK in front.
        sessions.forEach((id, sessionItems) -> model.addElement((id == Constants.AKTIVE_PARKING_SESSION_ID ? Constants.HACK_MARK : "")
                + StringsUtil.formatString(RStrings.sessions_list_item, ParkingSessionsModul.getParkingSessionName(id),
                sessionItems.size(), sessionItems.getTotalPrice(), Config.CURRENCY_NAME)));
    }

    public void setFocusOnForm()
    {
        // die Anzeige folgt zurückgesetzten Werten (Zurück, Storno, C)
        if (formValues.newOrderItemsCount == Constants.NEW_ORDER_ITEM_DEFAULT_COUNT) messageBoxInfoView.setText("");
        if (formValues.selectedOrderItemIndex == Constants.ORDER_ITEM_UNSELECTED) orderListContentView.clearSelection();
        formView.setFocusable(true);
        // The window takes focus again, so its key bindings receive typed digits and backspace.
        formView.requestFocus();
    }
}
