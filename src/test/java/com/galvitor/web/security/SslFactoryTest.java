/*
 * Checks that SslFactory builds a key manager factory from the web.ssl.server.* keystore
 * properties and loads a usable server key. It also checks that the factory fails with IOException
 * types on a missing file or a wrong store password.
 */
package com.galvitor.web.security;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.FileNotFoundException;
import java.io.IOException;

import javax.net.ssl.X509KeyManager;

import org.junit.Before;
import org.junit.Test;

public class SslFactoryTest {
  /**
   * System properties are JVM-wide, so each test starts from the same valid keystore settings even
   * after another test changed them.
   */
  @Before
  public void setUp() {
    System.setProperty("web.ssl.server.keystore.location", "src/test/resources/server.jks");
    System.setProperty("web.ssl.server.keystore.type", "JKS");
    System.setProperty("web.ssl.server.keystore.password", "storepass");
    System.setProperty("web.ssl.server.key.password", "keypass");
  }

  @Test
  public void loadsServerKey() throws Exception {
    final X509KeyManager km = (X509KeyManager) SslFactory.getKeyManagerFactory().getKeyManagers()[0];
    assertNotNull(km.getPrivateKey(km.chooseServerAlias("RSA", null, null)));
  }

  @Test
  public void failsOnMissingFileOrWrongStorePassword() {
    System.setProperty("web.ssl.server.keystore.location", "missing.jks");
    final Exception missing = assertThrows(FileNotFoundException.class, SslFactory::getKeyManagerFactory);
    assertTrue(missing.getMessage().endsWith("server keystore file missing.jks"));
    // Restores the valid location before breaking only the store password, so the second failure
    // comes from the password.
    setUp();
    System.setProperty("web.ssl.server.keystore.password", "wrong");
    assertThrows(IOException.class, SslFactory::getKeyManagerFactory);
  }
}
