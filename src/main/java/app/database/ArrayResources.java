package app.database;

import com.dalvitix.expense.R;

/**
 * Array ids, in the same public static holder pattern as the other resource holders.
 */
public abstract class ArrayResources
{
    public static int currencies = R.array.currencies;
}
