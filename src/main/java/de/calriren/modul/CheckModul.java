package de.calriren.modul;

import de.calriren.bean.PaidOrders;
import de.calriren.bean.SettingsParameter;
import de.calriren.config.Constants;
import de.calriren.util.CryptUtil;
import de.calriren.util.DateUtils;
import de.calriren.util.DevicesUtil;
import de.calriren.util.FileUtil;

public class CheckModul 
{
	private static final String LOG_TAG = CheckModul.class.getSimpleName();

        private static final boolean PRINT_LOG = false;
	
	/**
	 * Prüfen ob das Gerätedatum plausibel ist: die letzte bezahlte
	 * Bestellung darf nicht mehr als 2 Stunden nach der aktuellen Uhrzeit liegen
	 * @return true - falls Datum OK, sonst false
	 */
	public static boolean checkDate() 
	{
	    try 
	    { 		    	
			// letzte Daten über Bezahlung aus der Datenbank auslesen
			PaidOrders lastPaidOrders = PaymentModul.getLastPaidOrders();
			if (lastPaidOrders == null) 
			{
				return true;
			}
			
			// aktuelle Uhrzeit bestimmen
			long timeNow = DateUtils.getNowTimeStamp();
			timeNow += (2*60*60*1000l); // 2 h dazu addieren
			
			// Uhrzeit der letzten bezahlte Bestellung auslesen		
			long lastPaidOrdersTime = lastPaidOrders.getDate().getTime();	
	
			// letzte bezahlte Bestellung liegt höchstens 2 Stunden in der Zukunft
			if (lastPaidOrdersTime <= timeNow)
			{
				return true;
			}  		
	    } 
	    catch (Exception e) 
	    {			
	    }  
	    
	    return false;
	}

        /**
         * Datenbank überprüfen (alle Tabellen sichtbar und lesbar)
         * @return true - wenn die Datenbank Ok, sonst false
         */
        public static boolean checkDatabase() 
        {
            try
            {
                int count = ParkingSessionsModul.getParkingSessionsCount();
                if (count == Constants.NO_FIND_INDEX)
                {
                    return false;
                }
                    
                count = SettingsParameterModul.getSettingsParametersItemsCount();
                if (count == Constants.NO_FIND_INDEX)
                {
                    return false;
                }
                
                count = UsersModul.getUsersItemsCount();
                if (count == Constants.NO_FIND_INDEX)
                {
                    return false;
                }
                
                count = CompositeOrderItemModul.getCompositeOrderItemsCount();
                if (count == Constants.NO_FIND_INDEX)
                {
                    return false;
                }
                
                count = CategoriesModul.getCategoriesCount();
                if (count == Constants.NO_FIND_INDEX)
                {
                    return false;
                }
                
                count = ProductsModul.getProductsItemsCount();
                if (count == Constants.NO_FIND_INDEX)
                {
                    return false;
                }
                
                count = TaxesModul.getTaxesItemsCount();
                if (count == Constants.NO_FIND_INDEX)
                {
                    return false;
                }
                
                return true;
            }
            catch (Exception e) 
            {			
	    }  
	    
	    return false;
            
        }
        
        /**
         * Methode generiert aus dem übergebenen Geräte-Code den Lizenz-Code
         * (SHA1-Hash, davon jede 2. Stelle, in 4er-Gruppen mit "-" getrennt)
         * @param deviceCodeCrypted
         * @return lizenz code
         */
         public static String generateLizenzFromDeviceCode(String deviceCodeCrypted)
         {

             // SHA1-Hash aus Präfix und übergebenem Code bilden
             String key_sha = CryptUtil.SHA1("ImbisJ" + deviceCodeCrypted);

             // und alle Buchstaben in Großzeichen umwandeln
             key_sha = key_sha.toUpperCase();
             String key_sha2 = "";

             // jede 2-te Buchstabe aus dem Text auslesen und in der Variable key_sha2 speichern
             for (int i = 0; i < key_sha.length(); i=i+2) 
             {
                 key_sha2 = key_sha2 + key_sha.substring(i, i+1);
             }

              // nun die einzelne 4stellige Wörter auslesen, und mit 
              // "-" miteinander verbinden
              // alles in key_sha2minus speichern
              String key_sha2minus = "";
              for (int i = 0; i < key_sha2.length(); i=i+4) 
              {
                   key_sha2minus = key_sha2minus+key_sha2.substring(i, i+4);
                   if (i < key_sha2.length() - 4) 
                   {
                       key_sha2minus = key_sha2minus+"-";
                   }
              }
              return key_sha2minus;
         } 
         
      	/**
         * Methode gibt den gespeicherten Lizenz-Code als String zurück
         * @return lizenz code
         */
        public static String getSoftwareLizenzKey()
        {
   
            //gespeicherten Lizenz-Code als String auslesen
            String softwareLizenzKeyCrupted = FileUtil.readFileAsString(Constants.BASE_DIR_PATH + Constants.LIZENZ_FILENAME_PATH);
            return softwareLizenzKeyCrupted;
            
        }
        
        /**
         * Methode Prüft anhand von DeviceKey
         * ob die Software lokal lizenziert wurde oder nicht.
         * Der Lizenz-Code ist komplett von DeviceKey abhängig
         * @return true - wenn lizenziert, sonst false
         */
        public static boolean isLocalLizenzed()
        {
            //generierte Lizenz-Code auslesen
            String generatedCode = CheckModul.generateLizenzFromDeviceCode(DevicesUtil.getSystemKey());
            
            //gespeicherten Lizenz-Code auslesen
            String lizenzCode = CheckModul.getSoftwareLizenzKey();

            // falls der generierte Code und gespeicherten Code übereinstimmen
            if (generatedCode != null && lizenzCode != null && generatedCode.toLowerCase().equals(lizenzCode.toLowerCase()))
            {
                // ist Software Lizenziert
                return true;
            }
            
            return false;
        }
        
        
        /**
         * Methode prüft ob Office-Modul bereits Registriert wurde oder nicht.
         * Der Wert ist in der Datenbank als Settings-Parameter
         * (Name=IS_ACTIVATED) mit dem Wert true/false gespeichert
         * @return true - wenn das Modul(Office) regisitert, ist sonst false
         */
        public static boolean isOfficeLizenzed()
        {
            boolean activatedFlag = false;
            
            // Wert für IS_ACTIVATED auslesen
            SettingsParameter setting;
            setting = SettingsParameterModul.getSettingsParameterByName("IS_ACTIVATED");
            if (setting != null)
            {
                // Abfragen ob Wert IS_ACTIVATED ==true oder falsch ist
                activatedFlag = setting.getSettingsBooleanValue();
            }
            
            return activatedFlag;
        }
}
