/*
 * Handles product buttons on the main screen. The word product is stripped from each command: the
 * category back tag returns to the category buttons, and any other text is parsed as a product id
 * and added to the order. Products with a supplement or a float price open a dialog instead. Other
 * products are checked against stock and added through OrderItemsModul, and Clear then resets the
 * main screen's selection and input state.
 */
package de.calriren.listener;

import de.calriren.MainActivity;
import de.calriren.bean.Product;
import de.calriren.config.Config;
import de.calriren.config.Constants;
import de.calriren.dialogs.ProductWithFloatPriceDialog;
import de.calriren.dialogs.SelectSupplementDialog;
import de.calriren.modul.OrderItemsModul;
import de.calriren.modul.ProductsModul;
import de.calriren.resources.RStrings;
import de.calriren.util.ParserUtils;
import de.calriren.util.StringsUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ProductsByCategorieListener implements ActionListener {
	private static final String LOG_TAG = "ProductsByCategorieListener";
	private static final boolean PRINT_LOG = false ;
    public MainActivity activity;
    public static long lastWhen = 0;
	
	public ProductsByCategorieListener( MainActivity activity ) {
		super();
		this.activity = activity ;
	}
	
		@Override
		public void actionPerformed(ActionEvent e) {
			String actionCommand = e.getActionCommand();

			// Unlike the other listeners, only events strictly newer than lastWhen are handled.
			if(lastWhen < e.getWhen() ){
				lastWhen = e.getWhen();
				// Commands without the word product are ignored, though lastWhen has already been
				// updated.
				if(!actionCommand.contains("product")) return ;
				actionCommand = actionCommand.replace("product",""); 
				if(!actionCommand.equals(Constants.CATEGORIE_BACK_BOTTON_TAG) ){
					// The remaining text is parsed as the product id; doAddNewProduct stops when
					// no product is found for it.
					int idTag = ParserUtils.getIntFromString(actionCommand.toString()) ;
					doAddNewProduct(idTag);
				}else {
					 activity .formValues.initTempValues();
					 activity.showCategorieButtons() ;
					 activity. setFocusOnForm();
				}
			}
		}
			
            
		private void doAddNewProduct(int  productID){
				Product product  = ProductsModul.getProductByID(productID);
				
				if(product == null) return ;
				if(product.isWithSupplement() ) {
					showSelectSupplementDialog(product);
					return ;
				}
				
				boolean productWithFloatPriceFlag = product.isFloatPrice();
				
				if(productWithFloatPriceFlag ){
					showProductWithFloatPriceDialog(product);
					return ;
				}
				
				// Stock left after adding the pending count; a stock of 3 and a count of 5 give
				// -2.
				long addedProductConsisted = product.getProductConsisted() - activity.formValues.newOrderItemsCount ;
				// With both config switches on, a negative result blocks the add without any
				// message.
				if(Config.CHECK_PRODUCT_CONSISTED && Config.NO_ADD_PRODUCTS_BY_CONSISTED_MINUS && 
				   addedProductConsisted  < 0) {
				    return  ;
	            }

				// Otherwise, stock below the configured threshold only shows a warning, and the
				// product is still added.
				if( Config.CHECK_PRODUCT_CONSISTED && addedProductConsisted   < Config.MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS ) StringsUtil.showAlertMessage(RStrings.product_consisted_critish);
				
				OrderItemsModul.addOrderItemToListByID(activity, product.getId()) ;
				
				// Keeps the PLU of the product just added in formValues.
				activity.formValues.selectedProductPLU = product.getPLU();
				
				activity.showOrderListView();
			    
				Clear();
				
		}
	
	/**
	 * Resets the count to its default, clears the order item selection in both formValues and the
	 * list view, empties the message box and the scanned EAN, and returns focus to the form so it
	 * receives the next key input.
	 */
	private void Clear(){
		activity.formValues.newOrderItemsCount  = Constants.NEW_ORDER_ITEM_DEFAULT_COUNT;
		activity.formValues.selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		activity.formValues.selectedOrderItem = null; 
		activity.messageBoxInfoView.setText(""); 
		activity.formValues.scannedEAN = "" ;
		
		activity.formView.setFocusable(true);
		activity.formView.requestFocus() ;
		
		activity.orderListContentView .setSelectedIndex(Constants.ORDER_ITEM_UNSELECTED);
		activity.orderListContentView.clearSelection() ;
	}
	
	
		private void showProductWithFloatPriceDialog(Product product){
		        // Create and show the dialog.
		      ProductWithFloatPriceDialog newFragment =  new ProductWithFloatPriceDialog( activity, product);
				
			  newFragment.setVisible(true);
				
		}
		
	private void showSelectSupplementDialog(Product product) {
        // Create and show the dialog.
       SelectSupplementDialog newFragment = new SelectSupplementDialog(activity, product);
		
		newFragment.setVisible(true);
	}
	
	
}
