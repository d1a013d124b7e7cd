/*
 * Holds int layout values in public static non-final fields: twenty letter-named fields fixed as
 * literals, and four fields copied from R.layout when the class initializes.
 */
package app.database;

import com.dalvitix.expense.R;

public abstract class LayoutResources
{
    /**
     * Values are not contiguous, since layoutH is followed by a gap before layoutI, so code must
     * name each field rather than derive it by offset.
     */
    public static int layoutA = 2131492892;
    public static int layoutB = 2131492893;
    public static int layoutC = 2131492894;
    public static int layoutD = 2131492895;
    public static int layoutE = 2131492896;
    public static int layoutF = 2131492897;
    public static int layoutG = 2131492898;
    public static int layoutH = 2131492899;
    public static int layoutI = 2131492901;
    public static int layoutJ = 2131492902;
    public static int layoutK = 2131492903;
    public static int layoutL = 2131492904;
    public static int layoutM = 2131492906;
    public static int layoutN = 2131492907;
    public static int layoutO = 2131492908;
    public static int layoutP = 2131492911;
    public static int layoutQ = 2131492912;
    public static int layoutR = 2131492913;
    public static int layoutS = 2131493019;
    public static int layoutT = 2131493021;
    public static int printHtml = R.layout.print_html;
    public static int printImage = R.layout.print_image;
    public static int profile = R.layout.profile;
    public static int settings = R.layout.settings;
}
