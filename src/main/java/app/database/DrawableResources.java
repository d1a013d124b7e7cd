package app.database;

import com.dalvitix.expense.R;

/**
 * Drawable ids, in the same public static holder pattern as the other resource holders.
 */
public abstract class DrawableResources
{
    public static int defaultLogo = R.drawable.default_logo;
}
