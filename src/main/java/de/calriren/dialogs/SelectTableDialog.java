/*
 * Shows a no-table button and one button per parking session from the in-memory list. Every choice
 * goes through selectTable: it makes that id the active session, drops the selected position,
 * rebuilds and shows the order list, and closes the dialog.
 */
package de.calriren.dialogs;

import de.calriren.MainActivity;
import de.calriren.bean.ParkingSession;
import de.calriren.config.Constants;
import de.calriren.dbadapter.MemoryDBModul;
import de.calriren.modul.ParkingSessionsModul;
import de.calriren.resources.RStrings;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Aktiven Tisch wählen; jeder Tisch behält seine eigene Bestellung
 */
public class SelectTableDialog extends BaseDialog
{
    public ArrayList<JButton> tableButtons = new ArrayList<>();
    private MainActivity activity;

    public SelectTableDialog(MainActivity activity)
    {
        this.activity = activity;
        ArrayList<ParkingSession> parkingSessions = MemoryDBModul.ALL_DB_PARKING_SESSIONS;
        // The extra cells are the title, no-table and cancel. For example, 7 sessions need 10
        // cells, and (7 + 5) / 3 = 4 rows of 3.
        JPanel panel = initGridPanel(700, 600, (parkingSessions.size() + 5) / 3, 3);
        addMessage(panel, RStrings.select_table_dialog_name);
        // Id 0 stands for no table and takes the same selectTable path as a real session.
        tableButtons.add(addButton(panel, RStrings.button_no_table_name, "table0", e -> selectTable(0)));
        for (ParkingSession parkingSession : parkingSessions)
        {
            tableButtons.add(addButton(panel, ParkingSessionsModul.getParkingSessionName(parkingSession.id),
                    "table" + parkingSession.id, e -> selectTable(parkingSession.id)));
        }
        addButton(panel, RStrings.button_cancel_name, Constants.KEYBOARD_NO_BOTTON_TAG, e -> dismiss(activity));
    }

    private void selectTable(int parkingSessionId)
    {
        Constants.AKTIVE_PARKING_SESSION_ID = parkingSessionId;
        // Both selection fields are reset because an index kept from the previous list could point
        // at the wrong position after the rebuild.
        activity.formValues.selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
        activity.formValues.selectedOrderItem = null;
        activity.initOrderListView();
        activity.showOrderListView();
        dismiss(activity);
    }
}
