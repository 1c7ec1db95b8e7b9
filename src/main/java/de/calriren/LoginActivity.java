/*
 * Starts the till application and handles sign-in. main runs the start checks in a fixed order,
 * and any failure ends the process through abort. Only then does it build the login window on the
 * Swing event thread. The OK button and the Enter key in the password field both call doLogin,
 * which looks the typed credentials up in MemoryDBModul.ALL_DB_USERS. On a match it publishes a
 * new session through Constants.intentActivitysSession, hides this window and opens MainActivity,
 * which reads that session while it is constructed.
 */
package de.calriren;

import de.calriren.bean.User;
import de.calriren.config.Constants;
import de.calriren.container.ActivitysSession;
import de.calriren.dbadapter.MemoryDBModul;
import de.calriren.dialogs.ExitDialog;
import de.calriren.modul.CheckModul;
import de.calriren.modul.CommunicateModul;
import de.calriren.modul.SettingsParameterModul;
import de.calriren.modul.UsersModul;
import de.calriren.resources.RColors;
import de.calriren.resources.RStrings;
import de.calriren.util.DevicesUtil;
import de.calriren.util.OnScreanKeyboardUtil;
import de.calriren.util.StringsUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Start des Programms und Anmeldung
 */
public class LoginActivity extends BaseActivity
{
    private static final String LOG_TAG = "LoginActivity";
    private static final boolean PRINT_LOG = false;

    public JTextField loginView;
    public JPasswordField passwordView;
    public JButton okButton, exitButton;

    /**
     * Start: Startlog, Datenbank-, Datums- und Lizenzprüfung, Stammdaten, Einstellungen, Anmeldung.
     * Jede fehlgeschlagene Prüfung zeigt eine Meldung und beendet das Programm.
     */
    public static void main(String[] args)
    {
        CommunicateModul.saveToStartLog(LOG_TAG + " start");
        if (!CheckModul.checkDatabase()) abort(RStrings.start_check_database_error);
        if (!CheckModul.checkDate()) abort(RStrings.start_check_date_error);
        if (!CheckModul.isLocalLizenzed()) abort(StringsUtil.formatString(RStrings.start_check_lizenz_error, DevicesUtil.getSystemKey()));
        // This runs only after the three checks above have passed, because each failed check ends
        // the process inside abort.
        if (!MemoryDBModul.makeMemoryDB()) abort(RStrings.start_memory_db_error);
        SettingsParameterModul.setConfigFromSettingsParameters();
        // The window is created and shown on the event dispatch thread; main returns right after
        // queuing this.
        SwingUtilities.invokeLater(() -> new LoginActivity().formView.setVisible(true));
    }

    /**
     * Writes the message to the start log, shows it to the user, then terminates the JVM with
     * Constants.ABORT as exit status, so no later start step runs.
     */
    private static void abort(String message)
    {
        CommunicateModul.saveToStartLog(message);
        StringsUtil.showAlertMessage(message);
        System.exit(Constants.ABORT);
    }

    public LoginActivity()
    {
        formView = new JFrame(RStrings.app_name);
        formView.setSize(Constants.DISPLAY_WIDTH, Constants.DISPLAY_HIGHT);
        formView.setUndecorated(true);
        formView.setExtendedState(JFrame.MAXIMIZED_BOTH);
        formView.getContentPane().setBackground(RColors.ACTIVITY_BACKGROUND_COLOR);
        // The six rows hold exactly the six components added below: title, login field, password
        // field, OK, exit and the number keyboard.
        formView.setLayout(new GridLayout(6, 1, 10, 10));
        Font font = new Font("Arial", Font.PLAIN, Constants.BUTTON_BIG_FONT_SIZE);

        JLabel titleView = new JLabel(RStrings.login_name, SwingConstants.CENTER);
        titleView.setFont(new Font("Arial", Font.BOLD, Constants.MESSAGE_TEXT_SIZE));
        formView.add(titleView);
        loginView = new JTextField();
        loginView.setFont(font);
        loginView.setBorder(BorderFactory.createTitledBorder(RStrings.login_login_hint));
        formView.add(loginView);
        passwordView = new JPasswordField();
        passwordView.setFont(font);
        passwordView.setBorder(BorderFactory.createTitledBorder(RStrings.login_password_hint));
        // A JPasswordField fires its action on Enter, so pressing Enter there signs in just like
        // the OK button.
        passwordView.addActionListener(e -> doLogin());
        formView.add(passwordView);

        okButton = new JButton(RStrings.button_ok_name);
        okButton.addActionListener(e -> doLogin());
        exitButton = new JButton(RStrings.button_exit_name);
        exitButton.addActionListener(e -> new ExitDialog(this).setVisible(true));
        for (JButton button : new JButton[]{okButton, exitButton})
        {
            button.setFont(font);
            button.setBackground(RColors.CONTROL_BUTTON_COLOR);
            // The exit button gets red text; OK gets white.
            button.setForeground(button == exitButton ? Color.RED : Color.WHITE);
            formView.add(button);
        }
        JPanel keyboardPanel = OnScreanKeyboardUtil.getNumberKeyboardPanelHorizontal();
        formView.add(keyboardPanel);
    }

    /**
     * Passender Benutzer: Status aktiv, neue Sitzung mit ihm, weiter zum Hauptfenster; sonst eine Meldung
     */
    public void doLogin()
    {
        // getPassword returns a char array, which is turned into a String so it can be compared
        // with the stored password.
        String password = new String(passwordView.getPassword());
        for (User user : MemoryDBModul.ALL_DB_USERS)
        {
            // The typed login is trimmed but the password is compared exactly. The first user in
            // list order that matches both wins.
            if (user.getLogin().equals(loginView.getText().trim()) && user.getPassword().equals(password))
            {
                UsersModul.setUserStatus(user, User.STATUS_AKTIV);
                CommunicateModul.saveToLog("", user, "login");
                activitysSession = new ActivitysSession();
                activitysSession.setLoggedUser(user);
                // This must be set before new MainActivity(), because BaseActivity's field
                // initializer copies the static value into the new window's activitysSession.
                Constants.intentActivitysSession = activitysSession;
                // The login window is only hidden, not disposed.
                formView.setVisible(false);
                MainActivity mainActivity = new MainActivity();
                mainActivity.formView.setVisible(true);
                return;
            }
        }
        // When no user matches, only the password field is emptied, so the typed login stays for
        // another try.
        passwordView.setText("");
        StringsUtil.showAlertMessage(RStrings.login_error);
    }
}
