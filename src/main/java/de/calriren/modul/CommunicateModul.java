package de.calriren.modul;

import de.calriren.bean.Bon;
import de.calriren.bean.User;
import de.calriren.config.Config;
import de.calriren.config.Constants;
import de.calriren.util.DateUtils;
import de.calriren.util.FileUtil;
import de.calriren.util.FtpUploadUtil;
import de.calriren.util.LogUtils;
import de.calriren.util.StringsUtil;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * Datei schreiben, Datei speichern, FTP-Kommunikation
 *
 */
public class CommunicateModul 
{
	private static final String LOG_TAG = CommunicateModul.class.getSimpleName();

        private static final boolean PRINT_LOG = false;
	
	/**
	 * Bon Drucken (PrintJob-Datei in PrintSpooler speichern)
	 * @return true - operation ausgefurt, sonst false
	 */
	public static boolean saveToPrintSpooler(byte[] content) 
	{
	    boolean saveFlag = false;
	   
	    try 
	    {
	    	//Verzeichnis wird erstellt, in dem im weiteren die PrintJob-Dateien gespeichert werden sollen
	    	String dirName = Constants.BASE_DIR_PATH + Constants.PRINT_SPOOLER_DIR;	    	
	        File dir = new File(dirName);
	        if (!dir.isDirectory()) 
	        {
	        	dir.mkdirs();
	        }
	        dir.setWritable(true);
	      
	        // der aktuelle Datum/Uhrzeit abfragen (das wird als Datum-Zeit im Dateinamen verwendet)
	        SimpleDateFormat sdf = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);
	        String currentDateAndTime = sdf.format(DateUtils.getNowDate());
	      
	        // Endung für Datei wird festgelegt und der Dateiname Zusammengestellt
	        // und dies dann unter dem Dateinamen DateiDatum + Endung im PrintSpooler-Verzeichnis abgespeichert
	        String fileExtension = Constants.PRINT_JOB_FILE_EXTENSION;
	        String fileName = dir + File.separator + currentDateAndTime + "." + fileExtension;
	      
	      	saveFlag = FileUtil.saveContentToFile(fileName, content);
	      	
	    }
	    catch (Exception e) 
	    {
	    }  
	    
