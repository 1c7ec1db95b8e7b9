/*
 * Dispatches the control buttons of the main sales screen by action command. The handlers open
 * dialogs, page the category and product grids, delete a line, print a saldo, move to the payment
 * screen or book an immediate receipt. Most handlers read and write the MainActivity's shared
 * formValues (the selected line index and item, the typed count, the scanned code) and then redraw
 * the order list. The immediate receipt path clones the order list, clears it on screen and hands
 * the clone to a background SaveBonAsyncTask thread. The payment path instead stores the clone in
 * the activity session before opening PaymentActivity.
 */
package de.calriren.listener;

import de.calriren.MainActivity;
import de.calriren.PaymentActivity;
import de.calriren.async.SaveBonAsyncTask;
import de.calriren.bean.CompositeOrderItem;
import de.calriren.bean.OrderItems;
import de.calriren.bean.User;
import de.calriren.config.Config;
import de.calriren.config.Constants;
import de.calriren.container.PaymentActivityFormValues;
import de.calriren.dialogs.CancelDialog;
import de.calriren.dialogs.DiscountDialog;
import de.calriren.dialogs.FunctionsDialog;
import de.calriren.dialogs.LastBonDialog;
import de.calriren.dialogs.OtherProductsDialog;
import de.calriren.dialogs.SearchPLUEANDialog;
import de.calriren.dialogs.SelectTableDialog;
import de.calriren.dialogs.SelectedOrderItemDialog;
import de.calriren.dialogs.SetAktivUserDialog;
import de.calriren.modul.CompositeOrderItemModul;
import de.calriren.modul.CustomerDisplayModul;
import de.calriren.modul.OrderItemsModul;
import de.calriren.modul.PaymentModul;
import de.calriren.modul.PrintModul;
import de.calriren.resources.RStrings;
import de.calriren.util.ParserUtils;
import de.calriren.util.StringsUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

