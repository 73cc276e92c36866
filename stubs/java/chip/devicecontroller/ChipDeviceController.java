// Stand-in for the CHIP device controller (chip.devicecontroller.ChipDeviceController: a native library that
// commissions and commands Matter devices; no registry serves it). It commissions the devices MatterNode keeps:
// a PASE session checked against the device's passcode (q over Bluetooth, r over IP), then g: attestation
// handed to the app's delegate until j continues, the device's CSR handed to the app's NOC issuer until
// onNOCChainGeneration brings a NOC for that key signed by the fabric's CA, the network credentials given to
// the device, and completion reported to the CompletionListener. Reads (B0) and clusters (ChipClusters) go to
// the device by pointer. Members carry the scrambled one-letter names the app calls.
package chip.devicecontroller;

import android.bluetooth.BluetoothGatt;

import callback.IcdCheckInDelegate;
import callback.ReportCallback;

import chip.devicecontroller.model.ChipAttributePath;
import chip.platform.AndroidChipPlatform;

import commissioning.AttestationInfo;
import commissioning.CsrInfo;

import icd.IcdDeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;

public class ChipDeviceController {
    /** CHIP error codes the stand-in reports. */
    public static final int CHIP_ERROR_INCORRECT_STATE = 0x03, CHIP_ERROR_TIMEOUT = 0x32,
            CHIP_ERROR_INVALID_PASE_PARAMETER = 0x38, CHIP_ERROR_NOT_FOUND = 0x4A, CHIP_ERROR_CERT_NOT_TRUSTED = 0x50;

    private final ControllerParams params;
    private CompletionListener completionListener;
    private DeviceAttestationDelegate attestationDelegate;
    private NOCChainIssuer nocChainIssuer;
    private IcdCheckInDelegate icdCheckInDelegate;
    /** PASE sessions: node id the app gave -> device. */
    private final Map<Long, MatterNode> paseSessions = new HashMap<>();
    private Commissioning commissioning;

    private static final class Commissioning {
        final long nodeId;
        final MatterNode node;
        final NetworkCredentials credentials;
        AttestationInfo attestation;
        String awaiting;

        Commissioning(long nodeId, MatterNode node, NetworkCredentials credentials) {
            this.nodeId = nodeId;
            this.node = node;
            this.credentials = credentials;
        }
    }

    public ChipDeviceController(ControllerParams params) {
        this.params = params;
    }

    /** loadJni: nothing native to load here. */
    public static void R() {
    }

    public synchronized void N0(CompletionListener listener) {
        completionListener = listener;
    }

    public synchronized void O0(int failSafeExpiryTimeoutSecs, DeviceAttestationDelegate delegate) {
        attestationDelegate = delegate;
    }

    public synchronized void L0(DeviceAttestationDelegate delegate) {
        attestationDelegate = delegate;
    }

    public synchronized void Q0(NOCChainIssuer issuer) {
        nocChainIssuer = issuer;
    }

    public synchronized void P0(IcdCheckInDelegate delegate) {
        icdCheckInDelegate = delegate;
    }

    /** Pairs (PASE) with the device behind a Bluetooth connection of the platform's BLE manager. */
    public void q(long nodeId, int connectionId, long setupPinCode) {
        AndroidChipPlatform platform = AndroidChipPlatform.current();
        BluetoothGatt gatt = platform == null ? null : platform.a().n(connectionId);
        pase(nodeId, gatt == null ? null : MatterNode.byBluetooth(gatt.getDevice().getAddress()), setupPinCode);
    }

    /** Pairs (PASE) with the device answering at the address. */
    public void r(long nodeId, String address, int port, long setupPinCode) {
        pase(nodeId, MatterNode.byAddress(address, port), setupPinCode);
    }

    private void pase(long nodeId, MatterNode node, long setupPinCode) {
        CompletionListener listener;
        long status;
        synchronized (this) {
            listener = completionListener;
            if (node == null || !node.windowOpen) {
                status = CHIP_ERROR_TIMEOUT;
            } else if (node.passcode != setupPinCode) {
                status = CHIP_ERROR_INVALID_PASE_PARAMETER;
            } else {
                paseSessions.put(nodeId, node);
                status = 0;
            }
        }
        if (listener != null) {
            if (status == 0) listener.onConnectDeviceComplete();
            listener.onPairingComplete(status);
        }
    }