	    return saveFlag;
	}
	
	
	/**
	 * StartLog schreiben
	 */
	public static void saveToStartLog(String text) 
	{
        SimpleDateFormat sdf = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);
        String currentDateAndTimeString = sdf.format(DateUtils.getNowDate());
        
       	String logText = currentDateAndTimeString + " " + text;
       	
       	// Logdatei live hineinschreiben
       	LogUtils logger = new LogUtils();
       	logger.setFileName(Constants.START_LOG_FILE_NAME);
    	logger.setLogText(logText);
        logger.start();
	}

        /**
	 * Debug Log live in eine Datei hineinschreiben
	 */
	public static void saveToLog(String text, User loggedUser, String actionName ) 
	{
                if (loggedUser == null) return;
                
	       	String logText = loggedUser.getLogin() + " " + actionName +" " + text;
	       	
	       	// Logdatei live hineinschreiben
	       	LogUtils logger = new LogUtils();
	    	logger.setLogText(logText);
	        logger.start();
	}
	
	/**
	 * Bon als XML-Datei speichern
	 * @param bon
	 * @param loggedUserName
	 * @return Dateiname der gespeicherten Datei, sonst null
	 */
	public static String saveBon(Bon bon, String loggedUserName) 
	{	    
		String savedFileName = null;
		
		try 
	    {
	    	//Verzeichnis wird erstellt, in dem im weiteren die Bon-Dateien gespeichert werden sollen
	    	String dirName = Constants.BASE_DIR_PATH + Constants.BONS_DIR;	    	
	        File dir = new File(dirName);
	        if (!dir.isDirectory()) 
	        {
	        	dir.mkdirs();
	        }
	        dir.setWritable(true);
	      
	        // der aktuelle Datum/Uhrzeit abfragen (das wird als Datum-Zeit im Dateinamen verwendet)
	        SimpleDateFormat sdf = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);
	        String currentDateAndTime = sdf.format(DateUtils.getNowDate());
	      
	        // Endung für Datei wird festgelegt und der Dateiname Zusammengestellt
	        // und dies dann unter dem Dateinamen Benutzer_DateiDatum + Endung in BON Verzeichnis abgespeichert
	        String fileExtension = Constants.BON_FILE_EXTENSION;
	        String fileName = dir + File.separator + loggedUserName + "_" + currentDateAndTime + "." + fileExtension;
	      
	        // XML 
	        String content = bon.toXML();
	        
	        // XML-Header und Footer anhängen
	        content = Constants.XML_HEADER + Constants.LINE_END+Constants.XML_PREFIX + Constants.LINE_END+ content + Constants.LINE_END + Constants.XML_SUFIX;
	        
	        // Sonderzeichen ersetzen
	        content = StringsUtil.setSpicialChars(content);
	        
	        // XML-Sonderzeichen ersetzen
	        content = StringsUtil.setXMLSpicialChars(content);

	        // Datei Abspeichern
	        boolean saveFlag = FileUtil.saveContentToFile(fileName, content);
	        
	        if (saveFlag == true)
	        {
	        	savedFileName = fileName;
	        }
	    }
	    catch (Exception e) 
	    {
	    }  
	  
	    return savedFileName;
	}

	/**
	 * Bon an den FTP-Server senden
	 * @param bon
	 * @return true - wenn der Upload erfolgreich war, sonst false
	 */
	public static boolean sendBonToFtpServer(Bon bon, User loggedUser, String ipAdress, int ipPort, String userName, String userPassword, String workingDir) 
	{	    
	    // wenn die Bon XML-Datein auf der Festplatte gespeichert wurde,
	    // dann diese an der FTP-Server senden
		boolean sentToFtpFlag = false;		
		
		// kein Benutzer oder Benutzer ohne Namen -> keine Bon an den FTP senden
		if ((loggedUser == null) || (loggedUser.getName() == null)) 
		{
			return sentToFtpFlag;
		}	
		
		// Bon als XML-Datei auf dem Festplatte speichern
		String fileName = CommunicateModul.saveBon(bon, loggedUser.getName());

		// Bon wurde nicht gespeichert -> Fehler bei Bon Daten, oder Dateizugriffe
		// dann ist das ganze fehlgeschlagen, und nix kann an den FTP-Server gesendet werden
		if (fileName == null) 
		{
			return sentToFtpFlag;
		}	
		
		// Verzeichnis (BASE_PATH) aus dem Dateinamen entfernen, nur der Dateiname bleibt	    	
		String dir = Constants.BASE_DIR_PATH + Constants.BONS_DIR + File.separator;	    	
		String remoteFileName = fileName.replace(dir, "");	
		
		// Bon XML-Datei mit FTP Upload an den FTP Server senden
		FtpUploadUtil ftpUploader = new FtpUploadUtil(ipAdress, ipPort, userName, userPassword, fileName, remoteFileName, workingDir);
	    ftpUploader.start();
	    
	    // warten, bis der Upload fertig ist
	    try
	    {
	    	ftpUploader.join();
	    }
	    catch (InterruptedException e)
	    {
	    }
	    
	    // wenn die die Bon FTP an den Server erfolgreich gesendet worden ist,
	    // dann wieder die XML-Dateien von der Festplatte löschen
	    if (ftpUploader.isUploadFlag() == true) 
	    {
	    	File tmpFile = new File(fileName);
	    	if (tmpFile != null && tmpFile.isFile())
	    	{
   	    		tmpFile.delete();
	    	}
	    }
	    
		return ftpUploader.isUploadFlag();
	}
}
