/*
 * Handles the payment customer dialog's buttons, working on the dialog's selectedCustomer and the
 * payment activity's order items. Search looks up a customer from the typed number or card name,
 * the discount buttons switch the selected customer's discount flag, delete removes the customer
 * from the order, and OK attaches the selected customer. Whenever the order's customer changes,
 * the totals and the customer display are refreshed before the dialog is dismissed. Events with a
 * repeated time are skipped through the static lastWhen.
 */
package de.calriren.listener;

import de.calriren.PaymentActivity;
import de.calriren.bean.Customer;
import de.calriren.config.Constants;
import de.calriren.dialogs.PaymentCustomerDialog;
import de.calriren.modul.CustomersModul;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PaymentCustomerDialogButtonsListener implements ActionListener{
	private static final String LOG_TAG = "PaymentCustomerDialogButtonsListener"; 
	public PaymentActivity activity;
	public PaymentCustomerDialog parentDialog;
	public static long lastWhen = 0;
	
	public PaymentCustomerDialogButtonsListener(PaymentActivity activity, PaymentCustomerDialog parentDialog ) {
		super();
		this.activity = activity;
		this.parentDialog = parentDialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (lastWhen != e.getWhen()){
			lastWhen = e.getWhen();
			
			String actionCommand = e.getActionCommand();
		
			if(actionCommand.toString().equals(Constants.CONTROL_SEARCH_CUSTOMER_BUTTON_TAG) ){
				String customerNumberCartName = parentDialog.customerNumberCartName.getText().toString();
				Customer customer =  CustomersModul.getCustomerByNumberCartName(customerNumberCartName);
				// Whatever the lookup returns replaces the current selection, and showCustomerInfo
				// then displays it.
				parentDialog.selectedCustomer  = customer  ; 
				parentDialog.showCustomerInfo(); 
				return ;
			}
			
			if(actionCommand.toString().equals(Constants.CONTROL_CUSTOMER_WITHOUT_DISCOUNT_BOTTON_TAG) ){
				// Only the flag on the selected customer object changes here; setTotalSumm is not
				// called until OK or delete.
				if(parentDialog.selectedCustomer != null )parentDialog.selectedCustomer.setWithoutCustomerDiscount(true);
				parentDialog.showCustomerInfo();
				return ;
			}
			
			if(actionCommand.toString().equals(Constants.CONTROL_CUSTOMER_WITH_DISCOUNT_BOTTON_TAG) ){
				if(parentDialog.selectedCustomer != null ) parentDialog.selectedCustomer.setWithoutCustomerDiscount(false);
				parentDialog.showCustomerInfo();
				return ;
			}
			
			if(actionCommand.toString().equals( Constants.CONTROL_CUSTOMER_DELETE_BOTTON_TAG ) ){
				if(parentDialog.selectedCustomer != null ){
					doRemoveSelectedCustomer();
					activity.showControlButtons();
					// With no customer selected, delete does nothing and the dialog stays open.
					doCancel(); 
				} 
				return ;
			}
			
			if(actionCommand.toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG) ){
				doCancel(); 
				return ;
			}
			
			if(actionCommand.toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG) ){
				if(doSetActiveCustomer()) {
					activity.showControlButtons();
					activity.setTotalSumm();
					doCancel();
				}
				return ;
			}
		}
	}

	/**
	 * Clears the customer from the order and empties the shipping address, then recomputes the
	 * totals and refreshes the customer display and the dialog.
	 */
	private void doRemoveSelectedCustomer(){
		activity.toPaymentOrderItems.setCustomer(null);
		activity.formValues.shippingAddress = "";
		activity.toPaymentOrderItems.setCustomer(null);
		parentDialog.selectedCustomer = null ;
		activity.setTotalSumm();
		activity.showBonSummOnCustomerDisplay();
		parentDialog.showCustomerInfo();
	}
	
	/**
	 * Returns false when nothing is selected, so OK then leaves the dialog open and the totals
	 * unchanged.
	 */
	private boolean doSetActiveCustomer(){
	    Customer customer = parentDialog.selectedCustomer ;
		if(customer == null) return false;
		activity.toPaymentOrderItems.setCustomer(customer);
		activity.setTotalSumm();
		activity.showBonSummOnCustomerDisplay();
		return true;
	}
	
	private void doCancel(){
    	parentDialog.dismiss();
	}
}
