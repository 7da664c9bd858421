package app.consent.model;

public final class ConsentRecord {
    public Object value;
    public String key;
    public String source;
    public int version;
    public String label;

    public ConsentRecord () {}

    /**
     * Sets status; all other fields keep defaults.
     */
    public ConsentRecord(int status) {
        this.status = status;
    }

    public int status;
}
