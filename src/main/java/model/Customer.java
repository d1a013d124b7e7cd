/*
 * Mutable holder for one customer, with all four values kept as Strings; phone and email may stay
 * null, as when a customer is inserted with only a name.
 */
package model;

/**
 * One row of CUSTOMERS.
 */
public class Customer {
    private String id;
    private String name;
    private String phone;
    private String email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
