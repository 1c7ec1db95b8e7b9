/*
 * Holds the fixed AWT colors of windows, dialogs and button groups as RGB values from 0 to 255.
 * The dialog background at 210 is a shade darker than the window background at 230.
 */
package de.calriren.resources;

import java.awt.Color;

public class RColors
{
    public static final Color ACTIVITY_BACKGROUND_COLOR = new Color(230, 230, 230);
    public static final Color DIALOG_BACKGROUND_COLOR = new Color(210, 210, 210);
    public static final Color CONTROL_BUTTON_COLOR = new Color(60, 60, 90);
    public static final Color CATEGORIE_BUTTON_COLOR = new Color(40, 100, 160);
    public static final Color PRODUCT_BUTTON_COLOR = new Color(40, 130, 80);
    public static final Color ACTIVITY_BANKNOTEN_PANEL_BUTTON_COLOR = new Color(40, 110, 60);
    public static final Color ACTIVITY_BANKNOTEN_CENT_PANEL_BUTTON_COLOR = new Color(150, 110, 30);
}
