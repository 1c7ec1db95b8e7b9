/*
 * Uploads one local file to an FTP server on its own thread using commons-net. The constructor
 * only stores the connection data; start() runs connect, login, optional directory change and a
 * binary store, while isUploadFlag lets another thread poll the outcome. The flag turns true only
 * when storeFile reports success, so any failed step, a refused login included, leaves it false.
 */
package de.calriren.util;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Lädt eine Datei in einem eigenen Thread auf einen FTP-Server (commons-net)
 */
public class FtpUploadUtil extends Thread
{
    private String ipAdress, userName, userPassword, localFileName, remoteFileName, workingDir;
    private int ipPort;
    /**
     * volatile so a polling thread sees the value written inside run.
     */
    private volatile boolean uploadFlag = false;

    public FtpUploadUtil(String ipAdress, int ipPort, String userName, String userPassword, String localFileName,
                         String remoteFileName, String workingDir)
    {
        this.ipAdress = ipAdress;
        this.ipPort = ipPort;
        this.userName = userName;
        this.userPassword = userPassword;
        this.localFileName = localFileName;
        this.remoteFileName = remoteFileName;
        this.workingDir = workingDir;
    }

    /**
     * @return true, sobald die Datei auf dem Server gespeichert ist
     */
    public boolean isUploadFlag()
    {
        return uploadFlag;
    }

    @Override
    public void run()
    {
        FTPClient ftp = new FTPClient();
        // Connect timeout in milliseconds; a server that does not answer within 1.5 s ends the
        // thread with the flag still false.
        ftp.setConnectTimeout(1500);
        try (InputStream in = new FileInputStream(localFileName))
        {
            ftp.connect(ipAdress, ipPort);
            // Refused login leaves without storing; finally still disconnects.
            if (!ftp.login(userName, userPassword)) return;
            // Passive mode lets the client open the data connection, which works behind NAT and
            // most firewalls.
            ftp.enterLocalPassiveMode();
            // Binary type sends the bytes unchanged instead of converting line endings.
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            // Null or empty keeps the login directory; the result of the change is not checked, so
            // the file may land in the login directory.
            if (workingDir != null && !workingDir.equals("")) ftp.changeWorkingDirectory(workingDir);
            uploadFlag = ftp.storeFile(remoteFileName, in);
            ftp.logout();
        }
        catch (Exception e)
        {
        }
        finally
        {
            try
            {
                // Runs on every path, also after a failed connect.
                ftp.disconnect();
            }
            catch (Exception e)
            {
            }
        }
    }
}
