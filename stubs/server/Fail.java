package standin;

/** Thrown by a route to answer the error envelope: status "1", this errorcode and msg (the msg is what the app toasts). */
public final class Fail extends RuntimeException {
    public final String code;

    public Fail(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