    /** Commissions the device of a PASE session onto this controller's fabric with the network given. */
    public void g(long nodeId, NetworkCredentials networkCredentials) {
        Commissioning c;
        DeviceAttestationDelegate delegate;
        synchronized (this) {
            MatterNode node = paseSessions.get(nodeId);
            if (node == null) throw new IllegalStateException("no PASE session with node " + nodeId);
            c = commissioning = new Commissioning(nodeId, node, networkCredentials);
            c.attestation = new AttestationInfo(encoded(node.dac), encoded(node.pai));
            node.failSafeArmed = true;
            delegate = attestationDelegate;
        }
        stage(c, "ReadCommissioningInfo", 0);
        CompletionListener l = completionListener;
        if (l != null) {
            l.onReadCommissioningInfo(c.node.vendorId, c.node.productId,
                    networkCredentials != null && networkCredentials.getWiFiCredentials() != null ? 0 : -1,
                    networkCredentials != null && networkCredentials.getThreadCredentials() != null ? 0 : -1);
        }
        stage(c, "ArmFailSafe", 0);
        stage(c, "SendAttestationRequest", 0);
        if (delegate != null) {
            c.awaiting = "attestation";
            delegate.onDeviceAttestationCompleted(c.node.pointer, c.attestation, 0);
        } else {
            requestCsr(c);
        }
    }

    /** Goes on after the attestation the delegate was handed. */
    public void j(long devicePtr, boolean ignoreAttestationFailure) {
        Commissioning c;
        synchronized (this) {
            c = commissioning;
            if (c == null || c.node.pointer != devicePtr || !"attestation".equals(c.awaiting)) return;
            c.awaiting = null;
        }
        stage(c, "AttestationVerification", 0);
        requestCsr(c);
    }

    private void requestCsr(Commissioning c) {
        byte[] csr;
        try {
            csr = c.node.csr();
        } catch (Exception e) {
            fail(c, "SendOpCertSigningRequest", CHIP_ERROR_INCORRECT_STATE);
            return;
        }
        stage(c, "SendOpCertSigningRequest", 0);
        NOCChainIssuer issuer;
        synchronized (this) {
            issuer = nocChainIssuer;
            c.awaiting = "noc";
        }
        if (issuer == null) {
            fail(c, "GenerateNOCChain", CHIP_ERROR_INCORRECT_STATE);
            return;
        }
        issuer.onNOCChainGenerationNeeded(new CsrInfo(csr), c.attestation);
    }

