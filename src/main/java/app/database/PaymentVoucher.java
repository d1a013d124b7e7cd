/*
 * Plain mutable holder for one payment voucher record, filled by setters and read back by getters
 * with no checks or defaults. Every value, the id and the amount included, is kept as a String, so
 * any parsing or formatting is done by the code that reads it.
 */
package app.database;

/**
 * One row of PAYMENT_VOUCHER.
 */
public class PaymentVoucher {
    /**
     * Row id as text; looking up an id that is not stored gives back an object whose id is still
     * null.
     */
    private String id;
    private String date;
    private String time;
    private String paidBy;
    private String paidTo;
    /**
     * Text such as "55.5"; the tests parse it with Double.parseDouble to compare the listed
     * vouchers against the totals the helper reports.
     */
    private String amount;
    private String paidFor;
    private String paidMethod;
    private String paidToId;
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

    public String getPaidBy() {
        return paidBy;
    }

    public void setPaidBy(String paidBy) {
        this.paidBy = paidBy;
    }

    public String getPaidTo() {
        return paidTo;
    }

    public void setPaidTo(String paidTo) {
        this.paidTo = paidTo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPaidFor() {
        return paidFor;
    }

    public void setPaidFor(String paidFor) {
        this.paidFor = paidFor;
    }

    public String getPaidMethod() {
        return paidMethod;
    }

    public void setPaidMethod(String paidMethod) {
        this.paidMethod = paidMethod;
    }

    public void setPaidToId(String paidToId) {
        this.paidToId = paidToId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
