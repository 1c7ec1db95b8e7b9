/*
 * Handles the product addition dialog opened from the main screen. Select-price and without
 * buttons carry a suffix after their tag made of a price number, an underscore and an addition id.
 * The listener parses this suffix, loads that addition into formValues.selectedAdditionItem, then
 * adds it at the chosen price or as a without entry through ProductAdditionsModul. Delete removes
 * the selected list entry, OK writes the dialog's addition list to the selected order item and
 * redraws the order list, and cancel dismisses.
 */
package de.calriren.listener;

import de.calriren.MainActivity;
import de.calriren.bean.ProductAddition;
import de.calriren.config.Constants;
import de.calriren.dialogs.ProductAdditionDialog;
import de.calriren.modul.OrderItemsModul;
import de.calriren.modul.ProductAdditionsModul;
import de.calriren.resources.RStrings;
import de.calriren.util.ParserUtils;
import de.calriren.util.StringsUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

public class ProductAdditionDialogButtonsListener implements ActionListener   {
	private static final String LOG_TAG = "ProductAdditionDialogButtonsListener";
	public MainActivity activity;
	public ProductAdditionDialog parentDialog;
	public static long lastWhen = 0;
	
	public ProductAdditionDialogButtonsListener( 
			                         MainActivity activity,
									 ProductAdditionDialog parentDialog) {
		super();
		this.activity = activity;
		this.parentDialog = parentDialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
       	
    	if (lastWhen != e.getWhen()){
		   lastWhen = e.getWhen();
		   String actionCommand = e.getActionCommand();
		   int additionId = 0  ;
		   int priceNumber = 0;
			
		  //get price number and addition id from action command
		   String idString = actionCommand.replace(Constants.CONTROL_PRODUCT_ADDITION_SELECT_PRICE_BOTTON_TAG,"" );
		   idString = idString.replace( Constants.CONTROL_PRODUCT_ADDITION_WITHOUT_BOTTON_TAG,"" );

		   String[] priceNumberAdditionID = idString.split("_" );
		   if( priceNumberAdditionID != null && priceNumberAdditionID.length == 2){
		     priceNumber = ParserUtils.getIntFromString(priceNumberAdditionID[0]);
	         additionId = ParserUtils.getIntFromString( priceNumberAdditionID[1]);
		   }
			
		   //set selected addition
		   setSelectedAddition(additionId);
			
		  // setSelectedAddition above runs for every command before the button type is known.
		  // Select-price and without are matched with contains because the parsed suffix follows
		  // the tag; the other buttons are matched with equals.
		  if( actionCommand.toString().contains(Constants.CONTROL_PRODUCT_ADDITION_SELECT_PRICE_BOTTON_TAG ) ){
			  float selectedPrice = 0;
			  // A price number outside 1 to 4 leaves the price at 0; the getters need
			  // selectedAdditionItem to be non-null.
			  switch (priceNumber) {
			   case 1:  selectedPrice = parentDialog.formValues.selectedAdditionItem.getProductAdditionPrice1() ; break;
			   case 2:  selectedPrice =  parentDialog.formValues.selectedAdditionItem.getProductAdditionPrice2() ; break;
			   case 3:  selectedPrice =  parentDialog.formValues.selectedAdditionItem.getProductAdditionPrice3() ; break;
			   case 4:  selectedPrice =  parentDialog.formValues.selectedAdditionItem.getProductAdditionPrice4() ; break;
			   }
			  ProductAdditionsModul.addProductAdditionToList( activity, parentDialog, additionId, selectedPrice) ;
			  // Temporary values in the dialog's formValues are reset after each add and each
			  // without entry.
			  parentDialog.formValues.initTempValues();
			  return ;
		   }
		   
		   if(actionCommand.toString().contains( Constants.CONTROL_PRODUCT_ADDITION_WITHOUT_BOTTON_TAG ) ){
			   setAdditionAsWithout( additionId );
			   parentDialog.formValues.initTempValues();
			  return ;
		   }

		   if(actionCommand.toString().equals( Constants.CONTROL_PRODUCT_ADDITION_DELETE_BOTTON_TAG ) ){
			   doRemoveProductAddition() ;
			   parentDialog.showProductAdditionsView();
			  return ;
		   }
		   
			
		   if(actionCommand.toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG) ){
		    	      parentDialog.dismiss(); 
			          return ;  
		    }
		    
		    if(actionCommand.toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG) ){
			   ArrayList<ProductAddition> newAdditionsList = parentDialog.formValues.additionsItemList ;  
			   // OK applies additionsItemList to the selected order item, then rebuilds and shows
			   // the order list.
			   OrderItemsModul.setSelectedOrderItemAdditions(activity, newAdditionsList );
			   parentDialog.dismiss();
			   activity.initOrderListView();
			   activity.showOrderListView();
		       return ;
		    }
	   }
		   
    }
		
    private void setAdditionAsWithout( int  additionId){
        	ProductAdditionsModul.addProductAdditionWithoutToList(activity, parentDialog, additionId) ;
	}
		
	private void setSelectedAddition(int  additionId){ 
		  parentDialog.formValues.selectedAdditionItem = ProductAdditionsModul.getProductAdditionById(additionId);
	}
	
	/**
	 * Needs a selected list entry and shows an alert when the index is ORDER_ITEM_UNSELECTED. A
	 * null or empty list leaves everything unchanged.
	 */
	private void doRemoveProductAddition() {
		  if(parentDialog. formValues.selectedAdditionsIndex == Constants.ORDER_ITEM_UNSELECTED ){
			  StringsUtil.showAlertMessage(RStrings.product_addition_botton_not_selected_item); 
			  return ;
		  }
		  
		  if(parentDialog.formValues.additionsItemList != null && parentDialog.formValues.additionsItemList.size() > 0 ) {
		      ProductAdditionsModul.removeSelectedProductAdditionFromList( activity, parentDialog);
		      parentDialog.formValues.initTempValues();
			  parentDialog.showProductAdditionsView();
		  }
	}
	

}
