/*
 * Holds the interface texts and the Formatter patterns that other classes fill with values. A
 * pattern takes its arguments in the order of its % specifiers, so callers must pass a matching
 * count and type; a float given for %d, or a missing argument, throws at format time. A literal
 * percent sign is written as %%.
 */
package de.calriren.resources;

/**
 * Texte und Formatvorlagen der Oberfläche
 */
public class RStrings
{
    public static final String app_name = "Kasse";
    /**
     * Two decimals, rounded, so 3.456 becomes 3.46. The decimal separator follows the default
     * locale.
     */
    public static final String SIMPLE_FLOAT_FORMAT = "%.2f";

    public static final String button_ok_name = "OK";
    public static final String button_cancel_name = "Abbrechen";
    public static final String button_clear_name = "C";
    public static final String button_whitespace_name = "Leer";
    public static final String button_split_name = ">>";
    public static final String button_unsplit_name = "<<";
    public static final String button_to_fort_payment = "Weiter zur Zahlung";
    public static final String button_back_name = "Zurück";
    public static final String button_exit_name = "Beenden";
    public static final String button_logout_name = "Abmelden";
    public static final String button_delete_name = "Löschen";
    public static final String button_search_name = "Suchen";
    public static final String button_without_name = "ohne";
    public static final String button_no_table_name = "Kein Tisch";
    public static final String button_addition_name = "Extras";

    // Start und Anmeldung
    public static final String login_name = "Anmeldung";
    public static final String login_login_hint = "Benutzer";
    public static final String login_password_hint = "Passwort";
    public static final String login_error = "Benutzer oder Passwort falsch";
    public static final String start_check_database_error = "Datenbank fehlerhaft";
    public static final String start_check_date_error = "Datum des Geräts ist nicht plausibel";
    /**
     * The single %s receives the device key.
     */
    public static final String start_check_lizenz_error = "Keine gültige Lizenz für dieses Gerät. Geräteschlüssel: %s";
    public static final String start_memory_db_error = "Stammdaten konnten nicht geladen werden";
    public static final String exit_dialog_message = "Programm beenden?";

    // Hauptfenster
    public static final String control_cancel_button_name = "Storno";
    public static final String control_product_delete_button_name = "Löschen";
    public static final String control_product_extras_button_name = "Extras";
    public static final String control_rabatt_button_name = "Rabatt";
    public static final String control_other_products_button_name = "Sonstige";
    public static final String control_payment_button_name = "Kasse";
    public static final String control_sofort_bon_button_name = "Sofortbon";
    public static final String control_search_plu_button_name = "PLU/EAN";
    public static final String control_functions_button_name = "Funktionen";
    public static final String control_last_bon_button_name = "Letzter Bon";
    public static final String control_print_orders_button_name = "Saldo";
    public static final String control_aktiv_user_button_name = "Bediener";
    public static final String control_parkingsession_button_name = "Tisch";
    /**
     * Total, then currency name. In a locale using a dot, 12.5 and EUR give "Summe: 12.50 EUR".
     */
    public static final String order_list_total = "Summe: %.2f %s";
    /**
     * Name left-aligned in 20 columns, count right-aligned in 3 and followed by x, price
     * right-aligned in 8 with 2 decimals, then one more string. A name longer than 20 is not cut
     * and pushes the later columns to the right.
     */
    public static final String order_list_item = "%-20s %3dx %8.2f %s";
    public static final String control_categories_button_name = "Kategorien";
    public static final String control_products_button_name = "Artikel";
    public static final String order_list_item_note_discount = "(R)";
    /**
     * Marks list lines of items already printed on a saldo. OrderItemsModul.removeOrderItem
     * refuses such items with saldo_no_change_item_possible.
     */
    public static final String order_list_item_note_saldo = "(S)";
    /**
     * Split line: a string in 18 columns, a string in 6, an integer in 3, a price in 8 with 2
     * decimals, then two more strings.
     */
    public static final String order_split_list_item = "%-18s %6s %3d %8.2f %s %s";
    /**
     * %d needs an integer, such as the pending item count.
     */
    public static final String main_new_count_message = "Anzahl: %d";
    /**
     * A string, an integer position count, a sum with 2 decimals, then the currency.
     */
    public static final String sessions_list_item = "%s: %d Pos. %.2f %s";
    /**
     * ParkingSessionsModul.getParkingSessionName returns this for any id that matches no session.
     */
    public static final String table_no_name = "Theke";
    public static final String discount_botton_not_selected_item = "Bitte zuerst eine Position wählen";
    public static final String discount_botton_no_discounded_item = "Diese Position kann nicht rabattiert werden";
    public static final String saldo_no_change_item_possible = "Position ist im Saldo gedruckt und kann nicht geändert werden";
    public static final String product_consisted_critish = "Bestand des Artikels ist niedrig";
    public static final String product_addition_botton_not_selected_item = "Bitte zuerst ein Extra wählen";
    public static final String search_plu_ean_dialog_name = "PLU oder EAN eingeben";
    public static final String cancel_dialog_message = "Ganze Bestellung stornieren?";
    public static final String functions_dialog_name = "Funktionen";
    public static final String last_bon_dialog_name = "Letzter Bon";
    public static final String last_bon_no_bon = "Kein Bon vorhanden";
    public static final String aktiv_user_dialog_name = "Aktiven Bediener wählen";
    public static final String select_table_dialog_name = "Tisch wählen";
    /**
     * %% prints a percent sign, and %.0f rounds the maximum to a whole number. A maximum of 15.5
     * shows as "Rabatt in % (max. 16)".
     */
    public static final String discount_dialog_name = "Rabatt in %% (max. %.0f)";
    public static final String discount_max_error = "Rabatt zu hoch oder leer";
    public static final String other_products_dialog_name = "Sonstige Artikel";
    public static final String select_supplement_dialog_name = "Beilage wählen";
    /**
     * This pattern and product_addition_dialog_name each take one string, the name of the item
     * concerned.
     */
    public static final String float_price_dialog_name = "Preis für %s";
    public static final String float_price_error = "Bitte einen Preis eingeben";
    public static final String product_addition_dialog_name = "Extras für %s";
    /**
     * The %s takes the name of the extra that is left out.
     */
    public static final String product_addition_without_item = "ohne %s";

