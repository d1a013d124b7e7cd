/*
 * Three fixed int literals plus one value copied from R.string at class initialization.
 */
package app.database;

import com.dalvitix.expense.R;

public abstract class StringResources
{
    public static int stringA = 2131820573;
    public static int stringB = 2131820584;
    public static int stringC = 2131820610;
    public static int appName = R.string.app_name;
}
