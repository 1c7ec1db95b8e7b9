/*
 * Handles the shipping address dialog's buttons. Cancel only dismisses the dialog; OK copies the
 * dialog's text into the payment activity's formValues.shippingAddress, redraws its control
 * buttons and dismisses. Events with a repeated time are ignored through the static lastWhen.
 */
package de.calriren.listener;

import de.calriren.PaymentActivity;
import de.calriren.config.Constants;
import de.calriren.dialogs.PaymentShippingAdressDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PaymentShippingAdressDialogControlButtonsListener implements ActionListener {
	private static final String LOG_TAG = "PaymentShippingAdressDialogControlButtonsListener"; 
	private static final boolean PRINT_LOG = false; 
	public PaymentActivity activity;
	public PaymentShippingAdressDialog parentDialog;
	public static long lastWhen = 0;
	
	public PaymentShippingAdressDialogControlButtonsListener(PaymentActivity activity, PaymentShippingAdressDialog parentDialog ) {
		super();
		this.activity = activity;
		this.parentDialog = parentDialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCommand = e.getActionCommand();
		if (lastWhen != e.getWhen()){
			lastWhen = e.getWhen();
			if(actionCommand.equals(Constants.KEYBOARD_NO_BOTTON_TAG ) ){
				parentDialog.dismiss();
			}
			
			if(actionCommand.equals(Constants.KEYBOARD_OK_BOTTON_TAG) ){
			   String schippingAdress = parentDialog.shippingsAdressView .getText(); 
			   // The text is stored as typed, even when it is empty; deleting the customer in the
			   // customer dialog also resets this field to an empty string.
			   activity.formValues.shippingAddress = schippingAdress ; 
			   activity.showControlButtons();
			   parentDialog.dismiss();
			}
		}
	}
}
