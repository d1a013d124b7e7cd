/*
 * Mutable holder for the company's profile: six text fields plus the logo's encoded image bytes.
 * Before anything is saved, the stored record reads back as empty strings with a null logo.
 */
package model;

/**
 * The single COMPANYDETAILS row; the logo is the stored image's bytes.
 */
public class CompanyDetails {
    private String companyName;
    private String personName;
    private String address;
    private String taxId;
    private String emailId;
    private String contactNumber;
    /**
     * Encoded image data (PNG or JPEG) that readers decode with BitmapFactory; the getter and
     * setter hand over the array itself, so later changes to that array are seen through this
     * object.
     */
    private byte[] logo;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public byte[] getLogo() {
        return logo;
    }

    public void setLogo(byte[] logo) {
        this.logo = logo;
    }
}
