/*
 * Supplies an "AndroidKeyStore" security provider for JVM tests. Its AES key generator and its key
 * store share one static map from alias to key, so a key generated under a KeyGenParameterSpec
 * alias can be read back through KeyStore by that alias. install clears the map before registering
 * the provider, so each test starts with no keys. Only secret keys are held, and certificate
 * entries are refused.
 */
package com.drabevan.melnovik.assistant;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The phone's key store (the host's part; Robolectric has none): the "AndroidKeyStore" provider with
 * its AES key generator, which makes a key under the alias its KeyGenParameterSpec names, and the
 * store that hands the key back. Keys live in memory until {@link #uninstall()}.
 */
public final class PhoneKeyStore extends Provider {
    private static final String NAME = "AndroidKeyStore";
    /**
     * The map is static and shared by every Generator and Store instance, so keys outlive any one
     * KeyStore object until install or uninstall clears it.
     */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    private PhoneKeyStore() {
        super(NAME, "1.0", "the phone's key store");
        // The JCA framework instantiates these nested classes by class name, which is why they are
        // public static classes with no-argument constructors.
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    public static void install() {
        KEYS.clear();
        // Security.addProvider appends the provider at the lowest priority. It returns -1 without
        // adding anything if a provider of this name is already installed.
        Security.addProvider(new PhoneKeyStore());
    }

    public static void uninstall() {
        Security.removeProvider(NAME);
        KEYS.clear();
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        /**
         * The size is 256 bits unless a positive size arrives from the spec or from
         * engineInit(int, SecureRandom).
         */
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            this.random = random;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other parameter type fails with ClassCastException. A key size of zero or less
            // keeps the current bits.
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            if (spec.getKeySize() > 0) bits = spec.getKeySize();
            if (random != null) this.random = random;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            // This sets only the size; an alias from an earlier spec init stays in place.
            bits = keysize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // The key has bits / 8 bytes: 256 gives a 32-byte key, 128 a 16-byte one.
            byte[] bytes = new byte[bits / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Without a spec there is no alias, so the key is returned but not stored. A second
            // key generated under one alias replaces the first.
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // No creation time is kept, so a stored alias reports the time of the call.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Only SecretKey entries fit the map; any other key type fails the cast.
            KEYS.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            KEYS.put(alias, new SecretKeySpec(key, "AES"));
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            // Certificate entries are not held, which is why the certificate lookups above answer
            // null.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * There is nothing to read or write. KeyStore.load(null) must still be called before the
         * store is used, and here it leaves the shared map as it is.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
