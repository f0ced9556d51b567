// Stand-in for MobTech one-click login (cn.fly.verify; served only by the vendor's own repository, and it
// needs the carrier network and the vendor's server).
package cn.fly.verify.pure.entity;

/**
 * Result of pre-verification: the masked phone number of the SIM and the page texts.
 */
public class PreVerifyResult {

    private final String operator;
    private final String securityPhone;
    private final UiElement uiElement;

    public PreVerifyResult(String operator, String securityPhone, UiElement uiElement) {
        this.operator = operator;
        this.securityPhone = securityPhone;
        this.uiElement = uiElement;
    }

    public String getOperator() {
        return operator;
    }

    public String getSecurityPhone() {
        return securityPhone;
    }

    public UiElement getUiElement() {
        return uiElement;
    }
}
