// Stand-in for MobTech one-click login (cn.fly.verify; served only by the vendor's own repository, and it
// needs the carrier network and the vendor's server).
package cn.fly.verify.pure.entity;

/**
 * Result of verification: the tokens the app's server exchanges for the phone number.
 */
public class VerifyResult {

    private final String operator;
    private final String opToken;
    private final String token;

    public VerifyResult(String operator, String opToken, String token) {
        this.operator = operator;
        this.opToken = opToken;
        this.token = token;
    }

    public String getOperator() {
        return operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }
}
