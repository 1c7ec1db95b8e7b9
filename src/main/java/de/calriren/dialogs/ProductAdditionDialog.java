/*
 * Edits the extras of the selected order position on a working list in formValues. Because that
 * list is a new list copied from the position's, adding or removing entries here leaves the
 * position's own list as is. The left list shows the working list and records its selected index
 * in formValues. The centre grid has one row per known extra with price buttons and a without
 * button. Delete, OK and cancel sit at the bottom. Every button goes to one listener that reads
 * the action tag. showProductAdditionsView redraws the left list after each change.
 */
package de.calriren.dialogs;

import de.calriren.MainActivity;
import de.calriren.bean.ProductAddition;
import de.calriren.config.Constants;
import de.calriren.container.ProductAdditionDialogFormValues;
import de.calriren.dbadapter.MemoryDBModul;
import de.calriren.listener.ProductAdditionDialogButtonsListener;
import de.calriren.resources.RStrings;
import de.calriren.util.StringsUtil;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Extras der gewählten Position: links ihre Extras, rechts je Extra ein Button pro Preis und "ohne"
 */
public class ProductAdditionDialog extends BaseDialog
{
    public ProductAdditionDialogFormValues formValues = new ProductAdditionDialogFormValues();
    public JList<String> additionsListView;
    public JButton deleteButton, okButton, noButton;

    public ProductAdditionDialog(MainActivity activity)
    {
        // The copy is shallow: the list is new, but the extra objects in it are shared with the
        // position.
        formValues.additionsItemList = new ArrayList<>(activity.formValues.selectedOrderItem.getAdditions());
        ProductAdditionDialogButtonsListener listener = new ProductAdditionDialogButtonsListener(activity, this);
        JPanel panel = initGridPanel(1000, 700, 1, 1);
        panel.setLayout(new BorderLayout(10, 10));
        panel.add(addMessage(panel, StringsUtil.formatString(RStrings.product_addition_dialog_name,
                activity.formValues.selectedOrderItem.getProductName())), BorderLayout.NORTH);

        additionsListView = new JList<>(new DefaultListModel<>());
        additionsListView.setFont(new Font("monospaced", Font.PLAIN, Constants.LISTVIEW_TEXT_SIZE));
        additionsListView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // getSelectedIndex gives -1 when nothing is selected, so the stored index becomes -1 once
        // the selection is cleared.
        additionsListView.addListSelectionListener(e -> formValues.selectedAdditionsIndex = additionsListView.getSelectedIndex());
        panel.add(new JScrollPane(additionsListView), BorderLayout.WEST);

        // Zero rows with six columns lets the grid grow row by row. Each extra fills exactly six
        // cells: its name, four price slots and the without button.
        JPanel additionsPanel = new JPanel(new GridLayout(0, 6, 5, 5));
        for (ProductAddition addition : MemoryDBModul.ALL_DB_PRODUCT_ADDITIONS)
        {
            additionsPanel.add(new JLabel(addition.getName()));
            float[] prices = {addition.getProductAdditionPrice1(), addition.getProductAdditionPrice2(),
                    addition.getProductAdditionPrice3(), addition.getProductAdditionPrice4()};
            for (int i = 0; i < prices.length; i++)
            {
                // A slot becomes a button only for a price above zero; otherwise an empty label
                // keeps the columns aligned. The tag carries the slot number 1 to 4 and the
                // extra's id. For example, slot 2 of extra 7 gives the select-price tag followed
                // by "2_7".
                if (prices[i] > 0) addButton(additionsPanel, StringsUtil.formatString(RStrings.SIMPLE_FLOAT_FORMAT, prices[i]),
                        Constants.CONTROL_PRODUCT_ADDITION_SELECT_PRICE_BOTTON_TAG + (i + 1) + "_" + addition.getId(), listener);
                else additionsPanel.add(new JLabel());
            }
            // The without button follows the same tag pattern with slot 0, that is "0_" plus the
            // id.
            addButton(additionsPanel, RStrings.button_without_name, Constants.CONTROL_PRODUCT_ADDITION_WITHOUT_BOTTON_TAG + "0_" + addition.getId(), listener);
        }
        panel.add(new JScrollPane(additionsPanel), BorderLayout.CENTER);

        JPanel buttonsPanel = new JPanel(new GridLayout(1, 3, 10, 10));
        deleteButton = addButton(buttonsPanel, RStrings.button_delete_name, Constants.CONTROL_PRODUCT_ADDITION_DELETE_BOTTON_TAG, listener);
        okButton = addButton(buttonsPanel, RStrings.button_ok_name, Constants.KEYBOARD_OK_BOTTON_TAG, listener);
        noButton = addButton(buttonsPanel, RStrings.button_cancel_name, Constants.KEYBOARD_NO_BOTTON_TAG, listener);
        panel.add(buttonsPanel, BorderLayout.SOUTH);
        showProductAdditionsView();
    }

    /**
     * Extras der Position anzeigen; "ohne"-Extras als "ohne" und ihr Name
     */
    public void showProductAdditionsView()
    {
        // The cast holds because the constructor created this list with a DefaultListModel.
        DefaultListModel<String> model = (DefaultListModel<String>) additionsListView.getModel();
        // Clearing first makes each call a full redraw, so the method can run after every change
        // to the working list.
        model.clear();
        for (ProductAddition addition : formValues.additionsItemList)
        {
            model.addElement(addition.isWithout() ? StringsUtil.formatString(RStrings.product_addition_without_item, addition.getName())
                    : addition.getName() + " " + StringsUtil.formatString(RStrings.SIMPLE_FLOAT_FORMAT, addition.getSelectedPrice()));
        }
    }
}
