/*
 * Builds and drives a full-screen Swing payment screen for an order, with a total, cash given,
 * change due, a receipt comment field, a grid of payment option buttons, cash denomination buttons
 * and an on-screen number keyboard. initializePanels places every panel on a 20-by-20 grid with
 * absolute bounds, then reads the order to pay from the session, and only after that fills the
 * total, wires the buttons and shows the sum on the customer display. Button clicks go to
 * BankNotesButtonsListener and PaymentControlButtonsListener, which receive this activity and can
 * reach its public fields and methods. The option buttons take their marked or plain labels from
 * the shared formValues flags, and setTotalSumm, calculateDeliveryMoney and both customer-display
 * methods all use the same customer-discount-included total from PaymentModul.
 */
package de.calriren;

import de.calriren.bean.OrderItems;
import de.calriren.bean.User;
import de.calriren.config.Config;
import de.calriren.config.Constants;
import de.calriren.container.PaymentActivityFormValues;
import de.calriren.listener.BankNotesButtonsListener;
import de.calriren.listener.PaymentControlButtonsListener;
import de.calriren.modul.CustomerDisplayModul;
import de.calriren.modul.PaymentModul;
import de.calriren.resources.RColors;
import de.calriren.resources.RStrings;
import de.calriren.util.ButtonsUtil;
import de.calriren.util.OnScreanKeyboardUtil;
import de.calriren.util.ParserUtils;
import de.calriren.util.StringsUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class PaymentActivity extends BaseActivity {

	/**
	 * Top banner label, created in getMessageBoxPanel with the payment title as its text.
	 */
	public JLabel messageBoxView;
	public JLabel totalPriceView;
	/**
	 * Cash the customer hands over; calculateDeliveryMoney parses its text, and setTotalSumm
	 * overwrites it with the total while the EC flag is set.
	 */
	public JTextField cachMoneyView;
	public JTextField deliveryMoneyView;
	public JLabel bonCommentLabelView;
	public JTextField bonCommentView;
	public JButton noButton, okButton;
	public JButton inHouseButton;
	public JButton ecPaymentButton;
	public JButton noPrintBonButton;
	public JButton printSingleBonProductsButton;
	public JButton businessReceiptButton;
	public JButton shippingAddressButton;
	public JButton deliveryNoteButton;
	public JButton splitButton;
	public JButton customerButton;
	public OrderItems orderItemsList;
	/**
	 * Order being paid, read from the session key TO_PAYMENT_ORDER_ITEMS in initializePanels;
	 * setTotalSumm, initCustomer and the total calculations all dereference it, so it must be set
	 * before they run.
	 */
	public OrderItems toPaymentOrderItems = null;
	/**
	 * Holds the option flags and the shipping address that the init methods read to decide whether
	 * a button label gets the Constants.HACK_MARK prefix.
	 */
	public PaymentActivityFormValues formValues = new PaymentActivityFormValues();
	
	GridBagLayout gridbag = new GridBagLayout();

    /**
     * Building the object also builds the whole window, so the session value
     * TO_PAYMENT_ORDER_ITEMS and a logged user must already be available here.
     */
    public PaymentActivity() {
		initialize();
	} // constructor
    
    // initialize  ===================================
    
    public void initialize() {
    	// Panels come first because initializePanels creates formView, which the icon call below
    	// needs.
    	initializePanels();
    	
    	// Reads the window icon from the file system under the base directory, not from the
    	// classpath like the button icons.
    	ImageIcon img = new ImageIcon(Constants.BASE_DIR_PATH+File.separator+Constants.IMAGES_DIR+File.separator+Constants.APPLICATION_LOGO);
        formView.setIconImage(img.getImage());        
	} // initialize
    
    public void initializePanels() {
        
        
		// If the cross-platform look and feel cannot be set, the exception is swallowed and the
		// window is built with whatever look and feel is current.
		try {
			UIManager.setLookAndFeel(UIManager
					.getCrossPlatformLookAndFeelClassName());
		} catch (Exception e) {
		}
		//Create and set up the window.
        formView = new JFrame(RStrings.app_name);
        // The size comes from the display constants, and every setBounds call below is computed
        // from the same constants, so the layout follows them rather than the size of the
        // maximized window.
        formView.setSize(Constants.DISPLAY_WIDTH,Constants.DISPLAY_HIGHT);
        formView.setUndecorated(true);
        formView.setExtendedState(JFrame.MAXIMIZED_BOTH);
        formView.getContentPane().setBackground(RColors.ACTIVITY_BACKGROUND_COLOR);
        formView.setLayout(null); 
		// Screen cells of one twentieth of width and height; with a 1280x800 display a cell is
		// 64x40 pixels, and with width 1366 integer division gives 68, leaving 6 pixels at the
		// right unused.
		int wz = Constants.DISPLAY_WIDTH / 20;
		int hz = Constants.DISPLAY_HIGHT / 20;
		
        // ----------------------------
        // panels

	    JPanel messageBoxPanel = getMessageBoxPanel();
        // Rows used: banner 0 to 1, comment 1 to 3, the three money panels on the left from 3 to
        // 12 beside the option buttons, denominations 12 to 18 and keyboard 18 to 20, so all 20
        // rows are filled without overlap.
        messageBoxPanel.setBounds(0, 0, Constants.DISPLAY_WIDTH, 1*hz);
        formView.add(messageBoxPanel);
        
        JPanel bonCommentPanel = getBonCommentPanel();
        bonCommentPanel.setBounds(0, 1*hz, Constants.DISPLAY_WIDTH, 2*hz);
        formView.add(bonCommentPanel);
        
        JPanel controllButtonsPanel = getControllButtonsPanel();
        // Option buttons take the right 14 of 20 columns across rows 3 to 12, next to the 6-column
        // stack of total, cash and change panels.
        controllButtonsPanel.setBounds(6*wz, 3*hz, 14*wz, 9*hz);
        formView.add(controllButtonsPanel);

        JPanel totalPricePanel = getTotalPricePanel();
        totalPricePanel.setBounds(0, 3*hz, 6*wz, 3*hz);
        formView.add(totalPricePanel);
        
        JPanel cachMoneyPanel = getCachMoneyPanel();
        cachMoneyPanel.setBounds(0, 6*hz, 6*wz, 3*hz);
        formView.add(cachMoneyPanel);

        // delivery money
        JPanel deliveryMoneyViewPanel = getDeliveryMoneyPanel();
        deliveryMoneyViewPanel.setBounds(0, 9*hz, 6*wz, 3*hz);
        formView.add(deliveryMoneyViewPanel);
        

	    // Denomination buttons share one font object, passed into getGiveMoneyPanel.
	    Font buttonFont = new Font("Arial", Font.BOLD, Constants.BANKNOTENPANEL_BUTTON_FONT_SIZE); 
        JPanel bankNotesPanel = getGiveMoneyPanel(buttonFont);
        bankNotesPanel.setBackground(RColors.ACTIVITY_BACKGROUND_COLOR);
        bankNotesPanel.setBounds(0, 12*hz, Constants.DISPLAY_WIDTH, 6*hz);
        formView.getContentPane().add(bankNotesPanel);
        
        
		// The number keyboard comes from OnScreanKeyboardUtil and is only placed here; its key
		// handling is not set up in this class.
		JPanel onScreanPanel = OnScreanKeyboardUtil.getNumberKeyboardPanelHorizontal();
		onScreanPanel.setBounds(0, 18*hz, Constants.DISPLAY_WIDTH, 2*hz);
        formView.getContentPane().add(onScreanPanel);
        
        // ================================================
        // init panels
    	toPaymentOrderItems = (OrderItems) this.activitysSession.getSessionValue("TO_PAYMENT_ORDER_ITEMS");
        // setTotalSumm needs totalPriceView and cachMoneyView, which the panel builders above have
        // just created.
        setTotalSumm();
        showControlButtons();
        // Icons are added only on large displays; on a small display the buttons keep text only.
        if (!Constants.IS_SMALL_DISPLAY) {
        	setControlButtonsIcons();
        }
        showBonSummOnCustomerDisplay();
    	
    } // initialize Panels
    
    /**
     * Creates messageBoxView as a side effect, so this must run before any code that writes to the
     * banner.
     */
    public JPanel getMessageBoxPanel() {
        JPanel messageBoxPanel = new JPanel();
        messageBoxPanel.setBackground(RColors.ACTIVITY_BACKGROUND_COLOR);
        messageBoxView = new JLabel(RStrings.payment_name);
        messageBoxView.setHorizontalAlignment(SwingConstants.CENTER);
        messageBoxView.setFont(new Font("Arial", Font.PLAIN, Constants.MESSAGE_TEXT_SIZE));
        messageBoxPanel.add(messageBoxView);
        return messageBoxPanel;
    }
    
    /**
     * The two-row grid holds only the total label, so the second row stays empty; on a small
     * display the font is two points below BUTTON_BIG_FONT_SIZE.
     */
    public JPanel getTotalPricePanel() {
    	
		JPanel totalPricePanel = new JPanel(new GridLayout(2, 1));
		totalPricePanel.setBackground(RColors.ACTIVITY_BACKGROUND_COLOR);
		totalPriceView = new JLabel("");
		totalPriceView.setVerticalAlignment(SwingConstants.CENTER);
		int size = Constants.BUTTON_BIG_FONT_SIZE;
		if (Constants.IS_SMALL_DISPLAY) {
			size = Constants.BUTTON_BIG_FONT_SIZE - 2;
		}
		totalPriceView.setFont(new Font("Arial", Font.PLAIN, size));
		totalPricePanel.add(totalPriceView);
    	return totalPricePanel;
    }
    
    /**
     * Also assigns bonCommentLabelView and bonCommentView, the free-text comment the listeners can
     * read from this activity.
     */
    public JPanel getBonCommentPanel() {
    	
		JPanel bonCommentPanel = new JPanel(new GridLayout(2, 1));
		bonCommentPanel.setBackground(RColors.ACTIVITY_BACKGROUND_COLOR);
		bonCommentLabelView = new JLabel(RStrings.control_payment_comment_hint);
		bonCommentLabelView.setFont(new Font("Arial", Font.PLAIN, Constants.BUTTON_BIG_FONT_SIZE));
		bonCommentPanel.add(bonCommentLabelView);
		bonCommentView = new JTextField();
		bonCommentView.setFont(new Font("Arial", Font.PLAIN, Constants.BUTTON_FONT_SIZE));
		bonCommentView.setColumns(40);
		bonCommentPanel.add(bonCommentView);
    	return bonCommentPanel;
    }
    
    /**
     * Also assigns deliveryMoneyView, which calculateDeliveryMoney fills with the change.
     */
    public JPanel getDeliveryMoneyPanel() {
		JPanel deliveryMoneyViewPanel = new JPanel(new GridLayout(2, 1));
		deliveryMoneyViewPanel.setBackground(RColors.ACTIVITY_BACKGROUND_COLOR);
		JLabel deliveryMoneyViewLabel = new JLabel(RStrings.orders_payment_delivery_money_name);
		deliveryMoneyViewLabel.setFont(new Font("Arial", Font.PLAIN, Constants.BUTTON_BIG_FONT_SIZE));
		deliveryMoneyViewPanel.add(deliveryMoneyViewLabel);
		deliveryMoneyView = new JTextField();
		deliveryMoneyView.setFont(new Font("Arial", Font.PLAIN, Constants.BUTTON_BIG_FONT_SIZE));
		deliveryMoneyView.setColumns(10);
		deliveryMoneyViewPanel.add(deliveryMoneyView);
		return deliveryMoneyViewPanel;
    }
    
    /**
     * Also assigns cachMoneyView, the input parsed by calculateDeliveryMoney.
     */
    public JPanel getCachMoneyPanel() {
		JPanel cachMoneyPanel = new JPanel(new GridLayout(2, 1));
		cachMoneyPanel.setBackground(RColors.ACTIVITY_BACKGROUND_COLOR);
		JLabel cachMoneyViewLabel = new JLabel(RStrings.orders_payment_cash_money_name);
		cachMoneyViewLabel.setFont(new Font("Arial", Font.PLAIN, Constants.BUTTON_BIG_FONT_SIZE));
		cachMoneyPanel.add(cachMoneyViewLabel);
		cachMoneyView = new JTextField();
		cachMoneyView.setFont(new Font("Arial", Font.PLAIN, Constants.BUTTON_BIG_FONT_SIZE));
		cachMoneyView.setColumns(10);
		cachMoneyPanel.add(cachMoneyView);
		return cachMoneyPanel;
    }

    /**
     * Large displays get a font ten points above BUTTON_FONT_SIZE, so a base of 14 gives 24, while
     * small displays keep 14.
     */
    public JPanel getControllButtonsPanel() {
    	int fontSize = Constants.BUTTON_FONT_SIZE + 10;
		if (Constants.IS_SMALL_DISPLAY) {
			fontSize = Constants.BUTTON_FONT_SIZE;
		}
		// The 4x3 grid fills row by row, and the eleven buttons added below leave the last cell of
		// the fourth row empty, after split and delivery note.
		JPanel controllButtonsPanel = new JPanel(new GridLayout(4, 3, 10, 10));
		controllButtonsPanel.setBackground(RColors.ACTIVITY_BACKGROUND_COLOR);
		inHouseButton = new JButton(RStrings.control_payment_in_house_button_name);
		inHouseButton.setFont(new Font("Arial", Font.PLAIN, fontSize));
		inHouseButton.setForeground(SystemColor.text);
		inHouseButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
		controllButtonsPanel.add(inHouseButton);

		ecPaymentButton = new JButton(RStrings.control_payment_ec_card_button_name);
		ecPaymentButton.setFont(new Font("Arial", Font.PLAIN, fontSize));
		ecPaymentButton.setForeground(SystemColor.text);
		ecPaymentButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
		controllButtonsPanel.add(ecPaymentButton);

		okButton = new JButton(RStrings.button_ok_name);
		okButton.setFont(new Font("Arial", Font.PLAIN, fontSize));
		okButton.setForeground(SystemColor.text);
		okButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
		controllButtonsPanel.add(okButton);

		noPrintBonButton = new JButton(RStrings.control_payment_no_print_bon_button_name);
		noPrintBonButton.setFont(new Font("Arial", Font.PLAIN, fontSize));
		noPrintBonButton.setForeground(SystemColor.text);
		noPrintBonButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
		controllButtonsPanel.add(noPrintBonButton);

		businessReceiptButton = new JButton(RStrings.control_payment_print_business_receipt_button_name);
		businessReceiptButton.setFont(new Font("Arial", Font.PLAIN, fontSize));
		businessReceiptButton.setForeground(SystemColor.text);
		businessReceiptButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
		controllButtonsPanel.add(businessReceiptButton);

		// Cancel is the one option button drawn with red text.
		noButton = new JButton(RStrings.button_cancel_name);
		noButton.setFont(new Font("Arial", Font.PLAIN, fontSize));
		noButton.setForeground(Color.RED);
		noButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
		controllButtonsPanel.add(noButton);

		printSingleBonProductsButton = new JButton(RStrings.control_payment_print_single_bons_products_button_name);
		printSingleBonProductsButton.setFont(new Font("Arial", Font.PLAIN, fontSize));
		printSingleBonProductsButton.setForeground(SystemColor.text);
		printSingleBonProductsButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
		controllButtonsPanel.add(printSingleBonProductsButton);

		shippingAddressButton = new JButton(RStrings.control_payment_shipping_adress_name);
		shippingAddressButton.setFont(new Font("Arial", Font.PLAIN, fontSize));
		shippingAddressButton.setForeground(SystemColor.text);
		shippingAddressButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
		controllButtonsPanel.add(shippingAddressButton);

		customerButton = new JButton(RStrings.control_payment_customer_button_name);
		customerButton.setFont(new Font("Arial", Font.PLAIN, fontSize));
		customerButton.setForeground(SystemColor.text);
		customerButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
		controllButtonsPanel.add(customerButton);

		splitButton = new JButton(RStrings.control_payment_split_button_name);
		splitButton.setFont(new Font("Arial", Font.PLAIN, fontSize));
		splitButton.setForeground(SystemColor.text);
		splitButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
		controllButtonsPanel.add(splitButton);
		
		deliveryNoteButton = new JButton(RStrings.control_payment_delivery_note_name);
		deliveryNoteButton.setFont(new Font("Arial", Font.PLAIN, fontSize));
		deliveryNoteButton.setForeground(SystemColor.text);
		deliveryNoteButton.setBackground(RColors.CONTROL_BUTTON_COLOR);
		controllButtonsPanel.add(deliveryNoteButton);

		return controllButtonsPanel;
    }

    
    /**
     * The twelve arrays are matched by index, so a name, its value and its button must be added or
     * removed together.
     */
    public JPanel getGiveMoneyPanel(Font font) {
    	JButton[] giveBankNotesButtons = new JButton[12];
    	String[] giveBankNoteNames = {"50€", "20€", "10€", "5€", "2€", "1€", "50ct", "20ct", "10ct", "5ct", "2ct", "1ct"};
    	// Values are in cents, matching the names: "50€" maps to 5000 and "1ct" to 1.
    	int[] giveBankNoteValues = {5000, 2000, 1000, 500, 200, 100, 50, 20, 10, 5, 2, 1};

    	JPanel giveMoneyPanelPanel = new JPanel(new GridLayout(2, 6, 10, 10));
		for(int i = 0; i < giveBankNotesButtons.length; i++) {
        	giveBankNotesButtons[i] = new JButton(giveBankNoteNames[i]);
        	giveBankNotesButtons[i].setFont(font);
        	giveBankNotesButtons[i].setForeground(SystemColor.text);
        	giveBankNotesButtons[i].setBackground(RColors.ACTIVITY_BANKNOTEN_PANEL_BUTTON_COLOR);
        	// Amounts under 100 cents are the six coin buttons from 50ct to 1ct, and they get the
        	// cent colour instead of the banknote colour.
        	if (giveBankNoteValues[i]<100) {
            	giveBankNotesButtons[i].setBackground(RColors.ACTIVITY_BANKNOTEN_CENT_PANEL_BUTTON_COLOR);
        	}
        	giveBankNotesButtons[i].setText(giveBankNoteNames[i]);
        	// Each button has its own BankNotesButtonsListener bound to this activity, and the
        	// listener tells buttons apart only by the action command set next.
        	giveBankNotesButtons[i].addActionListener(new BankNotesButtonsListener(this));
        	// The action command is the cent value as a string, for example "2000" for the 20€
        	// button.
        	giveBankNotesButtons[i].setActionCommand(giveBankNoteValues[i]+"");
        	giveMoneyPanelPanel.add(giveBankNotesButtons[i]);
		}
		return giveMoneyPanelPanel;
    }
    
    
    /**
     * Needs the buttons from getControllButtonsPanel and toPaymentOrderItems, so initializePanels
     * calls it only after both exist.
     */
    public void showControlButtons() {		
		okButton.setActionCommand(Constants.KEYBOARD_OK_BOTTON_TAG);
		okButton.addActionListener(new PaymentControlButtonsListener(this));
		noButton.setActionCommand(Constants.KEYBOARD_NO_BOTTON_TAG);
		noButton.addActionListener(new PaymentControlButtonsListener(this));
		splitButton.setActionCommand(Constants.CONTROL_PAYMENT_SPLITT_BOTTON_TAG);
		splitButton.addActionListener(new PaymentControlButtonsListener(this));
		// Every init method first resets its button to the plain label and then adds the mark if
		// its flag is set, so calling one again after a flag is cleared removes the mark.
		initECPayment(); 
		initInHouse();
		initNoPrintBon();
		initPrintSingleBonProducts();
		initPrintBusinessReceipt();
		initShippingAdress();
	    initDeliveryNote();
	    initCustomer();
	    // Visibility goes last because initInHouse sets the in-house button enabled, and a
	    // config-driven disable done earlier would be undone.
	    setControlButtonsVisibility();
	} 
    
    /**
     * Each Config switch that is off hands its button to ButtonsUtil.disableButton, and the split
     * button also depends on the logged user's settings.
     */
    public void setControlButtonsVisibility() {
    	// The logged user is taken from the session and dereferenced below without a check, so a
    	// user must be logged in.
    	User loggedUser = activitysSession.getLoggedUser();
    	if (!Config.SHOW_IN_HOUSE_BUTTON) {
			ButtonsUtil.disableButton(inHouseButton);
    	}
    	if (!Config.SHOW_PRINT_SINGLE_BON_PRODUCTS_BUTTON) {
			ButtonsUtil.disableButton(printSingleBonProductsButton);
    	}
    	if (!Config.SHOW_EC_PAYMENT_BUTTON) {
			ButtonsUtil.disableButton(ecPaymentButton);
    	}
    	if (!Config.SHOW_SHIPPING_ADRESS_BUTTON) {
			ButtonsUtil.disableButton(shippingAddressButton);
    	}
    	if (!Config.SHOW_DELIVERY_NOTE_BUTTON) {
			ButtonsUtil.disableButton(deliveryNoteButton);
    	}
    	if (!Config.SHOW_SELECT_CUSTOMER_BUTTON) {
			ButtonsUtil.disableButton(customerButton);
    	}
    	
    	if (!Config.SHOW_PRINT_BUSINESS_RECEIPT_BUTTON) {
			ButtonsUtil.disableButton(businessReceiptButton);
    	}

    	if (!Config.SHOW_NO_PRINT_BON_BUTTON) {
			ButtonsUtil.disableButton(noPrintBonButton);
    	}
    	// Split stays usable only when the user's setting at USER_SETTINGS_ARRAY_MAKE_SPLIT_INDEX
    	// is true.
    	if (!loggedUser.getUserSetting(Constants.USER_SETTINGS_ARRAY_MAKE_SPLIT_INDEX)) {
			ButtonsUtil.disableButton(splitButton);
    	}
    }

    /**
     * Icons load from classpath resources, and left alignment puts each icon and its text at the
     * left edge of the button.
     */
    public void setControlButtonsIcons() {
		ImageIcon icon = new ImageIcon(this.getClass().getResource("/de/calriren/resources/drawable/buttons_cancel_icon.png"));
		noButton.setIcon(icon);
		noButton.setHorizontalAlignment(SwingConstants.LEFT);
		
		icon = new ImageIcon(this.getClass().getResource("/de/calriren/resources/drawable/buttons_ok_icon.png"));
		okButton.setIcon(icon);
		okButton.setHorizontalAlignment(SwingConstants.LEFT);
		
		icon = new ImageIcon(this.getClass().getResource("/de/calriren/resources/drawable/bon_in_house_icon.png"));
		inHouseButton.setIcon(icon);
		inHouseButton.setHorizontalAlignment(SwingConstants.LEFT);
		
		icon = new ImageIcon(this.getClass().getResource("/de/calriren/resources/drawable/bon_ec_card_icon.png"));
		ecPaymentButton.setIcon(icon);
		ecPaymentButton.setHorizontalAlignment(SwingConstants.LEFT);
		
		icon = new ImageIcon(this.getClass().getResource("/de/calriren/resources/drawable/bon_no_print_icon.png"));
		noPrintBonButton.setIcon(icon);
		noPrintBonButton.setHorizontalAlignment(SwingConstants.LEFT);
		
		icon = new ImageIcon(this.getClass().getResource("/de/calriren/resources/drawable/bon_print_single_products_icon.png"));
		printSingleBonProductsButton.setIcon(icon);
		printSingleBonProductsButton.setHorizontalAlignment(SwingConstants.LEFT);
		
		icon = new ImageIcon(this.getClass().getResource("/de/calriren/resources/drawable/bon_print_businessreceipt_icon.png"));
		businessReceiptButton.setIcon(icon);
		businessReceiptButton.setHorizontalAlignment(SwingConstants.LEFT);
		
		icon = new ImageIcon(this.getClass().getResource("/de/calriren/resources/drawable/bon_shippment_adress_icon.png"));
		shippingAddressButton.setIcon(icon);
		shippingAddressButton.setHorizontalAlignment(SwingConstants.LEFT);
		
		icon = new ImageIcon(this.getClass().getResource("/de/calriren/resources/drawable/bon_delivery_note_icon.png"));
		deliveryNoteButton.setIcon(icon);
		deliveryNoteButton.setHorizontalAlignment(SwingConstants.LEFT);
		
		icon = new ImageIcon(this.getClass().getResource("/de/calriren/resources/drawable/last_bon_icon.png"));
		splitButton.setIcon(icon);
		splitButton.setHorizontalAlignment(SwingConstants.LEFT);
		
		icon = new ImageIcon(this.getClass().getResource("/de/calriren/resources/drawable/buttons_customers_icon.png"));
		customerButton.setIcon(icon);
		customerButton.setHorizontalAlignment(SwingConstants.LEFT);
	}

    
    /**
     * Registers the shipping address command and marks the label only when
     * formValues.shippingAddress holds text other than whitespace.
     */
    private void initShippingAdress() {
    	shippingAddressButton.setActionCommand(Constants.CONTROL_PAYMENT_SHIPPING_ADRESS_BUTTON_TAG);
    	shippingAddressButton.addActionListener(new PaymentControlButtonsListener(this));
		String shippingAddressButtonText = RStrings.control_payment_shipping_adress_name;
		shippingAddressButton.setText(shippingAddressButtonText);
		// A null address and one like "   " both trim to nothing, so either way the label stays
		// unmarked.
		if (formValues.shippingAddress != null && ! formValues.shippingAddress.trim().equals("")) {
			shippingAddressButton.setText(Constants.HACK_MARK + shippingAddressButtonText);
		}

    }
    
    /**
     * The delivery note label is marked whenever printDeliveryNoteFlag is set.
     */
    private void initDeliveryNote() {
    	deliveryNoteButton.setActionCommand(Constants.CONTROL_PAYMENT_PRINT_DELIVERY_NOTE_BUTTON_TAG);
    	deliveryNoteButton.addActionListener(new PaymentControlButtonsListener(this));
		String deliveryNoteButtonText = RStrings.control_payment_delivery_note_name;
		deliveryNoteButton.setText(deliveryNoteButtonText);
		if (formValues.printDeliveryNoteFlag) {
			deliveryNoteButton.setText(Constants.HACK_MARK + deliveryNoteButtonText);
		}
    }
    
    /**
     * Marks the customer button when the order has a customer whose number is not the empty
     * string.
     */
    private void initCustomer() {
    	customerButton.setActionCommand(Constants.CONTROL_PAYMENT_CUSTOMER_BUTTON_TAG);
    	customerButton.addActionListener(new PaymentControlButtonsListener(this));
		String customerButtonText = RStrings.control_payment_customer_button_name;
		customerButton.setText(customerButtonText);
		// getCustomerNumber is called without a null check, so an attached customer must have a
		// number.
		if (toPaymentOrderItems.getCustomer() != null && ! toPaymentOrderItems.getCustomer().getCustomerNumber().equals("")) {
			customerButton.setText(Constants.HACK_MARK + customerButtonText);
		}
    }
    
    /**
     * Once ecPaymentFlag is set, the EC button is disabled and marked, and no method here calls
     * setEnabled(true) on it again.
     */
    private void initECPayment() {
    	ecPaymentButton.setActionCommand(Constants.CONTROL_PAYMENT_EC_CARD_BUTTON_TAG);
    	ecPaymentButton.addActionListener(new PaymentControlButtonsListener(this));
		String ecPaymentButtonText = RStrings.control_payment_ec_card_button_name;
		ecPaymentButton.setText(ecPaymentButtonText);
		if (formValues.ecPaymentFlag) {
			ecPaymentButton.setEnabled(false);
			ecPaymentButton.setText(Constants.HACK_MARK + ecPaymentButtonText);
		}
    }
    
    /**
     * This is the only init method that re-enables its button before setting the text.
     */
    private void initInHouse() {
    	inHouseButton.setActionCommand(Constants.CONTROL_PAYMENT_IN_HOUSE_BUTTON_TAG);
    	inHouseButton.addActionListener(new PaymentControlButtonsListener(this));
    	inHouseButton.setEnabled(true);
		String inHouseButtonText = RStrings.control_payment_in_house_button_name;
		inHouseButton.setText(inHouseButtonText);
		if (formValues.inHouseFlag) {
			inHouseButton.setText(Constants.HACK_MARK + inHouseButtonText);
		}
    }

    /**
     * Marks the no-print button when noPrintBonFlag is set.
     */
    private void initNoPrintBon() {
    	noPrintBonButton.setActionCommand(Constants.CONTROL_PAYMENT_NO_PRINT_BON_BUTTON_TAG);
    	noPrintBonButton.addActionListener(new PaymentControlButtonsListener(this));
		String noPrintBonButtonText = RStrings.control_payment_no_print_bon_button_name;
		noPrintBonButton.setText(noPrintBonButtonText);
		if (formValues.noPrintBonFlag) {
			noPrintBonButton.setText(Constants.HACK_MARK + noPrintBonButtonText);
		}
    }
    
    /**
     * Marks the single-product print button when printSingleBonProductsFlag is set.
     */
    private void initPrintSingleBonProducts() {
    	printSingleBonProductsButton.setActionCommand(Constants.CONTROL_PAYMENT_PRINT_SINGLE_BON_PRODUCTS_BUTTON_TAG);
    	printSingleBonProductsButton.addActionListener(new PaymentControlButtonsListener(this));
		String printSingleBonProductsButtonText = RStrings.control_payment_print_single_bons_products_button_name;
		printSingleBonProductsButton.setText(printSingleBonProductsButtonText);
		if (formValues.printSingleBonProductsFlag) {
			printSingleBonProductsButton.setText(Constants.HACK_MARK + printSingleBonProductsButtonText);
		}
    }
    
    /**
     * Marks the business receipt button when printBusinessReceipt is set.
     */
    private void initPrintBusinessReceipt() {
    	businessReceiptButton.setActionCommand(Constants.CONTROL_PAYMENT_PRINT_BUSINESS_RECEIPT_BUTTON_TAG);
    	businessReceiptButton.addActionListener(new PaymentControlButtonsListener(this));
		String businessReceiptButtonText = RStrings.control_payment_print_business_receipt_button_name;
		businessReceiptButton.setText(businessReceiptButtonText);
		if (formValues.printBusinessReceipt) {
			businessReceiptButton.setText(Constants.HACK_MARK + businessReceiptButtonText);
		}
    }
    
	/**
	 * Fills the total label from the RStrings template with the sum and Config.CURRENCY_NAME;
	 * public so it can be called again when the total or the EC flag changes.
	 */
	public void setTotalSumm() {
		float summ = PaymentModul.getOrdersTotalPriceCustomerDiscountIncluded(toPaymentOrderItems);
		String text = RStrings.orders_payment_total_price;
		text = StringsUtil.formatString(text, summ, Config.CURRENCY_NAME);
		totalPriceView.setText(text);
		// With EC payment the locked cash field follows the total, e.g. 12.5f shows as "12.5".
		if (formValues.ecPaymentFlag) cachMoneyView.setText("" + ParserUtils.roundFloat(summ, 2));
	}
	
	/**
	 * Change equals cash given minus the total, both rounded to two decimals, so with cash "20"
	 * and a total of 12.50 the field shows 7.5 in SIMPLE_FLOAT_FORMAT.
	 */
	public void calculateDeliveryMoney() {
		String cashMoney = cachMoneyView.getText().toString();
		// get float
		float giveCashMoney = ParserUtils.getFloatFromString(cashMoney);
		float totalPrice = PaymentModul.getOrdersTotalPriceCustomerDiscountIncluded(toPaymentOrderItems);
		totalPrice = ParserUtils.roundFloat(totalPrice, 2);
		float deliveryMoney = giveCashMoney - totalPrice;
		// Rounding the difference again removes float error from the subtraction, such as a result
		// slightly off 7.7 for 20 minus 12.3.
		deliveryMoney = ParserUtils.roundFloat(deliveryMoney, 2);
		// float to string
		String deliveryMoneyFormatString = RStrings.SIMPLE_FLOAT_FORMAT;
		String deliveryMoneyString = StringsUtil.formatString(deliveryMoneyFormatString, deliveryMoney);
		deliveryMoneyView.setText(deliveryMoneyString);
		// A negative result, such as cash 10 against 12.50 giving -2.5, is still shown in the
		// field but is not sent to the customer display.
		if (deliveryMoney >= 0) {
			showBonBackMoneyOnCustomerDisplay(deliveryMoney);
		}
	}

	/**
	 * Builds the change message from a prefix cut from an empty string to
	 * CUSTOMER_DISPLAY_LEFT_CHARS_COUNT, the label with umlauts replaced and cut to the line
	 * width, and the amount with currency.
	 */
	public void showBonBackMoneyOnCustomerDisplay(float backMoney) {
		String label = RStrings.customer_display_bon_backmoney_label;
		label = StringsUtil.replaceUmlauts(label);
		label = StringsUtil.cutString(label, Config.CUSTOMER_DISPLAY_CHARS_PRO_LINE);
		String format = RStrings.customer_display_bon_backmoney_value;
		String message = StringsUtil.cutString("", Config.CUSTOMER_DISPLAY_LEFT_CHARS_COUNT) + label + StringsUtil.formatString(format, backMoney, Config.CURRENCY_NAME);
		// In sum-only mode the whole message is replaced by the bare amount with a leading minus,
		// so 7.5 is sent as "-" followed by the amount in FLOAT_FORMAT_SIMPLE.
		if (Config.SHOW_ONLY_SUMM_ON_CUSTOMER_DISPLAY) {
			message = "-" + String.format(Config.FLOAT_FORMAT_SIMPLE, backMoney);
			// String.format uses the default locale, so a locale with a decimal comma would write
			// "7,50"; swapping commas for dots keeps the decimal point on the display.
			message = message.replace(",", ".");
		}
		CustomerDisplayModul.printCustomerDisplayMessage(message);
	}
	
	/**
	 * Called once at the end of initializePanels, so the display shows the sum as soon as the
	 * screen opens, before any cash is entered.
	 */
	public void showBonSummOnCustomerDisplay() {
		// The same customer-discount-included total as the total label and the change.
		float totalPrice = PaymentModul.getOrdersTotalPriceCustomerDiscountIncluded(toPaymentOrderItems);
		String label = RStrings.customer_display_bon_summ_label;
		label = StringsUtil.replaceUmlauts(label);
		label = StringsUtil.cutString(label, Config.CUSTOMER_DISPLAY_CHARS_PRO_LINE);
		String format = RStrings.customer_display_bon_summ_value;
		String message = StringsUtil.cutString("", Config.CUSTOMER_DISPLAY_LEFT_CHARS_COUNT) + label + StringsUtil.formatString(format, totalPrice, Config.CURRENCY_NAME);
		if (Config.SHOW_ONLY_SUMM_ON_CUSTOMER_DISPLAY) {
			// Sum-only mode sends the bare amount without a sign, unlike the change message, and
			// also swaps any locale decimal comma for a dot.
			message = String.format(Config.FLOAT_FORMAT_SIMPLE, totalPrice);
			message = message.replace(",", ".");
		}
		CustomerDisplayModul.printCustomerDisplayMessage(message);
	}
    
} // class
