package app.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.CashReceipt;
import model.CompanyDetails;
import model.Customer;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own helper over the
     * application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(context);

    /**
     * Public and static so that other test classes can reuse it; method, time and currency are
     * fixed at "Cash", "10:15" and "USD", which the assertions and printed pages then expect.
     */
    public static CashReceipt receipt(String from, String by, String amount, String purpose, String date) {
        CashReceipt r = new CashReceipt();
        r.setFrom(from);
        r.setBy(by);
        r.setAmount(amount);
        r.setFor(purpose);
        r.setMethod("Cash");
        r.setDate(date);
        r.setTime("10:15");
        r.setCurrency("USD");
        return r;
    }

    /**
     * Voucher counterpart of receipt, with method, time and currency fixed at "Card", "09:30" and
     * "EUR".
     */
    public static PaymentVoucher voucher(String to, String by, String amount, String purpose, String date) {
        PaymentVoucher v = new PaymentVoucher();
        v.setPaidTo(to);
        v.setPaidBy(by);
        v.setAmount(amount);
        v.setPaidFor(purpose);
        v.setPaidMethod("Card");
        v.setDate(date);
        v.setTime("09:30");
        v.setCurrency("EUR");
        return v;
    }

    private static List<String> ids(ArrayList rows) {
        List<String> ids = new ArrayList<>();
        for (Object row : rows) {
            // Picks the getter by runtime type; anything that is neither a receipt nor a voucher
            // is cast to Customer.
            ids.add(row instanceof CashReceipt ? ((CashReceipt) row).getId()
                    : row instanceof PaymentVoucher ? ((PaymentVoucher) row).getId() : ((Customer) row).getId());
        }
        return ids;
    }

    /** The search lists exactly the expected ids, and its total is the sum of the listed amounts. */
    private static void assertSearch(String kw, ArrayList rows, double total, String... expected) {
        List<String> listed = ids(rows);
        // Sorted in natural string order so the comparison ignores list order; the expected ids
        // must therefore be given already sorted, for example "1", "3".
        listed.sort(null);
        // The keyword is used as the failure message, so a broken case names itself.
        assertEquals(kw, List.of(expected), listed);
        double sum = 0;
        for (Object row : rows) {
            // Amounts are stored as text and are parsed here; only receipts and vouchers are
            // expected in the list.
            sum += Double.parseDouble(row instanceof CashReceipt ? ((CashReceipt) row).getAmount()
                    : ((PaymentVoucher) row).getAmount());
        }
        // The tolerance absorbs floating-point rounding in the summed amounts.
        assertEquals(kw, sum, total, 1e-9);
    }

    private static List<String> tables(SQLiteDatabase sql) {
        List<String> names = new ArrayList<>();
        // sqlite_master holds one row per schema object; try-with-resources closes the cursor even
        // if reading fails.
        try (Cursor c = sql.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    private static List<String> columns(SQLiteDatabase sql, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor c = sql.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(c.getColumnIndex("name")));
            }
        }
        return names;
    }

    @Test
    public void newDatabaseHasEveryTable() {
        SQLiteDatabase sql = db.getWritableDatabase();
        // Uses containsAll rather than equality, because SQLite and Android add their own tables,
        // such as sqlite_sequence, alongside these.
        assertTrue(tables(sql).containsAll(List.of("RECEIPTS", "COMPANYDETAILS", "CUSTOMERS", "PAYMENT_VOUCHER")));
        assertEquals(9, sql.getVersion());
        sql.close();
    }

    @Test
    public void version4DatabaseIsUpgradedKeepingItsReceipts() {
        // Builds an old-schema file under the name the helper is expected to open, before the
        // helper touches it, so the helper's first open has to upgrade the file instead of
        // creating it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("CashPVDatabase.db"), null);
        old.execSQL("CREATE TABLE RECEIPTS (id INTEGER PRIMARY KEY AUTOINCREMENT, rdate TEXT, rtime TEXT, rfrom TEXT,"
                + " ramount REAL, rfor TEXT, rby TEXT, rmethod TEXT)");
        old.execSQL("INSERT INTO RECEIPTS (rdate, rtime, rfrom, ramount, rfor, rby, rmethod) VALUES (?,?,?,?,?,?,?)",
                new Object[]{"2020-01-02", "08:00", "Old Client", 40.0, "Rent", "Clerk", "Cash"});
        // Stamping user_version 4 is what sends the helper down its upgrade path from 4 to 9.
        old.setVersion(4);
        old.close();

        // This first call opens and upgrades the file, and the old row must come back intact.
        ArrayList receipts = db.getReceipts();
        assertEquals(1, receipts.size());
        assertEquals("Old Client", ((CashReceipt) receipts.get(0)).getFrom());

        SQLiteDatabase sql = db.getReadableDatabase();
        assertEquals(9, sql.getVersion());
        // The upgraded table carries the columns that version 4 lacked.
        assertTrue(columns(sql, "RECEIPTS").containsAll(List.of("rcurrency", "rfromid")));
        assertTrue(tables(sql).containsAll(List.of("COMPANYDETAILS", "CUSTOMERS", "PAYMENT_VOUCHER")));
        sql.close();
    }

    @Test
    public void receiptsAreStoredListedNewestFirstCountedAndDeleted() {
        // On an empty table the next id is 1.
        assertEquals(1, db.getNextReceiptId());
        // The insert returns the new row id.
        assertEquals(1, db.insertReceipt(receipt("Alice", "Bob", "12.5", "Invoice 7", "2026-01-05")));
        assertEquals(2, db.insertReceipt(receipt("Carl", "Dan", "30.0", "Rent", "2026-02-06")));
        assertEquals(3, db.insertReceipt(receipt("Eve", "Fay", "7.5", "Fee", "2026-03-07")));

        ArrayList receipts = db.getReceipts();
        // Newest first means descending id: 3, 2, 1.
        assertEquals(List.of("3", "2", "1"), ids(receipts));
        CashReceipt newest = (CashReceipt) receipts.get(0);
        assertEquals("Eve", newest.getFrom());
        assertEquals("Fay", newest.getBy());
        assertEquals("7.5", newest.getAmount());
        assertEquals("Fee", newest.getFor());
        assertEquals("Cash", newest.getMethod());
        assertEquals("2026-03-07", newest.getDate());
        assertEquals("10:15", newest.getTime());
        assertEquals("USD", newest.getCurrency());

        assertEquals("Carl", db.getReceipt("2").getFrom());
        // A missing id gives an object with a null id rather than null itself.
        assertNull(db.getReceipt("99").getId());
        // The next id is 4 here, one past the highest id of 3; deleting row 2 does not change it,
        // so it is not derived from the row count, which drops to 2.
        assertEquals(4, db.getNextReceiptId());
        // 12.5 + 30.0 + 7.5 = 50.0; after row 2 is removed, the total is 12.5 + 7.5 = 20.0.
        assertEquals(50.0, db.getReceiptTotal(), 1e-9);

        CashReceipt middle = new CashReceipt();
        // Only the id is set, since deletion goes by id alone.
        middle.setId("2");
        db.deleteReceipt(middle);
        assertEquals(List.of("3", "1"), ids(db.getReceipts()));
        assertEquals(20.0, db.getReceiptTotal(), 1e-9);
        assertEquals(4, db.getNextReceiptId());
    }

    @Test
    public void receiptSearchMatchesPrefixesAndPurposeAnywhereAndTotalsWhatItLists() {
        db.insertReceipt(receipt("Alice", "Bob", "12.5", "Invoice 7", "2026-01-05"));
        db.insertReceipt(receipt("Carl", "Dan", "30.0", "Rent", "2026-02-06"));
        db.insertReceipt(receipt("Eve", "Ali", "7.5", "Fee", "2026-03-07"));

        // Each row is a keyword followed by the ids it must find, in sorted order, and an empty
        // tail means no match. "2" finds only receipt 2, because the amounts 12.5, 30.0 and 7.5 do
        // not start with 2 and dates are not searched.
        String[][] cases = {
                {"Ali", "1", "3"},  // from and by as prefixes
                {"lice"},           // from is not matched inside
                {"12", "1"},        // amount as a prefix
                {"voice", "1"},     // purpose anywhere
                {"2", "2"},         // id as a prefix
                {"2026-01"},        // the date is not searched
        };
        for (String[] c : cases) {
            // The two other search arguments are left empty here, and the total is checked against
            // the listed amounts for the same keyword.
            assertSearch(c[0], db.searchReceipts(c[0], "", ""), db.getReceiptSearchTotal(c[0], "", ""),
                    Arrays.copyOfRange(c, 1, c.length));
        }
    }

    @Test
    public void paymentVouchersAreStoredListedNewestFirstCountedAndDeleted() {
        assertEquals(1, db.getNextPaymentVoucherId());
        assertEquals(1, db.insertPaymentVoucher(voucher("Shop", "Ann", "20.0", "Paper", "2026-01-10")));
        assertEquals(2, db.insertPaymentVoucher(voucher("Garage", "Ben", "55.5", "Repair", "2026-02-11")));

        ArrayList vouchers = db.getPaymentVouchers();
        assertEquals(List.of("2", "1"), ids(vouchers));
        PaymentVoucher newest = (PaymentVoucher) vouchers.get(0);
        assertEquals("Garage", newest.getPaidTo());
        assertEquals("Ben", newest.getPaidBy());
        assertEquals("55.5", newest.getAmount());
        assertEquals("Repair", newest.getPaidFor());
        assertEquals("2026-02-11", newest.getDate());
        assertEquals("09:30", newest.getTime());
        assertEquals("EUR", newest.getCurrency());

        PaymentVoucher first = db.getPaymentVoucher("1");
        assertEquals("Shop", first.getPaidTo());
        assertEquals("Card", first.getPaidMethod());
        assertNull(db.getPaymentVoucher("99").getId());
        assertEquals(3, db.getNextPaymentVoucherId());
        assertEquals(75.5, db.getPaymentVoucherTotal(), 1e-9);

        db.deletePaymentVoucher(first);
        assertEquals(List.of("2"), ids(db.getPaymentVouchers()));
        assertEquals(55.5, db.getPaymentVoucherTotal(), 1e-9);
    }

    @Test
    public void paymentVoucherSearchTotalCoversTheVouchersItLists() {
        db.insertPaymentVoucher(voucher("Shop", "Ann", "20.0", "Paper", "2026-01-10"));
        db.insertPaymentVoucher(voucher("Garage", "Ben", "55.5", "Office repair", "2026-02-11"));
        db.insertPaymentVoucher(voucher("Sharp", "Cy", "4.5", "Pens", "2026-02-20"));

        // Unlike receipts, vouchers match on a date prefix, so "2026-02" finds vouchers 2 and 3.
        // "repair" finds "Office repair" even though the match starts mid-text, while "hop" misses
        // "Shop" because paid-to is only matched as a prefix.
        String[][] cases = {
                {"2026-02", "2", "3"},  // date as a prefix
                {"Sh", "1", "3"},       // paid to as a prefix
                {"Be", "2"},            // paid by as a prefix
                {"repair", "2"},        // purpose anywhere
                {"hop"},                // paid to is not matched inside
        };
        for (String[] c : cases) {
            assertSearch(c[0], db.searchPaymentVouchers(c[0], "", ""), db.getPaymentVoucherSearchTotal(c[0], "", ""),
                    Arrays.copyOfRange(c, 1, c.length));
        }
    }

    @Test
    public void customersAreStoredUpdatedSearchedAndDeleted() {
        Customer ann = new Customer();
        ann.setName("Ann Lee");
        ann.setPhone("555-1");
        ann.setEmail("ann@example.com");
        // Customer ids start at 1 like those of the other tables, and Bob is stored with only a
        // name.
        assertEquals(1, db.insertCustomer(ann));
        Customer bob = new Customer();
        bob.setName("Bob Ray");
        assertEquals(2, db.insertCustomer(bob));

        // Customers are also listed newest first.
        assertEquals(List.of("2", "1"), ids(db.getCustomers()));
        Customer stored = db.getCustomer("1");
        assertEquals("Ann Lee", stored.getName());
        assertEquals("555-1", stored.getPhone());
        assertEquals("ann@example.com", stored.getEmail());

        stored.setName("Anna Lee");
        stored.setPhone("555-2");
        // The update writes by the object's id, and row 2 must be left untouched.
        db.updateCustomer(stored);
        assertEquals("555-2", db.getCustomer("1").getPhone());
        assertEquals("Bob Ray", db.getCustomer("2").getName());

        assertEquals(List.of("1"), ids(db.searchCustomers("Anna", "", "")));
        // The name matches only as a prefix, so "Lee" inside "Anna Lee" finds nothing.
        assertEquals(List.of(), ids(db.searchCustomers("Lee", "", "")));

        db.deleteCustomer(stored);
        assertEquals(List.of("2"), ids(db.getCustomers()));
    }

    @Test
    public void companyDetailsStartBlankAndKeepOneRecord() {
        // With no saved record, the helper still returns an object, holding empty strings and a
        // null logo.
        CompanyDetails blank = db.getCompanyDetails();
        assertEquals("", blank.getCompanyName());
        assertEquals("", blank.getPersonName());
        assertEquals("", blank.getAddress());
        assertEquals("", blank.getTaxId());
        assertEquals("", blank.getEmailId());
        assertEquals("", blank.getContactNumber());
        assertNull(blank.getLogo());

        CompanyDetails cd = new CompanyDetails();
        cd.setCompanyName("Acme");
        cd.setPersonName("Jo");
        cd.setAddress("1 Road");
        cd.setTaxId("T-9");
        cd.setEmailId("info@acme.test");
        cd.setContactNumber("555-0");
        cd.setLogo(new byte[]{1, 2, 3});
        // No insert is called; updating is enough to create the stored record.
        db.updateCompanyDetails(cd);

        CompanyDetails stored = db.getCompanyDetails();
        assertEquals("Acme", stored.getCompanyName());
        assertEquals("Jo", stored.getPersonName());
        assertEquals("1 Road", stored.getAddress());
        assertEquals("T-9", stored.getTaxId());
        assertEquals("info@acme.test", stored.getEmailId());
        assertEquals("555-0", stored.getContactNumber());
        assertArrayEquals(new byte[]{1, 2, 3}, stored.getLogo());

        SQLiteDatabase sql = db.getReadableDatabase();
        // queryNumEntries counts the rows, and exactly one must exist after the save.
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(sql, "COMPANYDETAILS"));
        sql.close();
    }
}