    // Kundendisplay
    public static final String customer_display_bon_summ_label = "Summe";
    /**
     * Same two-decimal value and currency as the totals. OrderItemsModul appends it after the
     * padded display label.
     */
    public static final String customer_display_bon_summ_value = "%.2f %s";
    public static final String customer_display_bon_backmoney_label = "Rückgeld";
    public static final String customer_display_bon_backmoney_value = "%.2f %s";

    // Zahlung
    public static final String payment_name = "Zahlung";
    public static final String payment_order_items_no_empty_error = "Keine Positionen in der Bestellung";
    public static final String payment_process_start_message = "Bon wird gespeichert";
    public static final String payment_save_paid_order_items_error = "Bon konnte nicht gespeichert werden";
    /**
     * Total after the customer discount, with 2 decimals and currency.
     */
    public static final String orders_payment_total_price = "Gesamt: %.2f %s";
    public static final String orders_payment_cash_money_name = "Gegeben";
    public static final String orders_payment_delivery_money_name = "Rückgeld";
    public static final String orders_payment_no_comment_error = "Bitte einen Kommentar eingeben";
    public static final String orders_payment_cach_delivery_error = "Gegebener Betrag ist zu klein";
    public static final String control_payment_comment_hint = "Kommentar";
    public static final String control_payment_in_house_button_name = "Im Haus";
    public static final String control_payment_ec_card_button_name = "EC-Karte";
    public static final String control_payment_no_print_bon_button_name = "Kein Bon";
    public static final String control_payment_print_single_bons_products_button_name = "Einzelbons";
    public static final String control_payment_print_business_receipt_button_name = "Bewirtungsbeleg";
    public static final String control_payment_shipping_adress_name = "Lieferadresse";
    public static final String control_payment_delivery_note_name = "Lieferschein";
    public static final String control_payment_customer_button_name = "Kunde";
    public static final String control_payment_split_button_name = "Teilen";
    public static final String ec_payment_dialog_name = "Zahlung mit EC-Karte?";
    public static final String split_title_name = "Rechnung teilen";
    public static final String shipping_adress_dialog_name = "Lieferadresse";
    public static final String customer_dialog_name = "Kundennummer oder Kartenname";
    /**
     * Number, name, discount with one decimal and a literal percent, then one more string. Number
     * 17, discount 5 and "mit Rabatt" give "Nr. 17 ... Rabatt 5.0 %  mit Rabatt".
     */
    public static final String customer_info = "Nr. %s  %s  Rabatt %.1f %%  %s";
    public static final String customer_with_discount = "mit Rabatt";
    public static final String customer_without_discount = "ohne Rabatt";
    public static final String customer_not_found = "Kein Kunde";

    // Druck
    public static final String print_bon_title = "BON";
    public static final String print_saldo_title = "SALDO";
    public static final String print_business_receipt_title = "BEWIRTUNGSBELEG";
    public static final String print_delivery_note_title = "LIEFERSCHEIN";
    /**
     * Item line used by PrintModul.appendItem: count in 3 columns, name left-aligned in 20, price
     * in 8 with 2 decimals. Count 2, name Cola and price 3.5 give "  2 x Cola", padding, then "
     * 3.50".
     */
    public static final String print_item = "%3d x %-20s %8.2f";
    /**
     * Used for the total on every printed ticket. PrintModul fills it from the paid order or from
     * the saldo sum.
     */
    public static final String print_total = "Summe: %.2f %s";
    public static final String print_cash = "Gegeben: %.2f %s";
    public static final String print_in_house = "Im Haus";
    public static final String print_ec_payment = "EC-Karte";
    /**
     * The embedded \n breaks make three prompt lines, independent of Constants.LINE_END.
     */
    public static final String print_business_receipt_lines = "Anlass:\nBewirtete Personen:\nOrt, Datum, Unterschrift:";
}
