/*
 * Adds the value of a pressed banknote or coin button to the cash amount on the payment screen and
 * then recalculates the change. The button's action command carries the value in hundredths, which
 * is divided by 100 before being added. Repeated events with the same timestamp are dropped
 * through a static field that all instances share.
 */
package de.calriren.listener;

import de.calriren.PaymentActivity;
import de.calriren.resources.RStrings;
import de.calriren.util.ParserUtils;
import de.calriren.util.StringsUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BankNotesButtonsListener
        implements ActionListener {

    private static final boolean PRINT_LOG = false;
    /**
     * Timestamp of the last handled event; static, so every instance of this listener shares it.
     */
    public static long lastWhen = 0;

    PaymentActivity activity;

    public BankNotesButtonsListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Ignores a second event with an identical timestamp, so one press adds its value only
        // once.
        if (lastWhen == e.getWhen()) {
            return;
        } else {
            lastWhen = e.getWhen();
        }

       String actionCommand = e.getActionCommand();
       setNewCharacterToKeyboard(actionCommand);
    }

    private void setNewCharacterToKeyboard(String addValue) {

        // When the card payment flag is set, the cash field is left untouched.
        if (activity.formValues.ecPaymentFlag) {return;}

        float addValueInt = ParserUtils.getIntFromString(addValue);
        String cashMoneyString = activity.cachMoneyView.getText().toString();
        float giveCashMoney = ParserUtils.getFloatFromString(cashMoneyString);
        // Example: command "500" and a field showing 10.00 give 10 + 500 / 100 = 15.
        giveCashMoney = giveCashMoney + ((addValueInt) / 100f);

        String giveCashMoneyString = StringsUtil.formatString(RStrings.SIMPLE_FLOAT_FORMAT, giveCashMoney);
        activity.cachMoneyView.setText(giveCashMoneyString);
        activity.calculateDeliveryMoney();
    }
}
