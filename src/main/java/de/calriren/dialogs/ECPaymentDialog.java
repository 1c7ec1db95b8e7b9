/*
 * Asks the operator to confirm an EC card payment in a dialog that shows a message, an OK button
 * and a Cancel button stacked in one column. Cancel only closes the dialog. OK first marks the
 * owning PaymentActivity's form as EC-paid, writes the total into its cash field, locks that field
 * and shows the activity's control buttons, then closes. Every effect goes through the activity
 * passed to the constructor.
 */
package de.calriren.dialogs;

import de.calriren.PaymentActivity;
import de.calriren.config.Constants;
import de.calriren.resources.RColors;
import de.calriren.resources.RStrings;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ECPaymentDialog extends BaseDialog
{
    public JLabel messageBox;
    public JButton ecOKButton;
    public JButton ecNoButton;
    private PaymentActivity activity;
    GridBagLayout gridbag = new GridBagLayout();

    /**
     * The activity is stored before initialize, so the field is already set by the time the OK
     * listener created there can fire.
     */
    public ECPaymentDialog(PaymentActivity activity)
    {
        this.activity = activity;
        initialize();
    }

    public void initialize()
    {
        setTitle(RStrings.app_name);
        // The 800 by 400 window is filled by the single button panel added below.
        setWindowSizeAndPosition(800, 400);

        getContentPane().setBackground(RColors.DIALOG_BACKGROUND_COLOR);
        getContentPane().setLayout(gridbag);
        GridBagConstraints c = new GridBagConstraints();

        // Buttons Panel
        JPanel buttonsPanel = new JPanel(new GridLayout(3, 1, 10, 10));
        // Three equal rows with 10-pixel gaps hold, from top to bottom, the message label, OK and
        // Cancel.
        buttonsPanel.setBackground(RColors.DIALOG_BACKGROUND_COLOR);

        // direkte Startmelding
        messageBox = new JLabel(RStrings.ec_payment_dialog_name, SwingConstants.CENTER);
        messageBox.setFont(new Font("Arial", Font.PLAIN, Constants.MESSAGE_TEXT_SIZE ));
        messageBox.setBackground(Color.ORANGE);
        buttonsPanel.add(messageBox);

        // OK button
        ecOKButton = new JButton(RStrings.button_ok_name);
        ecOKButton.setFont(new Font("Arial", Font.PLAIN, Constants.BUTTON_BIG_FONT_SIZE ));
        ecOKButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
        ecOKButton.setForeground(Color.WHITE);
        buttonsPanel.add(ecOKButton);

        // CANCEL button
        ecNoButton = new JButton(RStrings.button_cancel_name);
        ecNoButton.setFont(new Font("Arial", Font.PLAIN, Constants.BUTTON_BIG_FONT_SIZE ));
        ecNoButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
        ecNoButton.setForeground(Color.RED);
        buttonsPanel.add(ecNoButton);

        // The panel is the only child of the content pane: one cell with weight 1 in both
        // directions and fill BOTH, so it takes the whole dialog apart from the 10-pixel insets.
        c.weightx = 1;
        c.weighty = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.gridx = 0;
        c.gridy = 0;
        c.insets = new Insets( 10, 10, 10, 10 );
        c.anchor = GridBagConstraints.PAGE_START;
        c.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(buttonsPanel, c);
        getContentPane().add(buttonsPanel);


        ecNoButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Cancel only closes the dialog; the activity's form values and fields stay as
                // they were.
                dismiss();
            }
        });

        // OK updates the activity before it dismisses the dialog, so the payment screen already
        // shows the EC state when the dialog disappears.
        ecOKButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // EC Payment Flag setzen
                doSetECPaymentFlag();

                dismiss();
            }
        });

    }

    /**
     * Payment ECPayment Flag setzen
     */
    private void doSetECPaymentFlag()
    {
        // activity.formValues, activity.toPaymentOrderItems and activity.cachMoneyView must be set
        // by the time OK is pressed. The cash field gets the plain float text of the shown total,
        // customer discount included (PaymentActivity.setTotalSumm), and is then locked.
        activity.formValues.ecPaymentFlag = true;

        // Bargeldfeld updaten
        activity.setTotalSumm();

        // das Bargeldfeld nicht mehr editierbar machen
        activity.cachMoneyView.setEnabled(false);

        // Button anzeigen
        activity.showControlButtons();

    }

}
