/*
 * Builds an OkHttp TLS setup that trusts the CA certificates read from the given streams together
 * with every entry of the Android system CA store. initCustomTrust asks
 * trustManagerForCertificates for a single X509TrustManager, wraps it in a TLS SSLContext and
 * installs both on the builder. Any exception is logged, and the builder's TLS settings are then
 * left unchanged.
 */
package com.tencent.wltsdk.base.network

import com.tencent.wltsdk.base.log.LogUtil
import okhttp3.OkHttpClient
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.util.Arrays
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * 获取并加载系统的证书库AndroidCAStore
 */
fun getSystemKeyStore(): KeyStore {
    // AndroidCAStore is the platform keystore type that exposes the device's installed CA
    // certificates, and it must be loaded before its aliases can be read.
    val keyStore = KeyStore.getInstance("AndroidCAStore")
    keyStore.load(null, null)
    return keyStore
}

fun initCustomTrust(builder: OkHttpClient.Builder, vararg inputs: InputStream) {
    try {
        val trustManager = trustManagerForCertificates(*inputs)
        val sslContext = SSLContext.getInstance("TLS")
        // Passing null key managers means the context only verifies servers and presents no client
        // certificate.
        sslContext.init(null, arrayOf(trustManager), null)
        val sslSocketFactory = sslContext.socketFactory
        builder.sslSocketFactory(sslSocketFactory, trustManager)
    } catch (e: Exception) {
        LogUtil.e("initCustomTrust", e)
    }
}

/**
 * 创建一个信任所有系统证书、并信任指定CA证书的信任管理器trustManager
 *
 * @param inputs CA证书
 */
fun trustManagerForCertificates(vararg inputs: InputStream): X509TrustManager {
    // 创建默认的keyStore
    val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
    keyStore.load(null, null)
    val certificateFactory = CertificateFactory.getInstance("X.509") // 创建证书工厂
    // 将本地的证书放入keyStore中
    var index = 0
    // The index runs across all streams, so a certificate from each of two files becomes cer_0 and
    // cer_1 and neither overwrites the other; one stream may hold several certificates.
    for (stream in inputs) {
        val certificates = certificateFactory.generateCertificates(stream)
        for (certificate in certificates) {
            keyStore.setCertificateEntry("cer_" + index++, certificate)
        }
    }

    // 将默认系统的证书也加入到keyStore中
    val systemKeyStore = getSystemKeyStore()
    systemKeyStore.load(null)
    val aliases = systemKeyStore.aliases()
    // System entries keep their own aliases, so the combined store trusts both the custom and the
    // system certificates.
    for (alias in aliases) {
        keyStore.setCertificateEntry(alias, systemKeyStore.getCertificate(alias))
    }

    // 用新的keyStore，创建trustManagerFactory，再创建信任管理器trustManager
    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    trustManagerFactory.init(keyStore)
    val trustManagers = trustManagerFactory.trustManagers
    // Exactly one X509TrustManager is required because the builder takes a single trust manager
    // alongside the socket factory.
    if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
        throw IllegalStateException("Unexpected default trust managers: " + Arrays.toString(trustManagers))
    }
    return trustManagers[0] as X509TrustManager
}
