/*
 * Stores cash receipts, payment vouchers, customers and a company-details record in one SQLite
 * database, and maps rows to and from model objects. Android's helper base calls onCreate or
 * onUpgrade on first open. Both paths end in createTables; the upgrade path first adds the columns
 * and tables that older schemas lack. Every public data method opens a connection into the shared
 * database field, runs one query or write, copies any cursor rows into new objects, then closes
 * the connection before returning. Ids are stored as INTEGER but passed around as strings, and
 * amounts are read back as strings and summed with Double.parseDouble.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import model.CashReceipt;
import model.CompanyDetails;
import model.Customer;

/**
 * As a SQLiteOpenHelper subclass, schema creation and migration run lazily on the first
 * getReadableDatabase call rather than in the constructor.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Each public method assigns this before use and closes it again before returning.
     */
    private SQLiteDatabase database;
    /**
     * RECEIPTS already has its latest shape, with rcurrency, rfromid and void, so a fresh install
     * needs none of the ALTER steps in upgradeTables.
     */
    private String createReceiptsTableSql = "CREATE TABLE RECEIPTS (id	INTEGER PRIMARY KEY AUTOINCREMENT,	rdate	TEXT, rcurrency TEXT,	rtime	TEXT,	rfrom	TEXT, ramount	REAL,	rfor	TEXT,	rby	TEXT,	rmethod	TEXT, rfromid TEXT, void TEXT);";
    private String createPaymentVoucherTableSql = "CREATE TABLE PAYMENT_VOUCHER ( id INTEGER PRIMARY KEY AUTOINCREMENT, pdate	TEXT,  ptime	TEXT,  paidby TEXT,  paidto TEXT,  amount REAL,  paidfor TEXT,  paidmethod TEXT,  paidtoid TEXT,  paidcurrency TEXT);";
    /**
     * This already includes logo, so wherever this statement runs, a later addLogoColumnSql fails
     * with a duplicate-column error, which upgradeTables catches and logs.
     */
    private String createCompanyTableSql = "CREATE TABLE COMPANYDETAILS (companyname text, personname text, address text, taxid text, emailid text, contactnumber text, logo blob)";
    /**
     * Used only by upgradeTables, for files created before these columns existed.
     */
    private String addLogoColumnSql = "ALTER TABLE COMPANYDETAILS  ADD COLUMN logo " + "blob";
    private String addVoidColumnSql = "ALTER TABLE RECEIPTS  ADD COLUMN void " + "string";
    private String createCustomersTableSql = "CREATE TABLE CUSTOMERS (id	INTEGER PRIMARY KEY AUTOINCREMENT,	cname	TEXT, cphone TEXT,	cemail	TEXT);";
    /**
     * VENDORS has the same column layout as CUSTOMERS.
     */
    private String createVendorsTableSql = "CREATE TABLE VENDORS (id	INTEGER PRIMARY KEY AUTOINCREMENT,	cname	TEXT, cphone TEXT,	cemail	TEXT);";
    /**
     * Kept for the Toast built in insertPaymentVoucher.
     */
    Context context;

    public DatabaseHelper(Context c) {
        // Opens the file CashPVDatabase.db at schema version 9. On open, SQLiteOpenHelper compares
        // 9 with the version stored in the file. It calls onCreate for a new file, or onUpgrade
        // when the stored version is lower, and records 9 afterwards.
        super(c, "CashPVDatabase.db", null, 9);
        context = c;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new file gets every table in its latest form, so it needs none of the upgrade steps.
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgradeTables(db, oldVersion, newVersion);
    }

    // Applies each schema step the old version is missing, then makes sure all tables exist
    private void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each step is guarded by the stored version and has its own try, so a change that already
        // exists only logs a warning and later steps still run. Example: a file at version 5 skips
        // this step and creates COMPANYDETAILS with logo at step 6. Step 8's logo ALTER then fails
        // and is logged.
        if (oldVersion < 5) {
            try {
                db.execSQL("ALTER TABLE RECEIPTS ADD COLUMN rcurrency string;");
            } catch (SQLiteException ex) {
                Log.w("ContentValues", "Altering Currency column RECEIPTS: " + ex.getMessage());
            }
        }

        if (oldVersion < 6) {
            try {
                db.execSQL(createCompanyTableSql);
            } catch (SQLiteException ex) {
                Log.w("ContentValues", "company details table created" + ex.getMessage());
            }
        }


        // The ALTER and the CUSTOMERS create share one try. If rfromid already exists, CUSTOMERS
        // is not created here; the createTables call at the end creates it instead.
        if (oldVersion < 7) {
            try {
                db.execSQL("ALTER TABLE RECEIPTS ADD COLUMN rfromid string;");
                db.execSQL(createCustomersTableSql);
            } catch (SQLiteException ex) {
                Log.w("ContentValues", "Customer details table created" + ex.getMessage());
            }
        }

        if (oldVersion < 8) {
            try {
                db.execSQL(addLogoColumnSql);
            } catch (SQLiteException ex) {
                Log.w("ContentValues", "add company logo" + ex.getMessage());
            }
        }

        // PAYMENT_VOUCHER and VENDORS share one try, so an existing PAYMENT_VOUCHER table skips
        // VENDORS too. The final createTables call then creates VENDORS.
        if (oldVersion < 9) {
            try {
                db.execSQL(createPaymentVoucherTableSql);
                db.execSQL(createVendorsTableSql);
            } catch (SQLiteException ex) {
                Log.w("ContentValues", "add company logo" + ex.getMessage());
            }
        }

        // The helper's version is 9, so every upgrade reaches this step. If RECEIPTS already has
        // void, the ALTER fails and is only logged.
        if (oldVersion < 10) {
            try {
                db.execSQL(addVoidColumnSql);
            } catch (SQLiteException ex) {
                Log.w("ContentValues", "Void field added!" + ex.getMessage());
            }
        }

        // Runs last to create any table that is still missing. For each table that exists, CREATE
        // TABLE throws, and createTables logs that as an error without stopping.
        createTables(db);
    }

    // Each table is created on its own so an existing table does not stop the others
    private void createTables(SQLiteDatabase db) {
        try {
            // CREATE TABLE has no IF NOT EXISTS here, so on an upgrade this throws for an existing
            // table and the catch below absorbs it.
            db.execSQL(createReceiptsTableSql);
        } catch (SQLiteException ex) {
            Log.e("ContentValues", "IOException:", ex);
        }
        try {
            db.execSQL(createCompanyTableSql);
        } catch (SQLiteException ex) {
            Log.e("ContentValues", "IOException:", ex);
        }
        try {
            db.execSQL(createCustomersTableSql);
        } catch (SQLiteException ex) {
            Log.e("ContentValues", "IOException:", ex);
        }
        try {
            db.execSQL(createPaymentVoucherTableSql);
        } catch (SQLiteException ex) {
            Log.e("ContentValues", "IOException:", ex);
        }
        try {
            db.execSQL(createVendorsTableSql);
        } catch (SQLiteException ex) {
            Log.e("ContentValues", "IOException:", ex);
        }
    }

    public void deleteReceipt(CashReceipt r) {
        database = this.getReadableDatabase();

        // SQLite matches column names without regard to case, so "ID" hits the id column. An id
        // with no matching row deletes nothing and raises no error.
        database.delete("RECEIPTS", "ID = ?", new String[]{r.getId()});

        database.close();
    }

    public void deleteCustomer(Customer c) {
        database = this.getReadableDatabase();

        // Table names are also case-insensitive in SQLite, so "Customers" is the CUSTOMERS table.
        database.delete("Customers", "ID = ?", new String[]{c.getId()});

        database.close();
    }

    public void deletePaymentVoucher(PaymentVoucher v) {
        database = this.getReadableDatabase();

        database.delete("Payment_Voucher", "ID = ?", new String[]{v.getId()});

        database.close();
    }

    /**
     * Returns an untyped list of Customer objects, highest id first. With an empty table the list
     * is empty.
     */
    public ArrayList getCustomers() {
        try {
            database = this.getReadableDatabase();
        } catch (SQLiteException ex) {

        }
        Cursor c = database.rawQuery("SELECT  * FROM CUSTOMERS order by id desc", null);
        ArrayList customers = new ArrayList();
        if (c.getCount() > 0) {
            // The cursor starts before the first row, so each moveToNext in this loop lands on the
            // next row. Exactly getCount rows are read, in query order.
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToNext();
                Customer customer = new Customer();
                customer.setId(c.getString(c.getColumnIndex("id")));
                customer.setName(c.getString(c.getColumnIndex("cname")));
                customer.setPhone(c.getString(c.getColumnIndex("cphone")));
                customer.setEmail(c.getString(c.getColumnIndex("cemail")));
                customers.add(customer);
            }
        }
        c.close();
        database.close();
        return customers;
    }

    public ArrayList getPaymentVouchers() {
        try {
            database = this.getReadableDatabase();
        } catch (SQLiteException ex) {

        }
        // Highest id first. Each voucher gets every field except paidmethod, which only
        // getPaymentVoucher and searchPaymentVouchers read.
        Cursor c = database.rawQuery("SELECT * FROM PAYMENT_VOUCHER order by id desc", null);
        ArrayList vouchers = new ArrayList();
        if (c.getCount() > 0) {
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToNext();
                PaymentVoucher v = new PaymentVoucher();
                v.setId(c.getString(c.getColumnIndex("id")));
                v.setDate(c.getString(c.getColumnIndex("pdate")));
                v.setTime(c.getString(c.getColumnIndex("ptime")));
                v.setPaidBy(c.getString(c.getColumnIndex("paidby")));
                v.setPaidTo(c.getString(c.getColumnIndex("paidto")));
                v.setAmount(c.getString(c.getColumnIndex("amount")));
                v.setCurrency(c.getString(c.getColumnIndex("paidcurrency")));
                v.setPaidToId(c.getString(c.getColumnIndex("paidtoid")));
                v.setPaidFor(c.getString(c.getColumnIndex("paidfor")));
                vouchers.add(v);
            }
        }
        c.close();
        database.close();
        return vouchers;
    }

    public ArrayList getReceipts() {
        try {
            database = this.getReadableDatabase();
        } catch (SQLiteException ex) {

        }
        // Highest id first. rfromid and void are not copied into the receipt objects.
        Cursor c = database.rawQuery("SELECT * FROM receipts order by id desc ", null);
        ArrayList receipts = new ArrayList();
        if (c.getCount() > 0) {
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToNext();
                CashReceipt r = new CashReceipt();
                r.setId(c.getString(c.getColumnIndex("id")));
                r.setFrom(c.getString(c.getColumnIndex("rfrom")));
                r.setBy(c.getString(c.getColumnIndex("rby")));
                r.setDate(c.getString(c.getColumnIndex("rdate")));
                r.setTime(c.getString(c.getColumnIndex("rtime")));
                r.setAmount(c.getString(c.getColumnIndex("ramount")));
                r.setMethod(c.getString(c.getColumnIndex("rmethod")));
                r.setFor(c.getString(c.getColumnIndex("rfor")));
                r.setCurrency(c.getString(c.getColumnIndex("rcurrency")));
                receipts.add(r);
            }
        }
        c.close();
        database.close();
        return receipts;
    }

    public double getPaymentVoucherTotal() {
        try {
            database = this.getReadableDatabase();
        } catch (SQLiteException ex) {

        }
        // Sums amount over every voucher row. An empty table returns 0.
        Cursor c = database.rawQuery("SELECT * FROM payment_voucher", null);
        double vouchertotals = 0;
        if (c.getCount() > 0) {
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToNext();
                String amount = c.getString(c.getColumnIndex("amount"));
                // getString on a REAL column returns its text form, so 12.5 reads as "12.5". A
                // null amount makes Double.parseDouble throw NullPointerException, which is not
                // caught here.
                vouchertotals += Double.parseDouble(amount);
            }
        }
        c.close();
        database.close();
        return vouchertotals;
    }

    public double getReceiptTotal() {
        try {
            database = this.getReadableDatabase();
        } catch (SQLiteException ex) {

        }
        // Sums every receipt row, whatever its void column holds. Example: amounts 10.5 and 4 give
        // 14.5.
        Cursor c = database.rawQuery("SELECT * FROM receipts", null);
        double receipttotals = 0;
        if (c.getCount() > 0) {
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToNext();
                String amount = c.getString(c.getColumnIndex("ramount"));
                receipttotals += Double.parseDouble(amount);
            }
        }
        c.close();
        database.close();
        return receipttotals;
    }

    // Next id is the highest stored id plus one, or 1 when the table is empty
    public int getNextPaymentVoucherId() {
        database = this.getReadableDatabase();
        // Rows come back highest id first, so only the first row is read. Example: ids 2, 5 and 9
        // give 9 + 1 = 10.
        Cursor c = database.rawQuery("SELECT * FROM PAYMENT_VOUCHER order by id desc", null);
        PaymentVoucher v = new PaymentVoucher();
        int nextId = 1;
        if (c.getCount() > 0) {
            c.moveToNext();
            v.setId(c.getString(c.getColumnIndex("id")));

            nextId += Integer.valueOf(v.getId());
        }
        c.close();
        database.close();
        return nextId;
    }

    // Next id is the highest stored id plus one, or 1 when the table is empty
    public int getNextReceiptId() {
        database = this.getReadableDatabase();
        // Highest id first; the first row's id plus one is returned, as in
        // getNextPaymentVoucherId.
        Cursor c = database.rawQuery("SELECT * FROM RECEIPTS order by id desc", null);
        CashReceipt r = new CashReceipt();
        int nextId = 1;
        if (c.getCount() > 0) {
            c.moveToNext();
            r.setId(c.getString(c.getColumnIndex("id")));
            r.setFrom(c.getString(c.getColumnIndex("rfrom")));
            r.setBy(c.getString(c.getColumnIndex("rby")));

            nextId += Integer.valueOf(r.getId());
        }
        c.close();
        database.close();
        return nextId;
    }

    public CashReceipt getReceipt(String id) {
        database = this.getReadableDatabase();
        // With no matching row, the loop never runs and a fresh CashReceipt with no fields set is
        // returned, never null.
        Cursor c = database.rawQuery("SELECT * FROM RECEIPTS where id = ?", new String[]{String.valueOf(id)});
        CashReceipt r = new CashReceipt();
        if (c.getCount() > 0) {
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToNext();
                r.setId(c.getString(c.getColumnIndex("id")));
                r.setFrom(c.getString(c.getColumnIndex("rfrom")));
                r.setBy(c.getString(c.getColumnIndex("rby")));
                r.setDate(c.getString(c.getColumnIndex("rdate")));
                r.setTime(c.getString(c.getColumnIndex("rtime")));
                r.setAmount(c.getString(c.getColumnIndex("ramount")));
                r.setMethod(c.getString(c.getColumnIndex("rmethod")));
                r.setFor(c.getString(c.getColumnIndex("rfor")));
                r.setCurrency(c.getString(c.getColumnIndex("rcurrency")));
            }
        }
        c.close();
        database.close();
        return r;
    }

    public CompanyDetails getCompanyDetails() {
        database = this.getReadableDatabase();
        Cursor c = database.rawQuery("SELECT * FROM CompanyDetails", null);
        CompanyDetails cd = new CompanyDetails();
        // The first call on an empty table inserts one blank row, so later calls and
        // updateCompanyDetails find a row. The returned object gets empty strings for its text
        // fields, and no logo is set on it.
        if (c.getCount() == 0) {
            database.execSQL("INSERT INTO companydetails (companyname,personname,address,taxid,emailid,contactnumber) VALUES('','','','','','')");
            cd.setCompanyName("");
            cd.setPersonName("");
            cd.setAddress("");
            cd.setTaxId("");
            cd.setEmailId("");
            cd.setContactNumber("");
        }

        // If several rows exist, each pass overwrites every field, so the last row read wins.
        if (c.getCount() > 0) {
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToNext();
                cd.setCompanyName(c.getString((c.getColumnIndex("companyname"))));
                cd.setPersonName(c.getString(c.getColumnIndex("personname")));
                cd.setAddress(c.getString(c.getColumnIndex("address")));
                cd.setTaxId(c.getString(c.getColumnIndex("taxid")));
                cd.setEmailId(c.getString(c.getColumnIndex("emailid")));
                cd.setContactNumber(c.getString(c.getColumnIndex("contactnumber")));
                // getBlob returns the stored bytes, or null when no logo was ever saved.
                cd.setLogo(c.getBlob(c.getColumnIndex("logo")));
            }
        }
        c.close();
        database.close();
        return cd;
    }

    public Customer getCustomer(String id) {
        database = this.getReadableDatabase();
        // As with getReceipt, a missing id yields an empty Customer rather than null.
        Cursor c = database.rawQuery("SELECT * FROM customers where id = ?", new String[]{String.valueOf(id)});
        Customer customer = new Customer();
        if (c.getCount() > 0) {
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToNext();
                customer.setId(c.getString(c.getColumnIndex("id")));
                customer.setName(c.getString(c.getColumnIndex("cname")));
                customer.setPhone(c.getString(c.getColumnIndex("cphone")));
                customer.setEmail(c.getString(c.getColumnIndex("cemail")));
            }
        }
        c.close();
        database.close();
        return customer;
    }

    public PaymentVoucher getPaymentVoucher(String id) {
        database = this.getReadableDatabase();
        // Reads paidmethod but not paidtoid. A missing id yields an empty PaymentVoucher rather
        // than null.
        Cursor c = database.rawQuery("SELECT * FROM payment_voucher where id = ?", new String[]{String.valueOf(id)});
        PaymentVoucher v = new PaymentVoucher();
        if (c.getCount() > 0) {
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToNext();
                v.setId(c.getString(c.getColumnIndex("id")));
                v.setPaidTo(c.getString(c.getColumnIndex("paidto")));
                v.setPaidBy(c.getString(c.getColumnIndex("paidby")));
                v.setDate(c.getString(c.getColumnIndex("pdate")));
                v.setTime(c.getString(c.getColumnIndex("ptime")));
                v.setAmount(c.getString(c.getColumnIndex("amount")));
                v.setPaidMethod(c.getString(c.getColumnIndex("paidmethod")));
                v.setPaidFor(c.getString(c.getColumnIndex("paidfor")));
                v.setCurrency(c.getString(c.getColumnIndex("paidcurrency")));
            }
        }
        c.close();
        database.close();
        return v;
    }

    public long insertReceipt(CashReceipt receipt) {
        // getReadableDatabase normally returns the same writable connection as
        // getWritableDatabase, which is what lets the inserts and updates in this class run
        // through it.
        database = this.getReadableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("rfrom", receipt.getFrom());
        // rfromid is filled from getFrom, the same value as rfrom.
        cv.put("rfromid", receipt.getFrom());
        cv.put("rby", receipt.getBy());
        cv.put("rfor", receipt.getFor());
        cv.put("ramount", receipt.getAmount());
        cv.put("rmethod", receipt.getMethod());
        cv.put("rdate", receipt.getDate());
        cv.put("rtime", receipt.getTime());
        cv.put("rcurrency", receipt.getCurrency());

        // insert returns the new row id, or -1 if the insert fails. That value is passed back to
        // the caller unchanged.
        long rowId = database.insert("RECEIPTS", null, cv);
        database.close();

        return rowId;
    }

    public long insertCustomer(Customer customer) {
        database = this.getReadableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("cname", customer.getName());
        cv.put("cphone", customer.getPhone());
        cv.put("cemail", customer.getEmail());

        // Returns the new CUSTOMERS row id, or -1 on failure.
        long rowId = database.insert("Customers", null, cv);
        database.close();

        return rowId;
    }

    public long insertPaymentVoucher(PaymentVoucher v) {
        database = this.getReadableDatabase();

        String insertCommand = "Insert into Payment_Voucher (paidto, paidtoid, paidby, paidfor, amount, paidmethod, pdate, ptime, paidcurrency) values (?,?,?,?,?,?,?,?,?)";
        Log.d("insert", insertCommand);
        // The toast is built but never shown
        Toast.makeText(context, insertCommand, Toast.LENGTH_LONG);
        // Bind values follow the column list in order. paidtoid receives getPaidTo, the same value
        // as paidto.
        database.execSQL(insertCommand, new Object[]{v.getPaidTo(), v.getPaidTo(), v.getPaidBy(), v.getPaidFor(), v.getAmount(),
                v.getPaidMethod(), v.getDate(), v.getTime(), v.getCurrency()});
        // last_insert_rowid() reports the rowid of the latest insert on this connection. Selecting
        // it from Payment_Voucher yields one identical row per table row, and simpleQueryForLong
        // reads the first. This must run before close, because the value belongs to the open
        // connection.
        SQLiteStatement s = database.compileStatement("SELECT last_insert_rowid() from Payment_Voucher");
        long rowId = s.simpleQueryForLong();
        database.close();
        return rowId;
    }

    public ArrayList searchPaymentVouchers(String kw, String fromDate, String toDate) {
        database = this.getReadableDatabase();
        // kw matches as a prefix on paidto, paidby, amount, id and pdate, and anywhere within
        // paidfor. SQLite LIKE ignores ASCII case. Example: kw "rent" finds paidfor "office rent"
        // and paidto "Rentals" but not paidto "Parent". An empty kw becomes "%", which matches
        // every id, so every row is returned.
        String query = "SELECT  * FROM Payment_voucher where ( paidto like ? or " + "paidby like ? or " +
                "amount like ? or " + "paidfor like ? or " + "id like ? or " + "pdate like ?)  " +
                "order by id desc";
        Log.d("query", query);
        ArrayList vouchers = new ArrayList();

        Cursor cursor = database.rawQuery(query, new String[]{kw + "%", kw + "%", kw + "%", "%" + kw + "%", kw + "%", kw + "%"});
        // moveToFirst returns false on an empty result, so no object is built and an empty list
        // comes back.
        if (cursor.moveToFirst()) {
            do {
                PaymentVoucher v = new PaymentVoucher();
                v.setId(cursor.getString(cursor.getColumnIndex("id")));
                v.setPaidTo(cursor.getString(cursor.getColumnIndex("paidto")));
                v.setPaidBy(cursor.getString(cursor.getColumnIndex("paidby")));
                v.setDate(cursor.getString(cursor.getColumnIndex("pdate")));
                v.setTime(cursor.getString(cursor.getColumnIndex("ptime")));
                v.setAmount(cursor.getString(cursor.getColumnIndex("amount")));
                v.setPaidMethod(cursor.getString(cursor.getColumnIndex("paidmethod")));
                v.setPaidFor(cursor.getString(cursor.getColumnIndex("paidfor")));
                v.setCurrency(cursor.getString(cursor.getColumnIndex("paidcurrency")));
                vouchers.add(v);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return vouchers;
    }

    public ArrayList searchReceipts(String kw, String fromDate, String toDate) {
        database = this.getReadableDatabase();
        // Uses the same prefix matching as searchPaymentVouchers, with rfor matched anywhere. It
        // has no date column and no ORDER BY, so rows come back in SQLite's own order.
        String query = "SELECT  * FROM RECEIPTS where ( rfrom like ? or " + "rby like ? or " +
                "ramount like ? or " + "rfor like ? or " + "id like ?) ";
        Log.d("query", query);
        ArrayList receipts = new ArrayList();

        Cursor cursor = database.rawQuery(query, new String[]{kw + "%", kw + "%", kw + "%", "%" + kw + "%", kw + "%"});
        if (cursor.moveToFirst()) {
            do {
                CashReceipt r = new CashReceipt();
                r.setId(cursor.getString(cursor.getColumnIndex("id")));
                r.setFrom(cursor.getString(cursor.getColumnIndex("rfrom")));
                r.setBy(cursor.getString(cursor.getColumnIndex("rby")));
                r.setDate(cursor.getString(cursor.getColumnIndex("rdate")));
                r.setTime(cursor.getString(cursor.getColumnIndex("rtime")));
                r.setAmount(cursor.getString(cursor.getColumnIndex("ramount")));
                r.setMethod(cursor.getString(cursor.getColumnIndex("rmethod")));
                r.setFor(cursor.getString(cursor.getColumnIndex("rfor")));
                r.setCurrency(cursor.getString(cursor.getColumnIndex("rcurrency")));
                receipts.add(r);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return receipts;
    }

    public ArrayList searchCustomers(String kw, String fromDate, String toDate) {
        database = this.getReadableDatabase();
        // Only cname is searched, as a prefix; an empty kw returns every customer whose name is
        // not null.
        String query = "SELECT  * FROM CUSTOMERS where ( cname like ?)  " +
                "order by ID Desc";
        Log.d("query", query);
        ArrayList customers = new ArrayList();

        Cursor cursor = database.rawQuery(query, new String[]{kw + "%"});
        if (cursor.moveToFirst()) {
            do {
                Customer c = new Customer();
                c.setId(cursor.getString(cursor.getColumnIndex("id")));
                c.setName(cursor.getString(cursor.getColumnIndex("cname")));
                c.setPhone(cursor.getString(cursor.getColumnIndex("cphone")));
                c.setEmail(cursor.getString(cursor.getColumnIndex("cemail")));
                customers.add(c);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return customers;
    }

    public void updateCompanyDetails(CompanyDetails cd) {
        database = this.getReadableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("companyname", cd.getCompanyName());
        cv.put("personname", cd.getPersonName());
        cv.put("address", cd.getAddress());
        cv.put("taxid", cd.getTaxId());
        cv.put("emailid", cd.getEmailId());
        cv.put("contactnumber", cd.getContactNumber());
        cv.put("logo", cd.getLogo());

        // An empty where clause updates every row. The only insert into this table in this class
        // is getCompanyDetails' blank row on an empty table, so after that call this writes that
        // row.
        database.update("companydetails", cv, "", null);
        database.close();
    }

    public void updateCustomer(Customer c) {
        database = this.getReadableDatabase();
        // Binds by position: name, phone and email, then id in the where clause. An id with no
        // matching row changes nothing.
        database.execSQL("update customers set cname = ?,cphone = ?, cemail = ?  where id = ?",
                new Object[]{c.getName(), c.getPhone(), c.getEmail(), c.getId()});
        database.close();
    }


    public double getReceiptSearchTotal(String kw, String fromDate, String toDate) {
        try {
            database = this.getReadableDatabase();
        } catch (SQLiteException ex) {

        }
        database = this.getReadableDatabase();
        // Uses the same filter and bind values as searchReceipts, so this total equals the sum of
        // the amounts that search returns. The same null-amount rule as getReceiptTotal applies.
        String query = "SELECT  * FROM RECEIPTS where ( rfrom like ? or " + "rby like ? or " +
                "ramount like ? or " + "rfor like ? or " + "id like ?) ";
        Cursor c = database.rawQuery(query, new String[]{kw + "%", kw + "%", kw + "%", "%" + kw + "%", kw + "%"});
        double receipttotals = 0;
        if (c.getCount() > 0) {
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToNext();
                String amount = c.getString(c.getColumnIndex("ramount"));
                receipttotals += Double.parseDouble(amount);
            }
        }
        c.close();
        database.close();
        return receipttotals;
    }

    public double getPaymentVoucherSearchTotal(String kw, String fromDate, String toDate) {
        try {
            database = this.getReadableDatabase();
        } catch (SQLiteException ex) {

        }
        database = this.getReadableDatabase();
        // Uses the same filter and bind values as searchPaymentVouchers, but no ORDER BY, since
        // only the sum is needed.
        String query = "SELECT  * FROM Payment_voucher where ( paidto like ? or " + "paidby like ? or " +
                "amount like ? or " + "paidfor like ? or " + "id like ? or " + "pdate like ?) ";
        Cursor c = database.rawQuery(query, new String[]{kw + "%", kw + "%", kw + "%", "%" + kw + "%", kw + "%", kw + "%"});
        double vouchertotals = 0;
        if (c.getCount() > 0) {
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToNext();
                String amount = c.getString(c.getColumnIndex("amount"));
                vouchertotals += Double.parseDouble(amount);
            }
        }
        c.close();
        database.close();
        return vouchertotals;
    }

}
