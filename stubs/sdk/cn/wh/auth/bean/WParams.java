// Stand-in for the national network identity authentication SDK (cn.wh.auth; on no registry, and it
// needs the identity app on the phone).
package cn.wh.auth.bean;

/**
 * Parameters of an identity request: organisation id, app id, request id and the kind of request.
 */
public class WParams {

    private final String orgID;
    private final String appID;
    private final String bizSeq;
    private final int type;

    public WParams(String orgID, String appID, String bizSeq, int type) {
        this.orgID = orgID;
        this.appID = appID;
        this.bizSeq = bizSeq;
        this.type = type;
    }

    public String getOrgID() {
        return orgID;
    }

    public String getAppID() {
        return appID;
    }

    public String getBizSeq() {
        return bizSeq;
    }

    public int getType() {
        return type;
    }
}
