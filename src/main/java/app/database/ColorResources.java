/*
 * Four fixed int values shared through mutable public static fields.
 */
package app.database;

public abstract class ColorResources
{
    public static int colorA = 2131623937;
    public static int colorB = 2131623938;
    public static int colorC = 2131623939;
    public static int colorD = 2131623940;
}
