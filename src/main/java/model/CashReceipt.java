/*
 * Mutable holder for one cash receipt, with every column, the amount included, kept as a String
 * and set or read through paired accessors that do no checking.
 */
package model;

/**
 * One row of RECEIPTS; DatabaseHelper copies each column into its field.
 */
public class CashReceipt {
    private String id;
    private String date;
    private String time;
    private String from;
    private String amount;
    /**
     * The purpose of the payment, reached through getFor and setFor rather than through accessors
     * named after the field; receipt search matches a keyword anywhere inside it, so "voice" finds
     * "Invoice 7".
     */
    private String paymentFor;
    private String by;
    private String method;
    /**
     * Currency code printed after the amount, so an amount of "12.5" with "USD" reads "12.5 USD"
     * on the receipt page.
     */
    private String currency;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFor() {
        return paymentFor;
    }

    public void setFor(String paymentFor) {
        this.paymentFor = paymentFor;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