    /**
     * The NOC chain the app's issuer made: the NOC must carry the device's operational key and be signed by the
     * intermediate (or root) certificate given; then the device joins the fabric and the network.
     */
    public int onNOCChainGeneration(ControllerParams chain) {
        Commissioning c;
        synchronized (this) {
            c = commissioning;
            if (c == null || !"noc".equals(c.awaiting)) return CHIP_ERROR_INCORRECT_STATE;
            c.awaiting = null;
        }
        try {
            X509Certificate noc = certificate(chain.getOperationalCertificate());
            byte[] caBytes = chain.getIntermediateCertificate() != null && chain.getIntermediateCertificate().length > 0
                    ? chain.getIntermediateCertificate() : chain.getRootCertificate();
            noc.verify(certificate(caBytes).getPublicKey());
            if (!Arrays.equals(noc.getPublicKey().getEncoded(), c.node.operationalKey.getPublic().getEncoded())) {
                fail(c, "SendNOC", CHIP_ERROR_CERT_NOT_TRUSTED);
                return CHIP_ERROR_CERT_NOT_TRUSTED;
            }
            synchronized (c.node) {
                c.node.fabrics.put(chain.getFabricId(), c.nodeId);
                c.node.nocs.put(chain.getFabricId(), chain.getOperationalCertificate());
                c.node.lastFabric = chain.getFabricId();
            }
        } catch (Exception e) {
            fail(c, "SendNOC", CHIP_ERROR_CERT_NOT_TRUSTED);
            return CHIP_ERROR_CERT_NOT_TRUSTED;
        }
        stage(c, "SendNOC", 0);
        NetworkCredentials n = c.credentials;
        synchronized (c.node) {
            if (n != null && n.getWiFiCredentials() != null) {
                c.node.attribute(0, 49, 1, Collections.singletonList(new b_2.t4_2(
                        n.getWiFiCredentials().getSsid().getBytes(StandardCharsets.UTF_8), true)));
            } else if (n != null && n.getThreadCredentials() != null) {
                c.node.activeDataset = n.getThreadCredentials().getOperationalDataset();
                c.node.attribute(0, 49, 1, Collections.singletonList(new b_2.t4_2(c.node.activeDataset, true)));
            }
            c.node.windowOpen = false;
            c.node.failSafeArmed = false;
        }
        stage(c, n != null && n.getThreadCredentials() != null ? "ThreadNetworkEnable" : "WiFiNetworkEnable", 0);
        stage(c, "FindOperational", 0);
        stage(c, "SendComplete", 0);
        synchronized (this) {
            paseSessions.remove(c.nodeId);
            if (commissioning == c) commissioning = null;
        }
        CompletionListener l = completionListener;
        if (l != null) l.onCommissioningComplete(c.nodeId, 0);
        return 0;
    }

    /**
     * Issues a NOC for the key of a CSR, for the node in the fabric (the admin subject as its CASE tag), signed
     * through the key pair delegate of the certificate that issues it (the intermediate, or the root).
     */
    public byte[] x(long fabricId, long nodeId, long adminSubject, byte[] rootCertificate, byte[] intermediateCertificate,
                    byte[] csr, KeypairDelegate signer) {
        try {
            PublicKey key = new JcaPKCS10CertificationRequest(csr).getPublicKey();
            byte[] issuerBytes = intermediateCertificate != null && intermediateCertificate.length > 0 ? intermediateCertificate : rootCertificate;
            X500Name issuer = new X509CertificateHolder(issuerBytes).getSubject();
            X500Name subject = new X500Name(String.format(Locale.ROOT,
                    "1.3.6.1.4.1.37244.1.1=%016X, 1.3.6.1.4.1.37244.1.5=%016X, 1.3.6.1.4.1.37244.1.6=%08X",
                    nodeId, fabricId, adminSubject & 0xffffffffL));
            long now = System.currentTimeMillis();
            X509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(issuer, BigInteger.valueOf(now),
                    new Date(now - 86_400_000L), new Date(now + 365L * 86_400_000L), subject, key);
            b.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
            return b.build(new DelegateSigner(signer)).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException("NOC not issued: " + e.getMessage(), e);
        }
    }

    /** The pointer of the device of a PASE session or commissioned as the node, 0 when there is none. */
    public synchronized long D(long nodeId) {
        MatterNode node = paseSessions.get(nodeId);
        if (node == null) node = MatterNode.operational(params.getFabricId(), nodeId);
        return node == null ? 0 : node.pointer;
    }

    /** Connects (CASE) to the node commissioned onto this controller's fabric. */
    public void B(long nodeId, GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback callback) {
        MatterNode node = MatterNode.operational(params.getFabricId(), nodeId);
        if (node == null) {
            callback.onConnectionFailure(nodeId, new IllegalStateException("node " + nodeId + " not found in fabric"));
        } else {
            callback.onDeviceConnected(node.pointer);
        }
    }

    /** Reads attribute paths from the device behind the pointer. */
    public void B0(ReportCallback callback, long devicePtr, List<ChipAttributePath> paths, int imTimeoutMs) {
        MatterNode node = MatterNode.byPointer(devicePtr);
        if (node == null) {
            callback.onError(null, null, new IllegalStateException("no device at pointer " + devicePtr));
            return;
        }
        state.ErrorUtils report = new state.ErrorUtils();
        for (ChipAttributePath p : paths) {
            Object value = node.read(p.getEndpointId(), p.d(), p.b().getAttributeId());
            if (value != null) report.put(p.getEndpointId(), p.d(), p.b().getAttributeId(), value);
        }
        callback.onReport(report);
    }

