/*
 * Holds key material and peer data: local private and public keys, the remote public key with its
 * signature and timestamp, a shared key and a p2p id. Fields are public and also reachable through
 * plain getters and setters, and nothing here computes or checks them.
 */
package app.camera;

public class P2pKeyInfo {
    public byte[] privateKey;
    public byte[] publicKey;
    public String remotePublicKey;
    public String remoteSign;
    public long remoteTimestamp;
    public byte[] shareKey;
    public String p2pId;

    /**
     * Starts with three zero-filled 32-byte arrays, empty strings and a zero timestamp, so no
     * getter returns null until a setter stores null.
     */
    public P2pKeyInfo() {
        privateKey = new byte[32];
        publicKey = new byte[32];
        remotePublicKey = "";
        remoteSign = "";
        remoteTimestamp = 0;
        shareKey = new byte[32];
        p2pId = "";
    }

    public String getP2pId() {
        return p2pId;
    }

    public byte[] getPrivateKey() {
        return privateKey;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public String getRemotePublicKey() {
        return remotePublicKey;
    }

    public String getRemoteSign() {
        return remoteSign;
    }

    public long getRemoteTimestamp() {
        return remoteTimestamp;
    }

    public byte[] getShareKey() {
        return shareKey;
    }

    public void setP2pId(String p2pId) {
        this.p2pId = p2pId;
    }

    /**
     * Setters keep the caller's array itself, not a copy, so the caller's later writes show
     * through here; getters likewise hand out the stored array.
     */
    public void setPrivateKey(byte[] privateKey) {
        this.privateKey = privateKey;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public void setRemotePublicKey(String remotePublicKey) {
        this.remotePublicKey = remotePublicKey;
    }

    public void setRemoteSign(String remoteSign) {
        this.remoteSign = remoteSign;
    }

    public void setRemoteTimestamp(long remoteTimestamp) {
        this.remoteTimestamp = remoteTimestamp;
    }

    public void setShareKey(byte[] shareKey) {
        this.shareKey = shareKey;
    }
}
