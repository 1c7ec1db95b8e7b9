package de.calriren.listener;

import de.calriren.MainActivity;
import de.calriren.bean.Product;
import de.calriren.config.Constants;
import de.calriren.dialogs.SearchPLUEANDialog;
import de.calriren.modul.OrderItemsModul;
import de.calriren.modul.ProductsModul;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SearchPLUEANDialogButtonsListener implements ActionListener
{
        private static final String LOG_TAG = SearchPLUEANDialogButtonsListener.class.getSimpleName();

        public MainActivity activity; 
        public SearchPLUEANDialog parentDialog; 
	
	/**
	 * Konstruktor
	 * @param activity
	 * @param dialog
	 */
        public SearchPLUEANDialogButtonsListener(MainActivity activity, SearchPLUEANDialog dialog) 
        {
           super();

           this.activity = activity;
           this.parentDialog = dialog;
        }
	
	/**
	 * Klicklistener für die OK/Cancel-Buttons des Dialogs
	 */
	public void actionPerformed(ActionEvent e) 
	{
		  // Button Aktion abfragen
		  String actionCommand = e.getActionCommand();
		  
		  // aktuellen Text aus dem TextViewFeld auslesen
		  String productPLUEAN = this.parentDialog.productPLU.getText();
		  if (productPLUEAN!=null) 
		  {
		     productPLUEAN = productPLUEAN.trim();
		  } 
		  
                  
		  // Cancel Button wurde Gedrückt, Dialog wieder verstecken
		  if (actionCommand.toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG) == true)
		  {			  
			  // PopUp-Dialog verstecken
			  this.doClose();
		  }
		  
		  // OK Button wurde Gedrückt
		  else if (actionCommand.toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG) == true)
		  {
		          boolean addByPLUFlag = false;

		         
		          // Artikel über EAN suchen, und dem Bestellungsliste hinzufügen
			  boolean addByEANFlag = this.addProductByEAN(productPLUEAN);
			  
			  // wenn Artikel über EAN nicht gefunden wurde,
			  // dann versuchen so ein Artikel über PLU nummer zu suchen
                          // und dem Bestellungsliste hinzufügen
			  if (addByEANFlag == false)
			  {
				  // die Artikel mit entsprechende PLU Nummer auslesen	
				  Product product = ProductsModul.getProductByPLU(productPLUEAN);
	              if (product != null) 
				  {
					  addByPLUFlag = this.addProductByID(product.getId());				  
				  }  				  
			  }
			
				
			  
			  // unabhängig davon, ob ein Artikel gefunden wurde:
			  // jetzt die Bestellungsliste anzeigen
			  activity.showOrderListView(); 
				  
			  // zurück zum Order-New-View
			  this.doClose();
			  return;
		  }		  
	}
	
	/**
	 * Artikel mit entsprechende EAN Nummer bestimmen, 
	 * und dann einem bestellungsliste hinzufügen	
	 * @param productEAN
	 * @return true - falls ein Artikel mit entsprechende EAN gefunden wurde und dem Bestellungsliste erfolgreich hinzugefügt worden ist, sonst false
	 */
	private boolean addProductByEAN(String productEAN) 
	{
			
		    // Artikel-EAN-Nummer befüllen (dieser wird in der Methode addOrderItemToListByScannedEAN ausgewertet)
		    this.activity.formValues.scannedEAN = productEAN;

		    // Artikel dem Bestellungsliste hinzufügen
			boolean addProductFlag = OrderItemsModul.addOrderItemToListByScannedEAN(this.activity);			
			return addProductFlag;
	
	}
	
	/**
	 * Artikel mit entsprechende ID zum Bestellungsliste hinzufügen
	 * @param productID
	 * @return true - falls der Artikel mit entsprechende ID gefunden wurde und 
	 *                erfolgreich zum Bestellungsliste hinzugefügt worden ist, sonst false
	 */
	private boolean addProductByID(int productID) 
	{
			
		    // Artikel dem Bestellungsliste hinzufügen
			boolean addProductFlag = OrderItemsModul.addOrderItemToListByID(this.activity, productID);			
			return addProductFlag;
	
	}
	
	/**
	 * Dialog Fenster schließen
	 */
	private void doClose()
	{
		//zurück zum Order-New-View
		this.activity.showOrderListView();

		// PopUp-Dialog verstecken
		this.parentDialog.dismiss(this.activity);		
	}
}
