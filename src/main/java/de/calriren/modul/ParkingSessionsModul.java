/*
 * Loads tables (parking sessions) from the database and builds a table's display name from the
 * in-memory sessions and areas.
 */
package de.calriren.modul;

import de.calriren.bean.ParkingSession;
import de.calriren.dbadapter.DBAdapter;
import de.calriren.bean.Area;
import de.calriren.dbadapter.MemoryDBModul;
import de.calriren.resources.RStrings;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Tische (Parksitzungen)
 */
public class ParkingSessionsModul
{
    private static final String LOG_TAG = "ParkingSessionsModul";
    private static final boolean PRINT_LOG = false;

    public static ArrayList<ParkingSession> getAllParkingSessions() throws SQLException
    {
        return DBAdapter.query("SELECT * FROM parking_sessions", row -> new ParkingSession(row.getInt("id"), row.getInt("area_id"), row.getString("name")));
    }

    public static int getParkingSessionsCount()
    {
        return DBAdapter.getCount("parking_sessions");
    }

    /**
     * @return Name des Bereichs und des Tisches, für keinen Tisch (0) der Thekenname
     */
    public static String getParkingSessionName(int parkingSessionId)
    {
        for (ParkingSession parkingSession : MemoryDBModul.ALL_DB_PARKING_SESSIONS)
        {
            // The first session with the id decides. Its name gets its area's name and a space in
            // front, so area Terrasse and table 5 give "Terrasse 5". When no area matches, the
            // name stands alone.
            if (parkingSession.id != parkingSessionId) continue;
            for (Area area : MemoryDBModul.ALL_DB_AREAS)
            {
                if (area.id == parkingSession.areaId) return area.name + " " + parkingSession.name;
            }
            return parkingSession.name;
        }
        // An id with no session, such as 0 for no table, yields the counter name
        // RStrings.table_no_name.
        return RStrings.table_no_name;
    }
}
