/*
 * Builds a KeyManagerFactory from the server keystore named by the SSL configuration obtained from
 * WebSecurityManager. The configuration is opened and closed within one call. The keystore file is
 * checked for existence, loaded with the keystore password, and then the factory is initialised
 * with the separate key password.
 */
package com.galvitor.web.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SslFactory {
  private static final Logger log = LoggerFactory.getLogger(SslFactory.class);

  private SslFactory() {

  }

  /**
   * Returns the KeyManagerFactory based on the server SSL configuration.
   *
   * @return the KeyManagerFactory.
   */
  public static KeyManagerFactory getKeyManagerFactory() throws Exception {
    // Try-with-resources releases the configuration on every exit, including the thrown
    // exceptions.
    try (SslConfig sslConfig = WebSecurityManager.getSslConfig(SslConfig.SslConfigScope.SCOPE_ALL)) {
      final String keystoreType = sslConfig.getServerKeystoreType();
      final String keystoreFilePath = sslConfig.getServerKeystoreLocation();
      final File keystoreFile = new File(keystoreFilePath);
      // The early check gives an error naming the server keystore path before any stream is
      // opened.
      if (!keystoreFile.exists()) {
        throw new FileNotFoundException("Unable to find or load the server keystore file " + keystoreFile);
      }

      log.debug("Initializing Java KeyManagerFactory with keystore '{}', type '{}', algorithm '{}'.",
          keystoreFile, keystoreType, SslConfig.ALGO_PKIX);

      KeyStore ksKeys = KeyStore.getInstance(keystoreType);

      final char[] keyStorePassphrase = sslConfig.getServerKeystorePassword();
      try (FileInputStream keystoreStream = new FileInputStream(keystoreFile)) {
        ksKeys.load(keystoreStream, keyStorePassphrase);
      }
      // Requests the PKIX algorithm from the SunJSSE provider explicitly; getInstance throws if
      // either is unavailable.
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(SslConfig.ALGO_PKIX, SslConfig.JDK_JSEE_PROVIDER);
      // The key password may differ from the keystore password.
      final char[] keyPassphrase = sslConfig.getServerKeyPassword();
      kmf.init(ksKeys, keyPassphrase); // use server key password to recover keys

      return kmf;
    }
  }

}