public class ControlButtonsListener
    implements ActionListener {

    private static final String LOG_TAG = ControlButtonsListener.class.getSimpleName();

    private static final boolean PRINT_LOG = false;

    public MainActivity activity;
    /**
     * Static timestamp of the last handled event, shared by every instance; repeated delivery of
     * one press is dropped by comparing against it.
     */
    public static long lastWhen = 0;

    public ControlButtonsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
       String actionCommand = "";

        if (lastWhen == e.getWhen()) {
            return;
        } else {
            lastWhen = e.getWhen();
        }

        actionCommand = e.getActionCommand();

        // The first group is an else-if chain, so at most one of its handlers runs; the checks
        // after it are separate if statements tested on every event.
        if (actionCommand.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
            showCancelDialog();
        } else if (actionCommand.equals(Constants.CONTROL_PRODUCTDELETE_BOTTON_TAG)) {
            doRemoveProduct();

        } else if (actionCommand.equals(Constants.CONTROL_PRODUCT_EXTRAS_BOTTON_TAG)) {
            showSelectedOrderItemDialog();
        } else if (actionCommand.equals(Constants.CONTROL_RABBAT_BOTTON_TAG)) {
            showRabattDialog();
        } else if (actionCommand.equals(Constants.CONTROL_OTHER_PRODUCTS_BOTTON_TAG)) {
            showOtherProductsDialog();
        } else if (actionCommand.equals(Constants.CONTROL_CATEGORIES_SCROLL_FORT_BOTTON_TAG)) {
            // No lower or upper bound is enforced here; the page counter simply moves by one and
            // the grid is redrawn.
            activity.formValues.categoriesScrollPage = activity.formValues.categoriesScrollPage + 1;
            activity.showCategorieButtons();

        } else if (actionCommand.equals(Constants.CONTROL_CATEGORIES_SCROLL_BACK_BOTTON_TAG)) {
            activity.formValues.categoriesScrollPage = activity.formValues.categoriesScrollPage - 1;
            activity.showCategorieButtons();
        } else if (actionCommand.equals(Constants.CONTROL_PRODUCTS_SCROLL_FORT_BOTTON_TAG)) {
            activity.formValues.productsScrollPage = activity.formValues.productsScrollPage + 1;
            activity.showProductsByCategorie(activity.formValues.selectedCategorieId);
        } else if (actionCommand.equals(Constants.CONTROL_PRODUCTS_SCROLL_BACK_BOTTON_TAG)) {
            activity.formValues.productsScrollPage = activity.formValues.productsScrollPage - 1;
            activity.showProductsByCategorie(activity.formValues.selectedCategorieId);
        } else if (actionCommand.equals(Constants.CONTROL_PAYMENT_BUTTON_TAG)) {
            toPayment();
        } else if (actionCommand.equals(Constants.CONTROL_SOFORT_BON_BUTTON_TAG)) {
            // With the redirect setting on, the immediate receipt button behaves exactly like the
            // payment button.
            if (Config.REDIRECT_BY_BON_TO_KASSE) {
                toPayment();
            } else {
                makeSofortBon();
            }
        } else if (actionCommand.equals(Constants.CONTROL_SEARCH_PLU_EAN_BUTTON_TAG)) {
            addOderShowPLUDialog();
        } else if (actionCommand.equals(Constants.CONTROL_FUNCTIONS_BUTTON_TAG)) {
            showFunctiosDialog();
        }
        if (actionCommand.equals(Constants.CONTROL_LAST_BON_BUTTON_TAG)) {
            showLastBonDialog();
        }

        if (actionCommand.equals(Constants.CONTROL_PRINT_ORDERS_BOTTON_TAG)) {
           printSaldoOrders();
           activity.setFocusOnForm();
        }

        if (actionCommand.equals(Constants.CONTROL_SELECT_AKTIV_USER_BOTTON_TAG)) {
            showSetAktivUserDialog();
        }

        if (actionCommand.equals(Constants.SELECT_PARKINGSESSION_BOTTON_TAG)) {
            showSelectTableDialog();
        }
    }

    /**
     * Prints the lines of all active tables as a saldo and sets their saldo flag, after which the
     * extras dialog refuses to change them.
     */
    private void printSaldoOrders() {

        ArrayList<CompositeOrderItem> sessionOrdersList = CompositeOrderItemModul.getAllAktiveTableCompositeOrderItems();

        if ((sessionOrdersList == null) || (sessionOrdersList.size() == 0)) {
            return;
        }

        // Printing works on a shallow clone of the list, while the flags below are set on a
        // freshly fetched list of active items.
        ArrayList<CompositeOrderItem> sessionOrdersPrintList = (ArrayList<CompositeOrderItem>) sessionOrdersList.clone();

        if (Config.USE_CONDENCE_SALDO_PRODUCTS_FUNCTION) {
            sessionOrdersPrintList = CompositeOrderItemModul.packSaldoCompositeOrderItems(sessionOrdersPrintList);
        }

        // When the without-print setting is on, the lines are still flagged as saldo even though
        // nothing is printed.
        if (!Config.SALDO_WITHOUT_PRINT_FUNCTION) {PrintModul.printSaldoProducts(sessionOrdersPrintList);}
        CompositeOrderItemModul.setCompositeOrderItemsPrintSaldoFlags(CompositeOrderItemModul.getAllAktiveTableCompositeOrderItems(), true);
        activity.initOrderListView();
        activity.showOrderListView();
    }

    /**
     * Opens the extras dialog only for a selected line not yet printed as saldo; otherwise an
     * alert is shown and nothing opens.
     */
    private void showSelectedOrderItemDialog() {

        if (activity.formValues.selectedOrderItemIndex == Constants.ORDER_ITEM_UNSELECTED) {
            StringsUtil.showAlertMessage(RStrings.discount_botton_not_selected_item);
            return;
        }

        if (activity.formValues.selectedOrderItem.isPrintSaldo()) {
            StringsUtil.showAlertMessage(RStrings.saldo_no_change_item_possible);
            return;
        }

        SelectedOrderItemDialog newFragment = new SelectedOrderItemDialog(activity);
        newFragment.setVisible(true);
    }

    private void showRabattDialog() {

        if (activity.formValues.selectedOrderItemIndex == Constants.ORDER_ITEM_UNSELECTED) {
            StringsUtil.showAlertMessage(RStrings.discount_botton_not_selected_item);
            return;
        }

        // A selected item whose maximum discount is 0, or no selected item at all, blocks the
        // discount dialog.
        if (getMaxProductDiscount() == 0) {
            StringsUtil.showAlertMessage(RStrings.discount_botton_no_discounded_item);
            return;
        }

        DiscountDialog newFragment = new DiscountDialog(activity);
        newFragment.setVisible(true);
    }

    /**
     * Returns 0 when no item is selected, which the caller treats the same as a non-discountable
     * item.
     */
    private float getMaxProductDiscount() {
        float maxProductDiscount = 0;

        if (activity.formValues.selectedOrderItem != null) {
            maxProductDiscount = activity.formValues.selectedOrderItem.getMaxProductDiscount();
        }
        return maxProductDiscount;
    }

    private void showSearchPLUEANDialog() {
        SearchPLUEANDialog newFragment = new SearchPLUEANDialog(activity);
        newFragment.setVisible(true);
    }

    private void showOtherProductsDialog() {
        OtherProductsDialog newFragment = new OtherProductsDialog(activity);
        newFragment.setVisible(true);
    }

    private void showCancelDialog() {
        CancelDialog newFragment = new CancelDialog(activity);
        newFragment.setVisible(true);
    }


    private void showFunctiosDialog() {
        FunctionsDialog newFragment = new FunctionsDialog(activity);
        newFragment.setVisible(true);
    }

    private void showLastBonDialog() {
        LastBonDialog newFragment = new LastBonDialog(activity);
        newFragment.setVisible(true);
    }

    private void showSetAktivUserDialog() {
        SetAktivUserDialog newFragment = new SetAktivUserDialog(activity);
        newFragment.setVisible(true);
    }

    private void showSelectTableDialog() {
        SelectTableDialog newFragment = new SelectTableDialog(activity);
        newFragment.setVisible(true);
    }

    /**
     * Removes the selected line, resets selection and input state via Clear, redraws the list and
     * sends the new running total to the customer display.
     */
    private void doRemoveProduct() {
        OrderItemsModul.removeOrderItem(activity, activity.formValues.selectedOrderItemIndex);
        Clear();
        activity.initOrderListView();
        activity.showOrderListView();
        String message = OrderItemsModul.getCustomerDisplayAddProductTotalSumm(activity);
        CustomerDisplayModul.printCustomerDisplayMessage(message);
    }

    /**
     * Refuses to leave for payment with a null or empty order list and reports whether it
     * proceeded.
     */
    private boolean toPayment() {

        if ((activity.orderItemsList == null) || (activity.orderItemsList.size() == 0)) {
            StringsUtil.showAlertMessage(RStrings.payment_order_items_no_empty_error);
            return false;
        }

        toPaymentActivity();
        return true;
    }

    /**
     * The payment screen receives a clone under the session key TO_PAYMENT_ORDER_ITEMS, not the
     * main screen's list object itself.
     */
    private void toPaymentActivity() {
        OrderItems toPaymentOrderItems = activity.orderItemsList.clone();
        activity.activitysSession.addSessionValue("TO_PAYMENT_ORDER_ITEMS", toPaymentOrderItems);
        startPaymentActivity();
    }

    /**
     * Books the current order as an immediate receipt without the payment screen; returns false
     * only when there is nothing to book.
     */
    private boolean makeSofortBon() {

        if ((activity.orderItemsList == null) || (activity.orderItemsList.size() == 0)) {
            StringsUtil.showAlertMessage(RStrings.payment_order_items_no_empty_error);
            return false;
        }

        OrderItems toPaymentOrderItems = activity.orderItemsList.clone();
        // A second clone is kept in the static last-receipt holder before the live list is
        // cleared.
        Constants.ORDER_ITEMS_FROM_LAST_BON = activity.orderItemsList.clone();
        activity.orderItemsList.clear();
        activity.showOrderListView();

        // doSaveSofortBon returns true whenever the list is non-empty, since it only starts the
        // background job and does not wait for its outcome.
        if (doSaveSofortBon(toPaymentOrderItems)) {
            CustomerDisplayModul.printCustomerDisplayMessage(Config.CUSTOMER_DISPLAY_START_MESSAGE);

            Clear();

            int aktiveCategorie = activity.formValues.selectedCategorieId;
            activity.showSessionsList();

            // A category id of 0 means no category is selected, so the category grid is shown
            // instead of a product grid.
            if (aktiveCategorie==0) {
                activity.showCategorieButtons();
            } else {
                activity.showProductsByCategorie(aktiveCategorie);
            }
        }
        return true;
    }

    /**
     * Builds and starts a SaveBonAsyncTask with cash equal to the total rounded to two decimals,
     * i.e. exact payment and zero change; for example, a total of 12.3449 is booked with 12.34
     * cash.
     */
    private boolean doSaveSofortBon(OrderItems toPaymentOrderItems) {

        if ((toPaymentOrderItems == null) || (toPaymentOrderItems.size() == 0)) {
            return false;
        }

        float totalPrice = PaymentModul.getOrdersTotalPriceCustomerDiscountIncluded(toPaymentOrderItems);
        totalPrice = ParserUtils.roundFloat(totalPrice, 2);

        float cashMoney = totalPrice;

        // The print flags come from a freshly created form-values object, so they carry its
        // defaults rather than anything set on the main screen.
        PaymentActivityFormValues formValues = new PaymentActivityFormValues();

        User user  = activity.activitysSession.getLoggedUser();

        boolean noPrintBonFlag = formValues.noPrintBonFlag;
        boolean printSingleBonProductsFlag = formValues.printSingleBonProductsFlag;
        boolean printBusinessReceipt = formValues.printBusinessReceipt;
        boolean printDeliveryNote = formValues.printDeliveryNoteFlag;
        String bonComment = "";

        SaveBonAsyncTask saveBonJob = new SaveBonAsyncTask();
        saveBonJob.setToPaymentOrderItems(toPaymentOrderItems);
        saveBonJob.setUser(user);
        saveBonJob.setFormValues(formValues);
        saveBonJob.setCashMoney(cashMoney);
        saveBonJob.setBonComment(bonComment);
        saveBonJob.setNoPrintBonFlag(noPrintBonFlag);
        saveBonJob.setPrintSingleBonProductsFlag(printSingleBonProductsFlag);
        saveBonJob.setPrintBusinessReceipt(printBusinessReceipt);
        saveBonJob.setPrintDeliveryNote(printDeliveryNote);
        // The job runs as a thread at maximum priority; the alert appears at once and no result is
        // awaited.
        saveBonJob.setPriority(Thread.MAX_PRIORITY);
        saveBonJob.start();
        StringsUtil.showAlertMessage(RStrings.payment_process_start_message, 3);
        return true;

    }

    /**
     * If a count other than the default was typed, it is first tried as a PLU or EAN code; when no
     * product is added, the typed count is restored and the search dialog opens.
     */
    private void addOderShowPLUDialog() {
        long newOrderItemsCount = activity.formValues.newOrderItemsCount;

        boolean addFlag = false;

        if (activity.formValues.newOrderItemsCount != Constants.NEW_ORDER_ITEM_DEFAULT_COUNT) {
            addFlag = addProductByPLUEANFromKeyboard();
        }

        if (!addFlag) {
            // Restores the count because addProductByPLUEANFromKeyboard resets it to the default
            // before the lookup.
            activity.formValues.newOrderItemsCount = newOrderItemsCount;
            showSearchPLUEANDialog();
        }
    }

    /**
     * Example: a typed number 4711 becomes scannedEAN "4711", the count returns to the default and
     * the lookup's success flag is returned.
     */
    private boolean addProductByPLUEANFromKeyboard() {

        String pluFromKeyboard = "" + activity.formValues.newOrderItemsCount;

        activity.formValues.newOrderItemsCount = Constants.NEW_ORDER_ITEM_DEFAULT_COUNT;
        activity.formValues.scannedEAN = pluFromKeyboard;

        boolean addFlag = OrderItemsModul.addOrderItemToListByScannedEAN(activity);
        activity.showOrderListView();

        return  addFlag;
    }

    /**
     * Resets the selection, typed count, scanned code and message box, returns keyboard focus to
     * the form and clears the list selection; the category is kept only when the remember setting
     * is on.
     */
    private void Clear() {
        activity.formValues.newOrderItemsCount = Constants.NEW_ORDER_ITEM_DEFAULT_COUNT;
        activity.formValues.selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
        activity.formValues.selectedOrderItem = null;
        activity.messageBoxInfoView.setText("");

        if (!Config.REMEMBER_LAST_CATEGORIE_ON_START) {
            activity.formValues.selectedCategorieId = 0;
        }

        activity.formValues.scannedEAN = "";
        activity.formView.setFocusable(true);
        activity.formView.requestFocus();
        activity.orderListContentView.setSelectedIndex(Constants.ORDER_ITEM_UNSELECTED);
        activity.orderListContentView.clearSelection();
    }

    /**
     * The session is placed in a static field before PaymentActivity is created, and the main form
     * is hidden rather than disposed.
     */
    public void startPaymentActivity() {
        Constants.intentActivitysSession = activity.activitysSession;
        activity.formView.setVisible(false);
        PaymentActivity paymentActivity = new PaymentActivity();
        paymentActivity.formView.setVisible(true);
    }
}
