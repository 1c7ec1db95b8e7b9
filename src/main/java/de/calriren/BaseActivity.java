package de.calriren;

import de.calriren.config.Constants;
import de.calriren.container.ActivitysSession;

import javax.swing.JFrame;

/**
 * Fenster: die Sitzung kommt über Constants.intentActivitysSession, bevor der Konstruktor der Unterklasse läuft
 */
public class BaseActivity
{
    public JFrame formView;
    public ActivitysSession activitysSession = Constants.intentActivitysSession;
}
