/*
 * Lets the operator split an order for payment by moving positions between two lists. The left
 * list holds positions still to split and starts as a clone of the activity's toPaymentOrderItems;
 * the right list starts empty and collects positions set aside for payment. initialize builds the
 * grid layout, stores both OrderItems lists in formValues, draws both views and wires the buttons.
 * The moves, OK and Cancel are handled by listener classes that receive this dialog and work
 * through its public fields. Each redraw rebuilds a view from its OrderItems list and keeps a
 * parallel list of the rendered strings in formValues next to the JList model.
 */
package de.calriren.dialogs;

import de.calriren.PaymentActivity;
import de.calriren.bean.OrderItem;
import de.calriren.bean.OrderItems;
import de.calriren.config.Config;
import de.calriren.config.Constants;
import de.calriren.container.ProductOrderItemsSplitDialogFormValues;
import de.calriren.listener.OrderItemsSplitDialogControlButtonsListener;
import de.calriren.listener.OrderItemsSplitDialogSplitedListener;
import de.calriren.listener.OrderItemsSplitDialogToSplitListener;
import de.calriren.resources.RColors;
import de.calriren.resources.RStrings;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;

/**
 * Dialog für Produkte splitten
 */
public class OrderItemsSplitDialog extends BaseDialog
{
    private static final String LOG_TAG = "OrderItemsSplitDialog";
    /**
     * The owning payment screen: its toPaymentOrderItems seeds the left list, and it is handed to
     * every control button listener.
     */
    private PaymentActivity activity;

    /**
     * Both JLists are created inside the get...Panel methods, so they stay null until initialize
     * has called those methods.
     */
    public JList<String> orderItemsListToSplitView; // Liste links mit den noch zu splittenden orderItems
    public JList<String> orderItemsListSplitedView;  // list von zum Bezahlen vorgemerkten orderItems
    public JScrollPane orderItemsListToSplitViewScrollPane;
    public JScrollPane orderItemsListSplitedViewScrollPane;

    public JLabel messageBox;
    /**
     * All four buttons share one listener class, which tells them apart by the action command set
     * in showControlButtons.
     */
    public JButton okButton, noButton, toSplitedListButton, undoSplitButton;


    // Interne Daten innerhalb des Dialogs
    public ProductOrderItemsSplitDialogFormValues formValues = new ProductOrderItemsSplitDialogFormValues();

    /**
     * One layout shared by all components; each component gets its own constraints in initialize.
     */
    GridBagLayout gridbag = new GridBagLayout();

    /**
     * The activity must be stored before initialize, because initialize reads
     * activity.toPaymentOrderItems for the left list and passes the activity to the button
     * listeners.
     */
    public OrderItemsSplitDialog(PaymentActivity activity)
    {
        this.activity = activity;
        initialize();
    }

