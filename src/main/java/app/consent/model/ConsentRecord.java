package app.consent.model;

public final class ConsentRecord {
    public Object value;
    public String key;
    public String source;
    public int version;
    public String label;

    public ConsentRecord () {}

    /**
     * Sets status, not value; all other fields keep defaults.
     */
    public ConsentRecord(int value) {
        this.status = value;
    }

    public int status;
}
