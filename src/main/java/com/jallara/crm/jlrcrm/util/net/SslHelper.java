/*
 * Builds TLSv1.2 socket factories from X.509 certificates and an optional BKS client key store.
 * Certificate streams, opened from assets or supplied by the caller, go into an in-memory KeyStore
 * that feeds a TrustManagerFactory. The client store feeds a KeyManagerFactory, and both resulting
 * arrays initialise an SSLContext whose socket factory is returned. The loaders return null on bad
 * input or failure, and SSLContext.init treats a null array as a request for the platform default
 * managers.
 */
package com.jallara.crm.jlrcrm.util.net;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslHelper {

    /**
     * Initialises a TLSv1.2 context with the platform default key and trust managers and installs
     * its socket factory as the HttpsURLConnection default. The hostname verifier is reset to the
     * current default, and any failure is printed and otherwise ignored.
     */
    public static void trustAllHttps() {
        try {
            SSLContext sc = SSLContext.getInstance("TLSv1.2");
            sc.init(null, null, new SecureRandom());

            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asset file names read, in order, by createSocketFactoryFromAssets.
     */
    private static final String[] certAssets = new String[] {
            "aa.crt",
    };

    // load X509 certification
    private static TrustManager[] loadTrustManagers(InputStream... certStreams) {
        // No streams gives null, which createSocketFactory passes to SSLContext.init, so default
        // trust applies.
        if (certStreams == null || certStreams.length <= 0) {
            return null;
        }

        try {
            KeyStore ks;
            TrustManagerFactory tf;
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            ks = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty in-memory store before certificates are added.
            ks.load(null);

            int index = 0;
            for (InputStream certStream : certStreams) {
                Certificate cert = cf.generateCertificate(certStream);
                // Aliases are the stream position as text (0, 1, 2 and so on), so each certificate
                // gets its own entry.
                ks.setCertificateEntry(Integer.toString(index++), cert);

                // Each stream is closed once its certificate is read, so callers must not reuse
                // the streams they pass in.
                if (certStream != null) {
                    try {
                        certStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            tf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tf.init(ks);

            return tf.getTrustManagers();

        } catch (Exception e) {
            // Any parsing or key store error yields null, so createSocketFactory falls back to
            // default trust instead of failing.
            e.printStackTrace();
            return null;
        }
    }

    private static class AllowAllVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    private static class TrustAllManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] arg0, String arg1)
                throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] arg0, String arg1)
                throws CertificateException {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

    }

    /**
     * load client certification
     */
    private static KeyManager[] loadKeyManagers(InputStream clientCertStream, String clientPass) {
        // A client store needs both the stream and the password; if either is missing, no client
        // key managers are supplied.
        if (clientCertStream == null || clientPass == null) {
            return null;
        }

        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            // The same password opens the BKS store here and unlocks its private keys in the
            // KeyManagerFactory below.
            clientKeyStore.load(clientCertStream, clientPass.toCharArray());

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory
                    .getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, clientPass.toCharArray());

            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * open certification file InputStream from assets
     * 
     * @param context Context
     * @param certAssets arr of certificate file path in asset
     * @return InputStreams of certificate files under assets
     */
    public static InputStream[] openAssetStreams(Context context, String... certAssets) {
        // A null context or a null or empty name list gives null; an IOException while opening any
        // asset also gives null rather than a partial array.
        if (context == null || certAssets == null || certAssets.length <= 0) {
            return null;
        }

        try {
            InputStream[] assetStreams = new InputStream[certAssets.length];
            for (int i = 0; i < certAssets.length; i++) {
                assetStreams[i] = context.getAssets().open(certAssets[i]);
            }
            return assetStreams;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 使用assets中的证书创建SSLSocketFactory
     */
    public static SSLSocketFactory createSocketFactoryFromAssets(Context context) {
        // Trusts the certificates named in certAssets and supplies no client certificate.
        return createSocketFactory(openAssetStreams(context, certAssets), null, null);
    }

    public static SSLSocketFactory createSocketFactory(InputStream[] certStreams,
            InputStream clientCertStream, String clientPass) {
        SSLSocketFactory socketFactory;
        try {
            TrustManager[] tms = loadTrustManagers(certStreams);
            KeyManager[] kms = loadKeyManagers(clientCertStream, clientPass);

            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(kms, tms, new SecureRandom());

            socketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // Only the two checked SSLContext exceptions are wrapped, as AssertionError;
            // certificate and key store failures have already become null arrays in the loaders.
            throw new AssertionError(e);
        }
        return socketFactory;
    }

}
