// Stand-in for the P2P SDK's session info record (com.p2p.pppp_api, a native SDK that can't be
// had): what PPCS_Check tells about an open session.
package com.p2p.pppp_api;

public class st_PPCS_Session {

    public int Skt;
    public String RemoteIP = "";
    public int RemotePort;
    public String MyLocalIP = "";
    public int MyLocalPort;
    public String MyWanIP = "";
    public int MyWanPort;
    public int ConnectTime;
    public String DID = "";
    public byte bCorD;
    /** 0 direct (P2P), 1 relay. */
    public byte bMode;

    public int getSkt() {
        return Skt;
    }

    public String getRemoteIP() {
        return RemoteIP;
    }

    public int getRemotePort() {
        return RemotePort;
    }

    public String getDID() {
        return DID;
    }

    public int getMode() {
        return bMode;
    }

    public int getConnectTime() {
        return ConnectTime;
    }
}