    public void initialize()
    {
        setTitle(RStrings.app_name);
        setWindowSizeAndPosition(800, 600);

        getContentPane().setBackground(RColors.DIALOG_BACKGROUND_COLOR);

        // Five fixed 160-pixel columns add up to the 800-pixel dialog width. Columns 0 and 1 hold
        // the left list, column 2 the buttons, and columns 3 and 4 the right list.
        gridbag.columnWidths = new int[]{160, 160, 160, 160, 160};
        getContentPane().setLayout(gridbag);
        // One constraints object is reused for every component, so each block below resets every
        // field it relies on; a value left over from the previous component would otherwise carry
        // over.
        GridBagConstraints c = new GridBagConstraints();

        // Titel
        messageBox = new JLabel(RStrings.split_title_name);
        messageBox.setFont(new Font("Arial", Font.PLAIN, Constants.MESSAGE_TEXT_SIZE ));
        c.weightx = 1;
        // A weight of 0.05 gives the title row only a small share of extra height, against weight
        // 1 for the rows below. Fill NONE keeps the label at its natural size in the top-left
        // corner.
        c.weighty = 0.05;
        c.gridwidth = 5;
        c.gridheight = 1;
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(messageBox, c);
        getContentPane().add(messageBox);

        // =============  orderItemsListToSplitView:  JList<String> =================
        JPanel orderItemsListToSplitPanel = getOrderItemsListToSplitPanel();
        // 2x6
        c.weightx = 1;
        c.weighty = 1;
        c.gridwidth = 2;
        // Spanning rows 1 to 6 lets the list run past the four buttons in column 2, which take
        // rows 1 to 4.
        c.gridheight = 6;
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(orderItemsListToSplitPanel, c);
        // orderItemsListToSplitView exists from here on. The selection listener and the first fill
        // below need it, and the fill also needs formValues.orderItemsToSplitList, which is set
        // just before it to activity.toPaymentOrderItems.clone().
        getContentPane().add(orderItemsListToSplitPanel);


        // Kopie der zu bezahlenden orderItems als Liste zum Splitten
        formValues.orderItemsToSplitList = activity.toPaymentOrderItems.clone();

        // Auswahl in der Liste behandeln
        orderItemsListToSplitView.addListSelectionListener(new OrderItemsSplitDialogToSplitListener(this));

        // Produkt Liste anzeigen
        showOrderItemsToSplitListView();

        // Button zu OrderSplitedList
        toSplitedListButton = new JButton(RStrings.button_split_name);
        toSplitedListButton.setFont(new Font("Arial", Font.BOLD, Constants.BUTTON_FONT_SIZE));
        toSplitedListButton.setForeground(Color.GREEN);
        toSplitedListButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
        // 1x1
        c.weightx = 1;
        c.weighty = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        // Column 2, rows 1 to 4, stacks the split, undo, OK and Cancel buttons from top to bottom,
        // one row each.
        c.gridx = 2;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(toSplitedListButton, c);
        getContentPane().add(toSplitedListButton);


        // Button von OrderSplitedList
        undoSplitButton = new JButton(RStrings.button_unsplit_name);
        undoSplitButton.setFont(new Font("Arial", Font.BOLD, Constants.BUTTON_FONT_SIZE));
        undoSplitButton.setForeground(Color.RED);
        undoSplitButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
        // 1x1
        c.weightx = 1;
        c.weighty = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.gridx = 2;
        c.gridy = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(undoSplitButton, c);
        getContentPane().add(undoSplitButton);


        // OK Button
        okButton = new JButton(RStrings.button_to_fort_payment);
        okButton.setFont(new Font("Arial", Font.BOLD, Constants.BUTTON_FONT_SIZE));
        okButton.setForeground(Color.WHITE);
        okButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
        // 1x1
        c.weightx = 1;
        c.weighty = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.gridx = 2;
        c.gridy = 3;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(okButton, c);
        getContentPane().add(okButton);


        // CANCEL button
        noButton = new JButton(RStrings.button_cancel_name);
        noButton.setFont(new Font("Arial", Font.BOLD, Constants.BUTTON_FONT_SIZE));
        noButton.setForeground(Color.RED);
        noButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
        // 1x1
        c.weightx = 1;
        c.weighty = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.gridx = 2;
        c.gridy = 4;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(noButton, c);
        getContentPane().add(noButton);


        // =============  orderItemsListSplitedView:  JList<String> =================
        JPanel orderItemsListSplitedPanel = getOrderItemsListSplitedPanel();
        // 2x6
        c.weightx = 1;
        c.weighty = 1;
        c.gridwidth = 2;
        c.gridheight = 6;
        c.gridx = 3;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(orderItemsListSplitedPanel, c);
        // orderItemsListSplitedView exists only after this panel is built. Its data is then set to
        // a new empty OrderItems, so the first draw of the right list shows no rows.
        getContentPane().add(orderItemsListSplitedPanel);


        // leere Liste für die gesplitteten orderItems
        formValues.orderItemsSplitedList = new OrderItems();

        // Auswahl in der Liste behandeln
        orderItemsListSplitedView.addListSelectionListener(new OrderItemsSplitDialogSplitedListener(this));

        // Produkt Liste anzeigen
        showOrderItemsSplitedListView();

        // Dialog Control Buttons setzen und anzeigen
        showControlButtons();
    }


