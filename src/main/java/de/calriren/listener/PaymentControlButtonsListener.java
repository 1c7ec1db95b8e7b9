/*
 * Handles the payment screen's control buttons by routing each click on its action command. Toggle
 * buttons flip a flag in the activity's formValues and redraw the buttons, other buttons open the
 * customer, EC card, shipping address or split dialog, cancel returns to the main screen, and OK
 * confirms the payment. Confirming first runs checkPaymentOrders to validate the comment and cash
 * amount and show the change, then doSavePaymentOrders to hand the order items and form flags to a
 * background SaveBonAsyncTask. After a successful save, Config.LOGOUT_AFTER_BON chooses between a
 * new login screen and a new main screen.
 */
package de.calriren.listener;

import de.calriren.LoginActivity;
import de.calriren.MainActivity;
import de.calriren.PaymentActivity;
import de.calriren.async.SaveBonAsyncTask;
import de.calriren.bean.OrderItems;
import de.calriren.bean.User;
import de.calriren.config.Config;
import de.calriren.config.Constants;
import de.calriren.dialogs.ECPaymentDialog;
import de.calriren.dialogs.OrderItemsSplitDialog;
import de.calriren.dialogs.PaymentCustomerDialog;
import de.calriren.dialogs.PaymentShippingAdressDialog;
import de.calriren.modul.CustomerDisplayModul;
import de.calriren.modul.PaymentModul;
import de.calriren.resources.RStrings;
import de.calriren.util.DevicesUtil;
import de.calriren.util.ParserUtils;
import de.calriren.util.StringsUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PaymentControlButtonsListener implements ActionListener  {
	private static final String LOG_TAG = "PaymentControlButtonsListener";
	private static final boolean PRINT_LOG = false;
	public PaymentActivity activity;
	/**
	 * Time of the last handled event, shared by all instances through the static field; a later
	 * event with the same getWhen() value is ignored, so one click is not handled twice.
	 */
	public static long lastWhen = 0;
	
	public PaymentControlButtonsListener(PaymentActivity activity ) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCommand = e.getActionCommand();
		if (lastWhen != e.getWhen()){
			lastWhen = e.getWhen();
			if(actionCommand.toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG) ){
				toMainActivity();	
				return;
			}
			if(actionCommand.toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG) ){
				if(checkPaymentOrders()){
					// The OK button is disabled while saving so a second press cannot start
					// another save, and it is re-enabled only when saving reports failure; on
					// success the screen is replaced anyway.
					activity.okButton.setEnabled(false);
					StringsUtil.showAlertMessage(RStrings.payment_process_start_message, 2);
					if (doSavePaymentOrders()) {
						if(Config.LOGOUT_AFTER_BON ) Logout();
						else toMainActivity();
					} else {
						activity.okButton.setEnabled(true);
						StringsUtil.showAlertMessage(RStrings.payment_save_paid_order_items_error);
					}
				}	
				return;
			}
			
			if(actionCommand.toString().equals(Constants.CONTROL_PAYMENT_IN_HOUSE_BUTTON_TAG) ){
				// Each toggle flips one flag in formValues and redraws through showControlButtons
				// so the button state matches the flag; doSavePaymentOrders later reads these
				// flags.
				activity.formValues.inHouseFlag = !activity.formValues.inHouseFlag ;
				activity.showControlButtons();
				return;
			}
			
			if(actionCommand.equals(Constants.CONTROL_PAYMENT_PRINT_BUSINESS_RECEIPT_BUTTON_TAG) ){
				activity.formValues.printBusinessReceipt = !activity.formValues.printBusinessReceipt ;
				activity.showControlButtons();
				return;
			}
			
			if(actionCommand.equals(Constants.CONTROL_PAYMENT_NO_PRINT_BON_BUTTON_TAG) ){
				activity.formValues.noPrintBonFlag = !activity.formValues.noPrintBonFlag ;
				activity.showControlButtons();
				return;
			}
			
					
			if(actionCommand.equals(Constants.CONTROL_PAYMENT_CUSTOMER_BUTTON_TAG) ){
				showCustomersDialog() ;
				activity.showControlButtons();
				return;
			}

			if(actionCommand.equals(Constants.CONTROL_PAYMENT_PRINT_SINGLE_BON_PRODUCTS_BUTTON_TAG) ){
				activity.formValues.printSingleBonProductsFlag = !activity.formValues.printSingleBonProductsFlag ;
				activity.showControlButtons();
				return;
			}
			
			if(actionCommand.equals(Constants.CONTROL_PAYMENT_PRINT_DELIVERY_NOTE_BUTTON_TAG) ){
				activity.formValues.printDeliveryNoteFlag = !activity.formValues.printDeliveryNoteFlag ;
				activity.showControlButtons();
				return;
			}
			
			if(actionCommand.equals(Constants.CONTROL_PAYMENT_EC_CARD_BUTTON_TAG) ){
				showECPaymentDialog();
				activity.showControlButtons();
				return;
			}
			
			if(actionCommand.equals(Constants.CONTROL_PAYMENT_SHIPPING_ADRESS_BUTTON_TAG) ){
				showShippingAdressDialog() ;
				activity.showControlButtons();
				return;
			}
			
			if(actionCommand.equals(Constants.CONTROL_PAYMENT_SPLITT_BOTTON_TAG) ){
				// Unlike the other dialog buttons, opening the split dialog is not followed by a
				// redraw.
				showOrderItemsSplitDialog() ;
				return;
			}
		}
	}
	
	private void showCustomersDialog() {
        // Create and show the dialog.
        PaymentCustomerDialog newFragment = new PaymentCustomerDialog(activity);
		newFragment.setVisible(true);
	}
	
	private void showOrderItemsSplitDialog() {
        // Create and show the dialog.
        OrderItemsSplitDialog newFragment = new OrderItemsSplitDialog(activity);
		newFragment.setVisible(true);
	}
	
	
	private void showShippingAdressDialog() {
        // Create and show the dialog.
		PaymentShippingAdressDialog newFragment = new PaymentShippingAdressDialog(activity);
		newFragment.setVisible(true);
	}
	
	private void showECPaymentDialog() {
		ECPaymentDialog dialog = new ECPaymentDialog(activity);
				
		dialog.setVisible(true);
				
	}
	
	/**
	 * Waits two seconds, clears Constants.intentActivitysSession, hides this payment view and
	 * shows a newly created login screen.
	 */
	public void Logout(){
		DevicesUtil.Sleep(2000);
		Constants.intentActivitysSession = null ;
		activity.formView.setVisible(false);
		LoginActivity loginActivity  = new LoginActivity ();
		loginActivity.formView.setVisible(true);	
    }
		
	/**
	 * Resets the customer display to the start message and drops the paid items stored under
	 * TO_PAYMENT_ORDER_ITEMS. It stores the session in Constants.intentActivitysSession before the
	 * new main screen is created, then swaps the views.
	 */
	private void toMainActivity(){
		CustomerDisplayModul.printCustomerDisplayMessage(Config.CUSTOMER_DISPLAY_START_MESSAGE);
		activity.activitysSession.removeSessionValue("TO_PAYMENT_ORDER_ITEMS");
		Constants.intentActivitysSession = activity.activitysSession;
		
		activity.formView.setVisible(false);
		MainActivity mainActivity  = new MainActivity ();
		mainActivity.formView.setVisible(true);
	}
		
	/**
	 * Checks run in a fixed order. A blank mandatory comment fails first. Then, unless the EC card
	 * flag is set, cash below the total fails. On success the change is written to
	 * deliveryMoneyView and the method returns true.
	 */
	private boolean checkPaymentOrders(){
		String cashMoneyString = activity.cachMoneyView.getText().toString() ;
		float cashMoney  = ParserUtils.getFloatFromString(cashMoneyString) ;
		// Both amounts are rounded to two decimals before comparing, so float noise cannot fail
		// the check; a total of 12.499 becomes 12.5, and cash of 12.50 then passes.
		cashMoney = ParserUtils.roundFloat(cashMoney, 2);
		float totalPrice  = PaymentModul.getOrdersTotalPriceCustomerDiscountIncluded( activity.toPaymentOrderItems );
		
		totalPrice = ParserUtils.roundFloat(totalPrice, 2);
		
		// A cash value of 0 is taken as exactly the total, which makes the cover check pass and
		// the change 0.
		if (cashMoney == 0 ) cashMoney = totalPrice;
		
		if(Config.BON_COMMENT_IS_MANDATORY && activity.bonCommentView != null ) {
			if(activity.bonCommentView.getText().toString().trim().equals("")  ){
				StringsUtil.showAlertMessage(RStrings.orders_payment_no_comment_error);
				return false;
			}
		}
		
		// With the EC card flag set, cash below the total is accepted.
		if(!activity.formValues.ecPaymentFlag  && cashMoney < totalPrice  ){
			StringsUtil.showAlertMessage(RStrings.orders_payment_cach_delivery_error);
			return false;
		}
		
		// Cash minus total: total 12.50 and cash 20.00 give 7.5.
		float backMoney = cashMoney - totalPrice  ;
		activity.deliveryMoneyView.setText(backMoney+"" );	
		return true ;
	}
		
	/**
	 * Returns false only for a null or empty item list. Otherwise it copies the inputs into a
	 * SaveBonAsyncTask, starts it, waits two seconds and returns true without reading the task's
	 * outcome.
	 */
	private boolean doSavePaymentOrders(){		
		if(activity.toPaymentOrderItems==null || activity.toPaymentOrderItems.size() == 0 ) return false ;
		
		float cashMoney = ParserUtils.getFloatFromString(activity.cachMoneyView.getText().toString()) ;
		float totalPrice  = PaymentModul.getOrdersTotalPriceCustomerDiscountIncluded(activity.toPaymentOrderItems );
		totalPrice = ParserUtils.roundFloat(totalPrice, 2);
		// Only the total is rounded here; the cash value is passed on as parsed, apart from the
		// zero case.
		if (cashMoney == 0 ) cashMoney = totalPrice;
		User user = activity.activitysSession.getLoggedUser();
		boolean noPrintBonFlag = activity.formValues.noPrintBonFlag ;
	  
		boolean printSingleBonProductsFlag = activity.formValues.printSingleBonProductsFlag ;
		boolean printBusinessReceipt = activity.formValues.printBusinessReceipt ;
		boolean printDeliveryNote = activity.formValues.printDeliveryNoteFlag;
		String bonComment = activity.bonCommentView.getText().toString().trim() ;
		

		OrderItems toPaymentOrderItems = activity.toPaymentOrderItems ;
		
		// A clone of the items is stored as the last bon's items before the task starts working on
		// the list itself.
		Constants.ORDER_ITEMS_FROM_LAST_BON = toPaymentOrderItems.clone() ;
		
		SaveBonAsyncTask saveBonJob  = new SaveBonAsyncTask();
		saveBonJob.setToPaymentOrderItems( toPaymentOrderItems  ) ;
		saveBonJob.setUser( user ) ;
		// The task receives formValues itself as well as the individual flags copied from it
		// above.
		saveBonJob.setFormValues(activity.formValues ) ;
		saveBonJob.setCashMoney( cashMoney );
		saveBonJob.setBonComment( bonComment );
		saveBonJob.setNoPrintBonFlag( noPrintBonFlag  );
		saveBonJob.setPrintSingleBonProductsFlag( printSingleBonProductsFlag  );
		saveBonJob.setPrintBusinessReceipt( printBusinessReceipt  );
		saveBonJob.setPrintDeliveryNote(printDeliveryNote);
		saveBonJob.start();

		// Fixed two-second pause after starting the task; the result below does not depend on the
		// task.
		DevicesUtil.Sleep( 2000 );
		
		boolean saveToDBFlag = true ;
		
		return saveToDBFlag;
	}
	
	
}