    /** Closes a Bluetooth connection of the platform's BLE manager. */
    public void c0(int connectionId) {
        AndroidChipPlatform platform = AndroidChipPlatform.current();
        if (platform != null && connectionId != 0) platform.a().i(connectionId);
    }

    /** shutdownCommissioning: drops the commissioning in progress. */
    public synchronized void e() {
        commissioning = null;
    }

    /** stopDevicePairing: drops the node's PASE session. */
    public synchronized void Z0(long nodeId) {
        paseSessions.remove(nodeId);
        if (commissioning != null && commissioning.nodeId == nodeId) commissioning = null;
    }

    /** Ends every PASE session and the commissioning in progress (pairing cancelled). */
    public synchronized void S0() {
        paseSessions.clear();
        commissioning = null;
    }

    /** Removes the node from this controller's fabric. */
    public void k1(long nodeId, UnpairDeviceCallback callback) {
        MatterNode node = MatterNode.operational(params.getFabricId(), nodeId);
        if (node == null) {
            callback.onError(CHIP_ERROR_NOT_FOUND, nodeId);
            return;
        }
        synchronized (node) {
            node.fabrics.remove(params.getFabricId());
            node.nocs.remove(params.getFabricId());
            node.fabricLabels.remove(params.getFabricId());
        }
        callback.onSuccess(nodeId);
    }

    private void stage(Commissioning c, String stage, long error) {
        CompletionListener l = completionListener;
        if (l == null) return;
        l.onCommissioningStageStart(c.nodeId, stage);
        l.onCommissioningStatusUpdate(c.nodeId, stage, error);
    }

    private void fail(Commissioning c, String stage, long error) {
        stage(c, stage, error);
        synchronized (this) {
            if (commissioning == c) commissioning = null;
        }
        CompletionListener l = completionListener;
        if (l != null) l.onCommissioningComplete(c.nodeId, error);
    }

    private static byte[] encoded(X509Certificate c) {
        try {
            return c.getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static X509Certificate certificate(byte[] der) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }

    /** Signs certificates through a key pair delegate (ECDSA with SHA-256 over the data). */
    private static final class DelegateSigner implements ContentSigner {
        private final KeypairDelegate signer;
        private final ByteArrayOutputStream data = new ByteArrayOutputStream();

        DelegateSigner(KeypairDelegate signer) {
            this.signer = signer;
        }

        @Override
        public AlgorithmIdentifier getAlgorithmIdentifier() {
            return new DefaultSignatureAlgorithmIdentifierFinder().find("SHA256withECDSA");
        }

        @Override
        public OutputStream getOutputStream() {
            return data;
        }

        @Override
        public byte[] getSignature() {
            return signer.ecdsaSignMessage(data.toByteArray());
        }
    }

    public interface CompletionListener {
        void onConnectDeviceComplete();

        void onStatusUpdate(int status);

        void onPairingComplete(long errorCode);

        void onPairingDeleted(long errorCode);

        void onNotifyChipConnectionClosed();

        void onCloseBleComplete();

        void onError(Throwable error);

        void onOpCSRGenerationComplete(byte[] csr);

        void onCommissioningComplete(long nodeId, long errorCode);

        void onCommissioningStageStart(long nodeId, String stage);

        void onCommissioningStatusUpdate(long nodeId, String stage, long errorCode);

        void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId);

        void onICDRegistrationInfoRequired();

        void onICDRegistrationComplete(long nodeId, IcdDeviceInfo icdDeviceInfo);
    }

    public interface NOCChainIssuer {
        void onNOCChainGenerationNeeded(CsrInfo csrInfo, AttestationInfo attestationInfo);
    }

    public interface DeviceAttestationDelegate {
        void onDeviceAttestationCompleted(long devicePtr, AttestationInfo attestationInfo, long errorCode);
    }
}