    // ======================================================================
    //                       List
    // ======================================================================
    /**
     * orderItemsListToSplitView: JList<String>
     * @return Panel mit der Liste in einer Scroll Pane
     */
    public JPanel getOrderItemsListToSplitPanel()
    {
        GridLayout layout = new GridLayout(1, 1);
        JPanel orderListToSplitViewPanel = new JPanel(layout);


        // The model must be a DefaultListModel, because the show and refresh methods cast
        // getModel() to it to clear and append rows; any other model type would fail there with a
        // ClassCastException.
        orderItemsListToSplitView = new JList(new DefaultListModel());
        orderItemsListToSplitView.setBorder(new LineBorder(new Color(0, 0, 0)));
        // A monospaced font gives every character the same width, so any padding in the formatted
        // row text lines up in columns.
        orderItemsListToSplitView.setFont(new Font("monospaced", Font.PLAIN, Constants.LISTVIEW_TEXT_SIZE));
        // At most one row can be selected at a time.
        orderItemsListToSplitView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        orderItemsListToSplitView.setLayoutOrientation(JList.VERTICAL);

        orderItemsListToSplitViewScrollPane = new JScrollPane(orderItemsListToSplitView);
        orderItemsListToSplitViewScrollPane.setViewportView(orderItemsListToSplitView);

        // aber in Scroll Pane speichern
        orderListToSplitViewPanel.add(orderItemsListToSplitViewScrollPane);

        return orderListToSplitViewPanel;
    }


    /**
     * orderItemsListSplitedView: JList<String>
     * @return Panel mit der Liste in einer Scroll Pane
     */
    public JPanel getOrderItemsListSplitedPanel()
    {
        GridLayout layout = new GridLayout(1, 1);
        JPanel orderListSplitViewPanel = new JPanel(layout);

        // Set up the same way as the left list, including the DefaultListModel that the refresh
        // methods cast to.
        orderItemsListSplitedView = new JList(new DefaultListModel());
        orderItemsListSplitedView.setBorder(new LineBorder(new Color(0, 0, 0)));
        orderItemsListSplitedView.setFont(new Font("monospaced", Font.PLAIN, Constants.LISTVIEW_TEXT_SIZE));
        orderItemsListSplitedView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        orderItemsListSplitedView.setLayoutOrientation(JList.VERTICAL);

        orderItemsListSplitedViewScrollPane = new JScrollPane(orderItemsListSplitedView);
        orderItemsListSplitedViewScrollPane.setViewportView(orderItemsListSplitedView);

        // aber in Scroll Pane speichern
        orderListSplitViewPanel.add(orderItemsListSplitedViewScrollPane);

        return orderListSplitViewPanel;
    }



    /**
     * Zum Befestigen der Buttons-Controller
     */
    public void showControlButtons()
    {
        // Each call attaches a new listener instance to all four buttons, so it has to run once
        // and only after the buttons exist; a second call would make every click be handled twice.
        // Every instance carries the same activity and dialog references, and the action command
        // is what tells it which button fired.
        okButton.setActionCommand(Constants.KEYBOARD_OK_BOTTON_TAG);
        okButton.addActionListener(new OrderItemsSplitDialogControlButtonsListener(activity, this));

        noButton.setActionCommand(Constants.KEYBOARD_NO_BOTTON_TAG);
        noButton.addActionListener(new OrderItemsSplitDialogControlButtonsListener(activity, this));

        // von OrderToSplitList nach OrderSplitedList
        toSplitedListButton.setActionCommand(Constants.CONTROL_ORDER_ITEMS_SPLIT_BOTTON_TAG);
        toSplitedListButton.addActionListener(new OrderItemsSplitDialogControlButtonsListener(activity, this));

        // von OrderSplitedList nach OrderToSplitList zurück legen
        undoSplitButton.setActionCommand(Constants.CONTROL_ORDER_ITEMS_UNDO_SPLIT_BOTTON_TAG);
        undoSplitButton.addActionListener(new OrderItemsSplitDialogControlButtonsListener(activity, this));
    }


    // ======================================================================
    //                       Commons
    // ======================================================================
    /**
     * Zeigt Liste mit Produkten
     */
    public void showOrderItemsToSplitListView()
    {
        // Rebuilds the left view from formValues.orderItemsToSplitList. The mirror string list is
        // replaced and the model cleared, then each position is appended in list order, so view
        // row i and mirror entry i hold the text of position i.
        formValues.orderItemsToSplitViewArrayList = new ArrayList<String>();

        ArrayList<OrderItem> listFromOrderItems = formValues.orderItemsToSplitList.getOrderItems();

        // in ListView zurzeit Produkte clearn
        ((DefaultListModel<String>) orderItemsListToSplitView.getModel()).clear();

        // Liste aus Produkten speichern
        int count = listFromOrderItems.size();
        // With no positions left, one row built from a fresh OrderItem is shown as a placeholder,
        // and the loop below runs zero times. The view then has one row while the data list is
        // empty, so row 0 matches no position.
        if (count == 0)
        {
            OrderItem emptyOrderItem = new OrderItem();
            refreshOrdersListToSplitViewByAdd(emptyOrderItem);
        }
        for (int i = 0; i < count; i++)
        {
            OrderItem orderItem = listFromOrderItems.get(i);
            refreshOrdersListToSplitViewByAdd(orderItem);
        }

    }

