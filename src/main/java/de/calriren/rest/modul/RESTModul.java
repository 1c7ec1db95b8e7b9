/*
 * Fetches the office server's /config resource over plain HTTP and maps the JSON body onto
 * ConfigWrapper with Gson. Each call opens and closes its own connection.
 */
package de.calriren.rest.modul;

import com.google.gson.Gson;
import de.calriren.rest.bean.ConfigWrapper;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * REST-Zugriffe auf den Office-Server
 */
public class RESTModul
{
    private static final String LOG_TAG = "RESTModul";

    /**
     * Liest GET http://ip:port/config (ein JSON-Objekt)
     */
    public static ConfigWrapper getRESTConfigEntrys(String ip, int port) throws Exception
    {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + ip + ":" + port + "/config").openConnection();
        // Both timeouts are 2000 ms, so an unreachable or silent server makes the call throw after
        // about two seconds instead of hanging.
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(2000);
        // A non-2xx status makes getInputStream throw, so the caller sees an exception rather than
        // an empty result.
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
        {
            return new Gson().fromJson(reader, ConfigWrapper.class);
        }
        finally
        {
            // Runs whether parsing succeeded or threw; errors still propagate to the caller.
            connection.disconnect();
        }
    }
}
