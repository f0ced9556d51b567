// Stand-in for MobTech one-click login (cn.fly.verify; served only by the vendor's own repository, and it
// needs the carrier network and the vendor's server).
package cn.fly.verify.common.exception;

/**
 * Why a one-click login step failed: a code and a message (JSON text with "code" and "msg").
 */
public class VerifyException extends Exception {

    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
