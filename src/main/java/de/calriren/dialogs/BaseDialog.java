/*
 * Provides the base for the program's modal dialogs. A subclass constructor calls initGridPanel
 * first to get a centred grid panel, then fills it with addMessage, addTextField and addButton in
 * display order, and closes with dismiss. Each helper adds its component to the given panel and
 * returns it, so the subclass can keep a reference.
 */
package de.calriren.dialogs;

import de.calriren.MainActivity;
import de.calriren.config.Constants;
import de.calriren.resources.RColors;
import de.calriren.resources.RStrings;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Modaler Dialog
 */
public class BaseDialog extends JDialog
{
    public BaseDialog()
    {
        // Because the dialog is modal, setVisible(true) blocks the caller until dismiss hides the
        // dialog.
        setModal(true);
    }

    /**
     * Größe setzen und den Dialog auf dem Bildschirm zentrieren
     */
    public void setWindowSizeAndPosition(int width, int height)
    {
        setSize(width, height);
        // A null parent centres the dialog on the screen.
        setLocationRelativeTo(null);
    }

    public void dismiss()
    {
        setVisible(false);
        // dispose frees the window's resources; the dialog must not be shown again afterwards.
        dispose();
    }

    /**
     * Schließen und dem Hauptfenster den Fokus zurückgeben
     */
    public void dismiss(MainActivity activity)
    {
        dismiss();
        // Focus returns to the main window only after the dialog has closed.
        activity.setFocusOnForm();
    }

    /**
     * Aufbau wie ECPaymentDialog: ein Raster, das den Dialog bis auf 10 px Rand füllt
     */
    public JPanel initGridPanel(int width, int height, int rows, int columns)
    {
        // The size and title are set here, so initGridPanel must run before any component is
        // added.
        setTitle(RStrings.app_name);
        setWindowSizeAndPosition(width, height);
        GridBagLayout gridbag = new GridBagLayout();
        getContentPane().setBackground(RColors.DIALOG_BACKGROUND_COLOR);
        getContentPane().setLayout(gridbag);
        // GridLayout makes every cell the same size and fills the cells row by row in the order
        // components are added, with 10 px gaps.
        JPanel panel = new JPanel(new GridLayout(rows, columns, 10, 10));
        panel.setBackground(RColors.DIALOG_BACKGROUND_COLOR);
        GridBagConstraints c = new GridBagConstraints();
        // Weights of 1 together with BOTH fill let the panel take all the space left after the 10
        // px insets.
        c.weightx = 1;
        c.weighty = 1;
        c.insets = new Insets(10, 10, 10, 10);
        c.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(panel, c);
        getContentPane().add(panel);
        return panel;
    }

    public JLabel addMessage(JPanel panel, String text)
    {
        JLabel messageBox = new JLabel(text, SwingConstants.CENTER);
        messageBox.setFont(new Font("Arial", Font.PLAIN, Constants.MESSAGE_TEXT_SIZE));
        panel.add(messageBox);
        return messageBox;
    }

    public JButton addButton(JPanel panel, String text, String actionCommand, ActionListener listener)
    {
        JButton button = new JButton(text);
        button.setFont(new Font("Arial", Font.PLAIN, Constants.BUTTON_BIG_FONT_SIZE));
        button.setBackground(RColors.CONTROL_BUTTON_COLOR);
        // Only the "no" tag gets red text; every other button gets white text.
        button.setForeground(actionCommand.equals(Constants.KEYBOARD_NO_BOTTON_TAG) ? Color.RED : Color.WHITE);
        // The action command carries the Constants tag, so one listener can handle several
        // buttons.
        button.setActionCommand(actionCommand);
        button.addActionListener(listener);
        panel.add(button);
        return button;
    }

    public JTextField addTextField(JPanel panel, String text)
    {
        JTextField textField = new JTextField(text);
        textField.setFont(new Font("Arial", Font.PLAIN, Constants.BUTTON_BIG_FONT_SIZE));
        panel.add(textField);
        return textField;
    }
}