    /**
     * Fügt eine Position an die Liste mit Produkten an
     * @param orderItem anzuzeigende Position
     */
    public void refreshOrdersListToSplitViewByAdd(OrderItem orderItem)
    {
        // text set
        String aMessage = makeOrderItemText(orderItem);

        // speichern in internen ArrayListe
        formValues.orderItemsToSplitViewArrayList.add(aMessage);

        // In View hinzufügen
        DefaultListModel<String> model = (DefaultListModel<String>) orderItemsListToSplitView.getModel();
        // Appends the same text to the mirror list and to the model so both stay in step. The
        // mirror list is created by showOrderItemsToSplitListView, which must have run before any
        // direct call to this method.
        model.addElement(aMessage);
        orderItemsListToSplitView.setModel(model);

    }


    /**
     * Zeigt Liste mit Produkten
     */
    public void showOrderItemsSplitedListView()
    {
        // Rebuilds the right view the same way as the left one, but with no placeholder, so an
        // empty split list shows no rows at all.
        formValues.orderItemsSplitedViewArrayList = new ArrayList<String>();

        ArrayList<OrderItem> listFromOrderItems = formValues.orderItemsSplitedList.getOrderItems();

        // in ListView zurzeit Produkte clearn
        ((DefaultListModel<String>) orderItemsListSplitedView.getModel()).clear();

        // Liste aus Produkten speichern
        for(int i = 0; i < listFromOrderItems.size(); i++)
        {
            OrderItem orderItem = listFromOrderItems.get(i);
            // Null entries are skipped. If the list ever holds one, every later view row sits one
            // index below its position in the data list.
            if (orderItem != null)
            {
                refreshOrdersListSplitedViewByAdd(orderItem);
            }
        }

    }

    /**
     * Fügt eine Position an die Liste mit gesplitteten Produkten an
     * @param orderItem anzuzeigende Position
     */
    public void refreshOrdersListSplitedViewByAdd(OrderItem orderItem)
    {
        // text set
        String aMessage = makeOrderItemText(orderItem);

        // speichern in internen ArrayListe
        formValues.orderItemsSplitedViewArrayList.add(aMessage);

        // In View hinzufügen
        DefaultListModel<String> model = (DefaultListModel<String>) orderItemsListSplitedView.getModel();
        // Same mirror-and-model append as for the left list. The mirror list exists only after
        // showOrderItemsSplitedListView has run.
        model.addElement(aMessage);
        orderItemsListSplitedView.setModel(model);

    }

    /**
     * Erzeugt Text aus einem orderItem
     * @param orderItem darzustellende Position
     * @return formatierter Text der Position
     */
    public static String makeOrderItemText(OrderItem orderItem)
    {
        // Builds a row by filling the RStrings.order_split_list_item template with name, PLU,
        // count, total price, currency and note, in that order; the template decides the layout.
        // Both views use it, so the two lists show a position with the same text.
        String orderNote = "";
        // The discount note appears only for a discount above zero. For example, a discount of 2.5
        // adds the note text, while 0 or a negative value leaves the note as an empty string.
        if (orderItem.getProductDiscount() > 0)
        {
            orderNote = RStrings.order_list_item_note_discount;
        }

        String text = RStrings.order_split_list_item;
        // The argument order must match the template's specifiers. Too few arguments throws
        // MissingFormatArgumentException, and a value whose type does not fit its specifier throws
        // IllegalFormatConversionException.
        String message = String.format(
                text,
                orderItem.getProductName(),
                orderItem.getPLU(),
                orderItem.getProductCount(),
                orderItem.getProductPriceWithAll(),
                Config.CURRENCY_NAME,
                orderNote
        );
        return message;
    }


}
