/*
 * Collects int identifiers in public static fields that other code reads directly by name, with no
 * methods or instances involved. Letter-named fields hold literal numbers fixed in source, while
 * the last group copies its values from R.id when the class is first initialized. None of the
 * fields is final, so every reader sees whatever value was last assigned, and a change made
 * anywhere affects all later readers in the process.
 */
package app.database;

import com.dalvitix.expense.R;

/**
 * Declared abstract with no abstract members, so it cannot be created with new and serves only as
 * a static holder.
 */
public abstract class IdResources
{
    public static int upperA = 2131296477;
    public static int upperA2 = 2131296861;
    public static int upperB = 2131296478;
    public static int upperB2 = 2131296863;
    public static int upperC = 2131296479;
    public static int upperC2 = 2131296864;
    public static int upperD = 2131296480;
    public static int upperD2 = 2131296865;
    public static int upperE = 2131296481;
    public static int upperE2 = 2131296866;
    public static int upperF = 2131296482;
    public static int upperF2 = 2131296867;
    public static int upperG = 2131296483;
    public static int upperG2 = 2131296868;
    public static int upperH = 2131296484;
    public static int upperH2 = 2131296883;
    public static int upperI = 2131296485;
    public static int upperJ = 2131296486;
    public static int upperK = 2131296487;
    public static int upperL = 2131296488;
    public static int upperM = 2131296489;
    public static int upperN = 2131296490;
    public static int upperO = 2131296491;
    public static int upperP = 2131296492;
    public static int upperQ = 2131296493;
    public static int upperR = 2131296494;
    /**
     * Values rise by one from upperA to upperR but jump here and again below, so no field's value
     * can be computed from its letter's position.
     */
    public static int upperS = 2131296498;
    public static int upperT = 2131296539;
    public static int upperU = 2131296541;
    public static int upperV = 2131296566;
    public static int upperW = 2131296567;
    public static int upperX = 2131296603;
    public static int upperY = 2131296604;
    public static int upperZ = 2131296605;

    /**
     * Lowercase group: every letter A through Z has both a base field and a 2-suffixed partner,
     * giving 52 fields in all.
     */
    public static int lowerA = 2131296259;
    public static int lowerA2 = 2131296606;
    public static int lowerB = 2131296262;
    public static int lowerB2 = 2131296608;
    public static int lowerC = 2131296271;
    public static int lowerC2 = 2131296609;
    public static int lowerD = 2131296330;
    public static int lowerD2 = 2131296610;
    public static int lowerE = 2131296367;
    public static int lowerE2 = 2131296611;
    public static int lowerF = 2131296368;
    public static int lowerF2 = 2131296612;
    public static int lowerG = 2131296369;
    public static int lowerG2 = 2131296711;
    public static int lowerH = 2131296371;
    public static int lowerH2 = 2131296734;
    public static int lowerI = 2131296372;
    public static int lowerI2 = 2131296769;
    public static int lowerJ = 2131296373;
    public static int lowerJ2 = 2131296770;
    public static int lowerK = 2131296374;
    public static int lowerK2 = 2131296771;
    public static int lowerL = 2131296375;
    public static int lowerL2 = 2131296772;
    public static int lowerM = 2131296376;
    public static int lowerM2 = 2131296795;
    public static int lowerN = 2131296377;
    public static int lowerN2 = 2131296836;
    public static int lowerO = 2131296379;
    public static int lowerO2 = 2131296837;
    public static int lowerP = 2131296380;
    public static int lowerP2 = 2131296850;
    public static int lowerQ = 2131296383;
    public static int lowerQ2 = 2131296851;
    public static int lowerR = 2131296388;
    public static int lowerR2 = 2131296852;
    public static int lowerS = 2131296389;
    public static int lowerS2 = 2131296853;
    public static int lowerT = 2131296390;
    public static int lowerT2 = 2131296854;
    public static int lowerU = 2131296471;
    public static int lowerU2 = 2131296855;
    public static int lowerV = 2131296472;
    public static int lowerV2 = 2131296856;
    public static int lowerW = 2131296473;
    public static int lowerW2 = 2131296857;
    public static int lowerX = 2131296474;
    public static int lowerX2 = 2131296858;
    public static int lowerY = 2131296475;
    public static int lowerY2 = 2131296859;
    public static int lowerZ = 2131296476;
    public static int lowerZ2 = 2131296860;

    /**
     * These fields take their values from R.id during class initialization rather than from
     * literals, so they stay matched to R; reassigning one here does not change R itself.
     */
    public static int webView = R.id.webView;
    public static int printButton = R.id.printButton;
    public static int companyName = R.id.companyName;
    public static int companyDetail = R.id.companyDetail;
    public static int companyAddress = R.id.companyAddress;
    public static int companyTaxNumber = R.id.companyTaxNumber;
    public static int companyEmail = R.id.companyEmail;
    public static int companyContact = R.id.companyContact;
    public static int companyLogo = R.id.companyLogo;
    public static int saveButton = R.id.saveButton;
    public static int currencySpinner = R.id.currencySpinner;
    public static int defaultName = R.id.defaultName;
    public static int profileButton = R.id.profileButton;
    public static int profileLink = R.id.profileLink;
}
